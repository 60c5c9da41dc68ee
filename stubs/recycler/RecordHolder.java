/** Stand-in for AndroidX RecyclerView.Adapter with its unobfuscated member names: n1.f0_2 whose a/e/f go to getItemCount/onBindViewHolder/onCreateViewHolder. */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import n1.e1_2;
import n1.f0_2;

public abstract class RecordHolder extends f0_2 {
    public abstract int getItemCount();

    public abstract void onBindViewHolder(RecordAdapter holder, int position);

    public abstract RecordAdapter onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final int a() {
        return getItemCount();
    }

    @Override
    public final void e(e1_2 holder, int position) {
        onBindViewHolder((RecordAdapter) holder, position);
    }

    @Override
    public final e1_2 f(RecyclerView parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }
}
