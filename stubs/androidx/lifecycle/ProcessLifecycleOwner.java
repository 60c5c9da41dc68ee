/** Stand-in for AndroidX ProcessLifecycleOwner (R8 names kept: z = the instance, w = its registry, a = addObserver): ON_START when the first activity starts, ON_STOP when the last stops. */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class ProcessLifecycleOwner implements LifecycleOwner {
    public static final ProcessLifecycleOwner z = new ProcessLifecycleOwner();

    public Registry w = new Registry(this);
    private int startedCounter;
    private Application application;

    private ProcessLifecycleOwner() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return w;
    }

    /** ProcessLifecycleInitializer's work: follows the application's activities from now on. */
    public static void init(Context context) {
        z.attach((Application) context.getApplicationContext());
    }

    /** Once per process; a new Application (a new process under Robolectric) starts from scratch. */
    private void attach(Application app) {
        if (application == app) {
            return;
        }
        if (application != null) {
            w = new Registry(this);
            startedCounter = 0;
        }
        application = app;
        w.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        app.registerActivityLifecycleCallbacks(new Callbacks());
    }

    void activityStarted() {
        startedCounter++;
        if (startedCounter == 1) {
            w.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    void activityStopped(Activity activity) {
        startedCounter--;
        // A screen remade for a configuration change starts again at once: the process stays started.
        if (startedCounter == 0 && !activity.isChangingConfigurations()) {
            w.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    /** ON_START is sent once every callback's onActivityStarted has run (post-started from API 29, a posted message before). */
    private final class Callbacks implements Application.ActivityLifecycleCallbacks {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onActivityPostStarted(Activity activity) {
            activityStarted();
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                handler.post(ProcessLifecycleOwner.this::activityStarted);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStopped(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** The LifecycleRegistry (n_2) with addObserver under its R8 name. */
    public static final class Registry extends n_2 {
        Registry(LifecycleOwner owner) {
            super(owner);
        }

        public void a(LifecycleObserver observer) {
            addObserver(observer);
        }
    }
}
