/** Stand-in for Google Mobile Ads' AppOpenAd: load answers "no fill" on the main looper unless a test turned fill on (MobileAds.setTestFill). */
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class AppOpenAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback callback) {
        // Null arguments and off-main-thread calls pass unchecked here, unlike the SDK's load,
        // which rejects both.
        boolean served = MobileAds.willFill();
        MobileAds.post(() -> {
            if (served) {
                callback.onAdLoaded(new AppOpenAd());
            } else {
                callback.onAdFailedToLoad(MobileAds.noFill());
            }
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
