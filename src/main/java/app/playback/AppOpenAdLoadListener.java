/*
 * Hands the result of an app-open ad load to the AppOpenAdManager it was built with, writing that
 * manager's fields directly.
 */
package app.playback;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenAdLoadListener extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdManager manager;

    public AppOpenAdLoadListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenAdManager appOpenAdManager = this.manager;
        // Cleared on failure as well, so the flag does not stay set after a failed load.
        appOpenAdManager.isLoading = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(AppOpenAd it) {
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = it;
        appOpenAdManager.isLoading = false;
        // Epoch milliseconds, the same scale as System.currentTimeMillis().
        appOpenAdManager.loadTime = new Date().getTime();
    }
}
