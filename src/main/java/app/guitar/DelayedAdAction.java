/*
 * Closes a progress dialog and then shows the activity's interstitial ad if one is loaded, doing
 * nothing at all if the activity is already destroyed. The mode chooses the callback attached to
 * the ad: mode 0 gets callback mode 0 and any other value gets callback mode 2. It also chooses
 * the fallback used when no ad is loaded, which matches what AdEventCallback does after a
 * dismissal in the same mode.
 */
package app.guitar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import util.NullChecks;

import com.music.instruments.chords.editing.recording.Guitar_RecordList;
import com.music.instruments.chords.editing.recording.guitar.GuitarActivity;

public final class DelayedAdAction implements Runnable {
    public final int mode;
    public final GuitarActivity activity;
    public final ProgressDialog dialog;

    public DelayedAdAction(GuitarActivity guitarActivity, ProgressDialog progressDialog, int mode) {
        this.mode = mode;
        this.activity = guitarActivity;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Dialog dialog = this.dialog;
        GuitarActivity guitarActivity = this.activity;
        // Mode 0 leaves the activity after the ad, any other mode opens the record list.
        switch (i) {
            case 0:
                // On a destroyed activity no step runs, so the dialog is not dismissed, no ad is
                // shown, and neither finish nor navigation happens.
                if (!guitarActivity.isDestroyed()) {
                    // The isShowing check means a dialog that was already closed is simply left
                    // alone.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = guitarActivity.interstitialAd;
                    if (interstitialAd != null) {
                        // The callback is attached before show, so every event of this showing
                        // reaches AdEventCallback. The field is read again and checked before show
                        // is called.
                        interstitialAd.setFullScreenContentCallback(new AdEventCallback(guitarActivity, 0));
                        com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd2 = guitarActivity.interstitialAd;
                        NullChecks.checkNotNull(interstitialAd2);
                        interstitialAd2.show(guitarActivity);
                    } else {
                        guitarActivity.finish();
                    }
                    return;
                }
                return;
            default:
                if (!guitarActivity.isDestroyed()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd3 = guitarActivity.interstitialAd;
                    if (interstitialAd3 != null) {
                        // Any non-zero mode becomes callback mode 2, which AdEventCallback handles
                        // in its default branch.
                        interstitialAd3.setFullScreenContentCallback(new AdEventCallback(guitarActivity, 2));
                        com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd4 = guitarActivity.interstitialAd;
                        NullChecks.checkNotNull(interstitialAd4);
                        interstitialAd4.show(guitarActivity);
                    } else {
                        // With no ad loaded, the record list opens directly. This is the same step
                        // AdEventCallback takes after a dismissal or a failed show in its default
                        // mode.
                        guitarActivity.setIntent(new Intent(guitarActivity.getApplicationContext(), Guitar_RecordList.class));
                        guitarActivity.startActivity(guitarActivity.getIntent());
                    }
                    return;
                }
                return;
        }
    }
}
