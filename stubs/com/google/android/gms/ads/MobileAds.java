/** Stand-in for Google Mobile Ads' MobileAds: no ad server; initialization completes, loads answer "no fill" unless a test turns fill on. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static volatile boolean fill;

    private MobileAds() {
    }

    /** Reports completion on the main looper, as the SDK does. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> {
            if (listener != null) {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }

    /** Test-only switch: when true, later loads succeed instead of answering "no fill". */
    public static void setTestFill(boolean succeed) {
        fill = succeed;
    }

    /** Runs the callback on the main looper, where the SDK delivers its callbacks. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The error an ad server with nothing to serve answers with (ERROR_CODE_NO_FILL). */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Whether the next load is served; read by the ad formats' load calls. */
    public static boolean willFill() {
        return fill;
    }
}
