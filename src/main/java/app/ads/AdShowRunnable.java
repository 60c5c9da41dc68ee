/*
 * Posted through a Handler after a loading ProgressDialog has been shown (DrumKitClickListener
 * posts it 6000 ms later) and does nothing once the DrumKit activity is destroyed. Otherwise it
 * dismisses the dialog if it is still showing. If the kit's interstitial has loaded, it shows the
 * ad over the activity with a DrumKitAdCallback tagged by mode. If no ad has loaded yet, it takes
 * a fallback instead: mode 0 finishes the activity and any other mode opens the recordings list.
 */
package app.ads;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.music.instruments.chords.editing.recording.Drum_Kit_RecordList;
import com.music.instruments.chords.editing.recording.drum_kit.DrumKit;

import util.NullChecks;

public final class AdShowRunnable implements Runnable {
    public final int mode;

    public final DrumKit kit;

    public final ProgressDialog dialog;

    public AdShowRunnable(DrumKit kit, ProgressDialog dialog, int mode) {
        this.mode = mode;
        this.kit = kit;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        DrumKit kit = this.kit;
        // Mode 0 pairs the ad with callback tag 0 and the finish fallback. Every other mode uses
        // tag 2 and the list fallback, which also stores the list intent as the activity's own
        // intent through setIntent before starting it.
        switch (mode) {
            case 0: {
                // The destroyed check comes first, so a delay that outlives the activity touches
                // neither the dialog nor the ad.
                if (!kit.isDestroyed()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    InterstitialAd interstitialAd = kit.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.setFullScreenContentCallback(new DrumKitAdCallback(kit, 0));
                        InterstitialAd interstitialAd2 = kit.interstitialAd;
                        NullChecks.requireNonNull(interstitialAd2);
                        interstitialAd2.show(kit);
                    } else {
                        kit.finish();
                    }
                }
                return;
            }
            default: {
                if (!kit.isDestroyed()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    InterstitialAd interstitialAd3 = kit.interstitialAd;
                    if (interstitialAd3 != null) {
                        interstitialAd3.setFullScreenContentCallback(new DrumKitAdCallback(kit, 2));
                        InterstitialAd interstitialAd4 = kit.interstitialAd;
                        NullChecks.requireNonNull(interstitialAd4);
                        interstitialAd4.show(kit);
                    } else {
                        kit.setIntent(new Intent(kit.getApplicationContext(), Drum_Kit_RecordList.class));
                        kit.startActivity(kit.getIntent());
                    }
                }
                return;
            }
        }
    }
}
