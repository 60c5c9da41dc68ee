/** Stand-in for AndroidX RecyclerView.ViewHolder under R8's name (c = getAdapterPosition): a row view and the position it is bound to. */
package n1;

import android.view.View;

public abstract class e1_2 {
    public final View itemView;
    public int position = -1;

    public e1_2(View itemView) {
        this.itemView = itemView;
    }

    public final int c() {
        return position;
    }

    public final int getAdapterPosition() {
        return position;
    }
}
