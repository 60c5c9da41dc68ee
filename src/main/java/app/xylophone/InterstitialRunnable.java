/*
 * Runs from a Handler after a delay, once an interstitial load has had time to finish;
 * XylophoneClickListener posts it 6000 ms after loadInterstitialAd() with mode 1. When an ad is
 * loaded, it hands the next step to XylophoneAdCallback, whose dismiss or failure callbacks reach
 * the destination. Otherwise it goes there itself, so the user ends up where the ad would have
 * led.
 */
package app.xylophone;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.music.instruments.chords.editing.recording.Xylophone_RecordList;
import com.music.instruments.chords.editing.recording.xylophone.XylophoneActivity;

import util.NullChecks;

/**
 * Closes the loading dialog and shows the interstitial if one is loaded;
 * mode 0 then finishes the screen, any other mode opens the recordings list.
 */
public final class InterstitialRunnable implements Runnable {
    /**
     * 0 takes the finish path and every other value takes the recordings-list path, so the 1
     * passed by XylophoneClickListener lands in default.
     */
    public final int mode;
    public final XylophoneActivity activity;
    public final ProgressDialog dialog;

    public InterstitialRunnable(XylophoneActivity xylophoneActivity, ProgressDialog progressDialog, int mode) {
        this.mode = mode;
        this.activity = xylophoneActivity;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ProgressDialog progressDialog = this.dialog;
        XylophoneActivity xylophoneActivity = this.activity;
        switch (mode) {
            case 0:
                // The activity may be destroyed during the delay; then nothing is dismissed, shown
                // or started.
                if (!xylophoneActivity.isDestroyed()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    InterstitialAd interstitialAd = xylophoneActivity.interstitialAd;
                    if (interstitialAd != null) {
                        // The callback is set before show() so that dismissal or failure events
                        // reach it; its mode 0 finishes the activity, as the no-ad path below
                        // does.
                        interstitialAd.setFullScreenContentCallback(new XylophoneAdCallback(xylophoneActivity, 0));
                        InterstitialAd interstitialAd2 = xylophoneActivity.interstitialAd;
                        NullChecks.checkNotNull(interstitialAd2);
                        interstitialAd2.show(xylophoneActivity);
                        return;
                    }
                    xylophoneActivity.finish();
                    return;
                }
                return;
            default:
                if (!xylophoneActivity.isDestroyed()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    InterstitialAd interstitialAd3 = xylophoneActivity.interstitialAd;
                    if (interstitialAd3 != null) {
                        // Callback mode 2 only needs to be non-zero, because XylophoneAdCallback
                        // sends every non-zero mode to the recordings list.
                        interstitialAd3.setFullScreenContentCallback(new XylophoneAdCallback(xylophoneActivity, 2));
                        InterstitialAd interstitialAd4 = xylophoneActivity.interstitialAd;
                        NullChecks.checkNotNull(interstitialAd4);
                        interstitialAd4.show(xylophoneActivity);
                        return;
                    }
                    // Replaces the activity's own intent with the list intent and starts it; this
                    // screen is not finished and stays beneath.
                    xylophoneActivity.setIntent(new Intent(xylophoneActivity.getApplicationContext(), Xylophone_RecordList.class));
                    xylophoneActivity.startActivity(xylophoneActivity.getIntent());
                    return;
                }
                return;
        }
    }
}
