/*
 * Keeps at most one app-open ad together with its load time and the loading and showing flags.
 * loadAd starts a request only when none is in flight and no fresh ad is stored. The load listener
 * and the show callback update these fields.
 */
package app.playback;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.music.instruments.chords.editing.recording.R;

import java.util.Date;

/**
 * Holds the app-open ad between its load and its show; SampleApplication shows it when the app
 * returns to the foreground.
 */
public final class AppOpenAdManager {
    public AppOpenAd appOpenAd;
    public boolean isLoading;
    public boolean isShowing;
    public long loadTime;

    /**
     * A loaded ad counts for four hours after it arrived.
     */
    public final boolean isAdAvailable() {
        // loadTime uses the same millisecond clock as Date.getTime(), so a stored ad whose
        // loadTime is still 0 counts as stale at once.
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 4 * 3600000L;
    }

    /**
     * Starts one load at a time; AppOpenAdLoadListener stores the ad and clears isLoading.
     */
    public final void loadAd(Context context) {
        if (this.isLoading || isAdAvailable()) {
            return;
        }
        // Set before the asynchronous load is issued, so repeat calls made during it return at the
        // check above.
        this.isLoading = true;
        Log.d("AppOpenAdManager", "Loading the app open ad.");
        AppOpenAd.load(context, context.getString(R.string.admob_app_open), new AdRequest.Builder().build(), new AppOpenAdLoadListener(this));
    }
}
