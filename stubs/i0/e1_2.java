/** Stand-in for AndroidX core's WindowCompat.setDecorFitsSystemWindows on API 30+ (R8 name kept), used only by ConsentFormShower. */
package i0;

import android.view.Window;

public final class e1_2 {
    public static void a(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
