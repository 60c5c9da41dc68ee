/** Stand-in for AndroidX core's ViewCompat.getFitsSystemWindows (used only by TypedWrapper). */
package viewcompat;

import android.view.View;

public final class ViewCompatApi {
    public static boolean fitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
