/*
 * Handles the result of an in-app update check for MainActivity and launches the update flow when
 * an update exists and the activity's updateMode can use it.
 */
package app.playback;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.music.instruments.chords.editing.recording.MainActivity;

import config.AdConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs on the update info result and starts at most one update flow per AppUpdateInfo.
 */
public final class ResolutionCallback implements Function1 {
    // Starts the in-app update flow when an update of the chosen mode is available
    public final MainActivity activity;

    public ResolutionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        AdConfig adConfig = MainActivity.remoteConfig;
        // 2 is the Play Core value for an available update.
        boolean updateAvailable = appUpdateInfo.availability == 2;
        MainActivity mainActivity = this.activity;
        int mode = mainActivity.updateMode;
        boolean hasIntent = false;
        // Only updateMode 0 or 1 can pass, and each also needs a non-null intent from intentFor;
        // any other mode gives false and nothing is launched.
        boolean modeAllowed = mode != 0 ? mode != 1 ? false : appUpdateInfo.intentFor(AppUpdateOptions.defaultOptions(1)) != null : appUpdateInfo.intentFor(AppUpdateOptions.defaultOptions(0)) != null;
        if (updateAvailable && modeAllowed) {
            try {
                mainActivity.getAppUpdateManager();
                AppUpdateOptions options = AppUpdateOptions.defaultOptions(mainActivity.updateMode);
                if (appUpdateInfo.intentFor(options) != null) {
                    hasIntent = true;
                }
                if (hasIntent && !appUpdateInfo.flowStarted) {
                    // The flag is set before launching, so a repeated call with the same info, or
                    // a launch that throws, does not start a second flow.
                    appUpdateInfo.flowStarted = true;
                    // The outcome comes back to the activity's onActivityResult under request code
                    // 123.
                    mainActivity.startIntentSenderForResult(appUpdateInfo.intentFor(options).getIntentSender(), 123, null, 0, 0, 0, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Function1 must return a value, so Unit.INSTANCE is returned as the empty result.
        return Unit.INSTANCE;
    }
}
