/*
 * Closes a loading dialog after a delay and then either shows the activity's interstitial ad or
 * carries on without it. TablaButtonClickListener posts it with action 1 after 6000 ms. Action 0
 * ends by finishing the activity, and any other action opens the recordings list. When an ad
 * exists, a TablaAdCallback whose mode mirrors the action (0 or 2) takes over, so the same finish
 * or open-list step happens after the ad is dismissed or fails to show.
 */
package app.tabla.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.music.instruments.chords.editing.recording.Tabla_RecordList;
import com.music.instruments.chords.editing.recording.tabla.TablaActivity;

import util.NullChecks;

public final class AdDelayRunnable implements Runnable {
    public final int action;
    public final TablaActivity activity;
    public final ProgressDialog dialog;

    public AdDelayRunnable(TablaActivity activity, ProgressDialog progressDialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Dialog dialog = this.dialog;
        TablaActivity tablaActivity = this.activity;
        // Once the activity is destroyed nothing runs, so the dialog is then left as it is.
        // Otherwise both branches follow the same order: dismiss the dialog, then show the ad or
        // take the fallback.
        switch (i) {
            case 0:
                int defaultIndex = TablaActivity.defaultIndex;
                if (!tablaActivity.isDestroyed()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    InterstitialAd interstitialAd = tablaActivity.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.setFullScreenContentCallback(new TablaAdCallback(tablaActivity, 0));
                        InterstitialAd interstitialAd2 = tablaActivity.interstitialAd;
                        NullChecks.checkNotNull(interstitialAd2);
                        interstitialAd2.show(tablaActivity);
                        break;
                    } else {
                        tablaActivity.finish();
                        break;
                    }
                }
                break;
            default:
                int defaultIndex2 = TablaActivity.defaultIndex;
                if (!tablaActivity.isDestroyed()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    InterstitialAd interstitialAd3 = tablaActivity.interstitialAd;
                    if (interstitialAd3 != null) {
                        // Mode 2 falls into TablaAdCallback's default branch, which opens
                        // Tabla_RecordList when the ad closes or fails to show.
                        interstitialAd3.setFullScreenContentCallback(new TablaAdCallback(tablaActivity, 2));
                        InterstitialAd interstitialAd4 = tablaActivity.interstitialAd;
                        NullChecks.checkNotNull(interstitialAd4);
                        interstitialAd4.show(tablaActivity);
                        break;
                    } else {
                        tablaActivity.setIntent(new Intent(tablaActivity.getApplicationContext(), Tabla_RecordList.class));
                        tablaActivity.startActivity(tablaActivity.getIntent());
                        break;
                    }
                }
                break;
        }
    }
}
