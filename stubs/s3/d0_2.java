/** Stand-in for UMP's main-thread handler holder (R8 name kept), used only by ConsentFormShower. */
package s3;

import android.os.Handler;
import android.os.Looper;

public final class d0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
