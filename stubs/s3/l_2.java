/** Stand-in for UMP's ConsentForm implementation (R8 names kept), used only by ConsentFormShower: a = application, b = activity holder, f = dialog, g = form view, h = shown flag, j = dismiss listener, k = lifecycle callbacks, l = loading. */
package s3;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class l_2 implements com.google.android.ump.ConsentForm {
    public Application a;
    public final ActivityHolder b = new ActivityHolder();
    public Dialog f;
    public q_2 g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference j = new AtomicReference();
    public final AtomicReference k = new AtomicReference();
    public boolean l;

    public static class ActivityHolder {
        public Activity a;
    }
}
