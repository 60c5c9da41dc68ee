/** Stand-in for AndroidX RecyclerView.Adapter under R8's name: the app's adapters extend it (members in RecyclerView.Adapter). */
package n1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class f0_2 extends RecyclerView.Adapter {
}
