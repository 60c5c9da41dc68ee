/*
 * Runnable posted with a delay; kind selects the job. For kind 13, arg must be the
 * AppOpenAdManager holding the loaded ad, and target the Activity to show it on.
 */
package base;

import android.app.Activity;

import app.playback.AppOpenAdManager;

/**
 * Delayed task; kind 13 shows the loaded app-open ad on the given activity (posted by
 * SampleApplication after the loading screen starts).
 */
public final class AdShowTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public AdShowTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Any other kind does nothing.
        switch (this.kind) {
            case 13:
                AppOpenAdManager manager = (AppOpenAdManager) this.arg;
                manager.appOpenAd.show((Activity) this.target);
                return;
        }
    }
}
