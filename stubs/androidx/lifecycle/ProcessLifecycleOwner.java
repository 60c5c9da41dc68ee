/** Stand-in for AndroidX ProcessLifecycleOwner: ON_START when the first activity starts, ON_STOP when the last stops. */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner newInstance = new ProcessLifecycleOwner();

    private LifecycleRegistry registry = new LifecycleRegistry(this);
    private int startedCounter;
    private Application application;

    private ProcessLifecycleOwner() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public static ProcessLifecycleOwner get() {
        return newInstance;
    }

    /** ProcessLifecycleInitializer's work: follows the application's activities from now on. */
    public static void init(Context context) {
        newInstance.attach((Application) context.getApplicationContext());
    }

    /** Once per process; a new Application (a new process under Robolectric) starts from scratch. */
    private void attach(Application app) {
        if (application == app) {
            return;
        }
        if (application != null) {
            registry = new LifecycleRegistry(this);
            startedCounter = 0;
        }
        application = app;
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        app.registerActivityLifecycleCallbacks(new Callbacks());
    }

    void activityStarted() {
        startedCounter++;
        if (startedCounter == 1) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    void activityStopped(Activity activity) {
        startedCounter--;
        // A screen remade for a configuration change starts again at once: the process stays started.
        if (startedCounter == 0 && !activity.isChangingConfigurations()) {
            // ON_STOP is sent at once, whereas AndroidX holds it until 700 ms after the last
            // activity paused, so a quick restart sends nothing.
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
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

        /**
         * Left empty, so the process lifecycle never reaches RESUMED, whereas AndroidX sends
         * ON_RESUME when the first activity resumes and ON_PAUSE after the last one pauses.
         */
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
}
