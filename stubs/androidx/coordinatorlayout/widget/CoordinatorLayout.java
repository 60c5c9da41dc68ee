/** Stand-in for AndroidX CoordinatorLayout (R8 fields kept: E = last window insets, F = draws the status-bar background): a plain layout. */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Extends FrameLayout and handles no Behaviors, whereas AndroidX's CoordinatorLayout extends
 * ViewGroup and lays its children out through their Behaviors.
 */
public class CoordinatorLayout extends FrameLayout {
    public Object E;
    public boolean F;

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
