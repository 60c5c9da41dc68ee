/** Stand-in for AndroidX RecyclerView.ViewHolder under the name RecordingViewHolder extends: n1.e1_2. */
package recycler;

import android.view.View;

import n1.e1_2;

public abstract class RecordAdapter extends e1_2 {
    public RecordAdapter(View itemView) {
        super(itemView);
    }
}
