/** Stand-in for Google Mobile Ads' AdSize: a banner's width and height in dp, with the anchored adaptive size. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height as the SDK picks it: 15% of the screen height, kept between 50 and 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int height = Math.max(50, Math.min(90, Math.round(screenHeight * 0.15f)));
        return new AdSize(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
