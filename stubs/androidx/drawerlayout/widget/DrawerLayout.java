/** Stand-in for AndroidX DrawerLayout: shows or hides its start-gravity drawer child. */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private boolean open;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A drawer child starts closed. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(open ? VISIBLE : GONE);
        }
    }

    /** Whether the START drawer is open. */
    public boolean isOpen() {
        return open;
    }

    /** Opens the START drawer. */
    public void open() {
        // With no start-gravity child this only sets the flag, whereas AndroidX throws
        // IllegalArgumentException because no drawer has that gravity.
        setOpen(true);
    }

    /** Closes the START drawer. */
    public void close() {
        setOpen(false);
    }

    private void setOpen(boolean opened) {
        open = opened;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child)) {
                // Shown or hidden at once, whereas AndroidX slides the drawer in and out.
                child.setVisibility(opened ? VISIBLE : GONE);
                if (opened) {
                    child.bringToFront();
                }
            }
        }
    }

    private boolean isDrawer(View child) {
        int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            return false;
        }
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        int start = Gravity.getAbsoluteGravity(Gravity.START, getLayoutDirection());
        return (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == (start & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
