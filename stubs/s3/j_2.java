/** Stand-in for UMP's form activity lifecycle callbacks (R8 name kept), built only by ConsentFormShower: holds the form and activity; the library's callbacks are not reproduced. */
package s3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class j_2 implements Application.ActivityLifecycleCallbacks {
    public final l_2 form;
    public final Activity activity;

    public j_2(l_2 form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity a, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
    }
}
