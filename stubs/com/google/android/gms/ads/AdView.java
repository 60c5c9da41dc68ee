/** Stand-in for Google Mobile Ads' AdView: a banner ViewGroup whose loadAd answers "no fill" (or loads, if a test turned fill on) on the main looper. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The answer is posted, so a listener set right after this call still hears it. */
    public void loadAd(AdRequest adRequest) {
        // An unset ad size or ad unit ID passes unchecked here, unlike the SDK, which throws
        // IllegalStateException for either.
        boolean served = MobileAds.willFill();
        MobileAds.post(() -> {
            AdListener listener = adListener;
            if (listener == null) {
                return;
            }
            if (served) {
                listener.onAdLoaded();
                listener.onAdImpression();
            } else {
                listener.onAdFailedToLoad(MobileAds.noFill());
            }
        });
    }
}
