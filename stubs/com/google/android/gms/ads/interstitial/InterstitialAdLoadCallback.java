/** Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (AdLoadCallback<InterstitialAd>, erased: onAdLoaded takes Object as the app overrides it). */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(Object interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
