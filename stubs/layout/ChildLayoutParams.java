/** Stand-in for CoordinatorLayout.LayoutParams (its behavior), used only by TypedWrapper. */
package layout;

import android.view.ViewGroup;

public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {
    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
