/*
 * Built with the manager, a completion listener and the activity used for reloading. The two
 * ending events write the manager's public fields directly. Showing only logs and changes no
 * state, and in both endings the listener is told before the reload starts.
 */
package app.playback;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen events of one app-open ad. Once it is gone (dismissed or failed to show) the ad is
 * forgotten, isShowing is cleared and the next ad starts loading.
 */
public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final OnShowAdCompleteListener listener;
    public final Activity activity;

    public AppOpenAdCallback(AppOpenAdManager manager, OnShowAdCompleteListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        // The reference is dropped before loadAd runs because loadAd returns early while
        // isAdAvailable() is true, so keeping the spent ad would block the reload.
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;
        this.listener.onShowAdComplete();
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;
        // A failed show takes the same path as a dismissal, so the failed ad is never retried and
        // a new request replaces it.
        this.listener.onShowAdComplete();
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
