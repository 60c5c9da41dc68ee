/*
 * Runs after a progress dialog on the main screen and either shows a loaded interstitial ad or
 * opens the instrument picked by kind. Every branch keeps one order: it gives up if MainActivity
 * is already destroyed, and it dismisses the dialog if that is showing. Then, if the activity
 * holds an interstitial, it attaches a FullScreenAdCallback with that instrument's callback code
 * and shows the ad; otherwise it starts the instrument activity through AppUtils.startActivity. No
 * state is kept between runs, and everything is read from the activity each time.
 */
package app.playback;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.util.AppUtils;
import com.music.instruments.chords.editing.recording.MainActivity;
import com.music.instruments.chords.editing.recording.drum_kit.DrumKit;
import com.music.instruments.chords.editing.recording.drum_machine.TalsaToActivity;
import com.music.instruments.chords.editing.recording.guitar.GuitarActivity;
import com.music.instruments.chords.editing.recording.keyboard.PianoActivity;
import com.music.instruments.chords.editing.recording.tabla.TablaActivity;
import com.music.instruments.chords.editing.recording.xylophone.XylophoneActivity;

import util.NullChecks;
import config.AdConfig;

/**
 * Runs while a progress dialog is showing. kind picks the instrument: 0 piano, 1 xylophone, 2 drum
 * machine, 3 tabla, 4 guitar, and any other value drum kit. The code passed to
 * FullScreenAdCallback uses a different numbering (0, 2, 5, 4, 1, 3 in that order), so the two
 * numbers must not be swapped.
 */
public final class InstrumentLauncher implements Runnable {
    // Dismisses the progress dialog, then shows the interstitial or opens the chosen instrument
    public final int kind;
    /**
     * The activity supplies the interstitialAd field, the destroyed check and the context for the
     * instrument intent.
     */
    public final MainActivity activity;
    /**
     * Dismissed by run() only while it is showing, whichever branch follows.
     */
    public final ProgressDialog dialog;

    /**
     * kind is not range-checked here; any value outside 0 to 4 is accepted and later handled as
     * drum kit.
     */
    public InstrumentLauncher(MainActivity mainActivity, ProgressDialog progressDialog, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        // Each branch reads MainActivity.remoteConfig into a local before checking the activity,
        // and the branches differ only in callback code and target class.
        switch (this.kind) {
            case 0:
                AdConfig adConfig = MainActivity.remoteConfig;
                MainActivity mainActivity = this.activity;
                // Checked first because dismissing a dialog or showing an ad on a destroyed
                // activity can fail. A destroyed activity gets neither the ad nor the instrument.
                if (mainActivity.isDestroyed()) {
                    return;
                }
                Dialog dialog = this.dialog;
                // Dismiss only when showing, so running this more than once is harmless for the
                // dialog.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Read from the activity at run time, so an ad that finished loading while the
                // dialog was showing is the one used.
                InterstitialAd interstitialAd = mainActivity.interstitialAd;
                // When an ad is loaded, this path shows it and does not start the instrument
                // itself. The instrument choice travels only as the callback code.
                if (interstitialAd != null) {
                    // The callback is attached before show() so it receives the ad's full-screen
                    // events.
                    interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(mainActivity, 0));
                    // The field is read again after the callback is set and passed through
                    // NullChecks.checkNotNull before show() is called with the activity.
                    InterstitialAd interstitialAd2 = mainActivity.interstitialAd;
                    NullChecks.checkNotNull(interstitialAd2);
                    interstitialAd2.show(mainActivity);
                    return;
                }
                // With no ad loaded (never loaded or cleared on failure), the piano opens
                // directly.
                AppUtils.startActivity(mainActivity, new Intent(mainActivity.getApplicationContext(), PianoActivity.class));
                return;
            // Kind 1, xylophone: same steps as kind 0, with XylophoneActivity as the direct
            // target.
            case 1:
                AdConfig adConfig2 = MainActivity.remoteConfig;
                MainActivity mainActivity2 = this.activity;
                // A destroyed activity ends the run here, before the dialog is touched.
                if (mainActivity2.isDestroyed()) {
                    return;
                }
                Dialog dialog2 = this.dialog;
                if (dialog2.isShowing()) {
                    dialog2.dismiss();
                }
                InterstitialAd interstitialAd3 = mainActivity2.interstitialAd;
                // Same ad check as kind 0; a null field sends this kind to XylophoneActivity
                // below.
                if (interstitialAd3 != null) {
                    // Xylophone passes callback code 2.
                    interstitialAd3.setFullScreenContentCallback(new FullScreenAdCallback(mainActivity2, 2));
                    InterstitialAd interstitialAd4 = mainActivity2.interstitialAd;
                    NullChecks.checkNotNull(interstitialAd4);
                    interstitialAd4.show(mainActivity2);
                    return;
                }
                // Reached only when no interstitial was loaded, and the dialog has already been
                // dismissed at this point.
                AppUtils.startActivity(mainActivity2, new Intent(mainActivity2.getApplicationContext(), XylophoneActivity.class));
                return;
            // Kind 2, drum machine: the direct target is TalsaToActivity, and its callback code 5
            // is the largest code any kind uses.
            case 2:
                AdConfig adConfig3 = MainActivity.remoteConfig;
                MainActivity mainActivity3 = this.activity;
                if (mainActivity3.isDestroyed()) {
                    return;
                }
                Dialog dialog3 = this.dialog;
                if (dialog3.isShowing()) {
                    dialog3.dismiss();
                }
                InterstitialAd interstitialAd5 = mainActivity3.interstitialAd;
                if (interstitialAd5 != null) {
                    // Drum machine passes callback code 5.
                    interstitialAd5.setFullScreenContentCallback(new FullScreenAdCallback(mainActivity3, 5));
                    InterstitialAd interstitialAd6 = mainActivity3.interstitialAd;
                    NullChecks.checkNotNull(interstitialAd6);
                    interstitialAd6.show(mainActivity3);
                    return;
                }
                // For example, kind 2 with interstitialAd null dismisses the dialog and starts
                // TalsaToActivity; with an ad loaded, it shows the ad with code 5 and starts
                // nothing here.
                AppUtils.startActivity(mainActivity3, new Intent(mainActivity3.getApplicationContext(), TalsaToActivity.class));
                return;
            // Kind 3, tabla: TablaActivity is the direct target and the callback code is 4, one
            // more than the kind.
            case 3:
                AdConfig adConfig4 = MainActivity.remoteConfig;
                MainActivity mainActivity4 = this.activity;
                if (mainActivity4.isDestroyed()) {
                    return;
                }
                Dialog dialog4 = this.dialog;
                if (dialog4.isShowing()) {
                    dialog4.dismiss();
                }
                InterstitialAd interstitialAd7 = mainActivity4.interstitialAd;
                if (interstitialAd7 != null) {
                    // Tabla passes callback code 4.
                    interstitialAd7.setFullScreenContentCallback(new FullScreenAdCallback(mainActivity4, 4));
                    InterstitialAd interstitialAd8 = mainActivity4.interstitialAd;
                    NullChecks.checkNotNull(interstitialAd8);
                    interstitialAd8.show(mainActivity4);
                    return;
                }
                // The intent's context is the application context, while AppUtils.startActivity
                // receives the activity itself.
                AppUtils.startActivity(mainActivity4, new Intent(mainActivity4.getApplicationContext(), TablaActivity.class));
                return;
            // Kind 4, guitar: GuitarActivity is the direct target and the callback code is 1.
            case 4:
                AdConfig adConfig5 = MainActivity.remoteConfig;
                MainActivity mainActivity5 = this.activity;
                if (mainActivity5.isDestroyed()) {
                    return;
                }
                Dialog dialog5 = this.dialog;
                if (dialog5.isShowing()) {
                    dialog5.dismiss();
                }
                InterstitialAd interstitialAd9 = mainActivity5.interstitialAd;
                if (interstitialAd9 != null) {
                    // Guitar passes callback code 1.
                    interstitialAd9.setFullScreenContentCallback(new FullScreenAdCallback(mainActivity5, 1));
                    InterstitialAd interstitialAd10 = mainActivity5.interstitialAd;
                    NullChecks.checkNotNull(interstitialAd10);
                    interstitialAd10.show(mainActivity5);
                    return;
                }
                AppUtils.startActivity(mainActivity5, new Intent(mainActivity5.getApplicationContext(), GuitarActivity.class));
                return;

            // Every kind not listed above, such as 5 or -1, lands here and behaves as drum kit
            // instead of failing.
            default:
                AdConfig adConfig6 = MainActivity.remoteConfig;
                MainActivity mainActivity6 = this.activity;
                if (mainActivity6.isDestroyed()) {
                    return;
                }
                Dialog dialog6 = this.dialog;
                if (dialog6.isShowing()) {
                    dialog6.dismiss();
                }
                InterstitialAd interstitialAd11 = mainActivity6.interstitialAd;
                if (interstitialAd11 != null) {
                    // Drum kit, the fallback for any unlisted kind, passes callback code 3.
                    interstitialAd11.setFullScreenContentCallback(new FullScreenAdCallback(mainActivity6, 3));
                    InterstitialAd interstitialAd12 = mainActivity6.interstitialAd;
                    NullChecks.checkNotNull(interstitialAd12);
                    interstitialAd12.show(mainActivity6);
                    return;
                }
                // DrumKit opens directly only when no interstitial is loaded and the activity is
                // still alive.
                AppUtils.startActivity(mainActivity6, new Intent(mainActivity6.getApplicationContext(), DrumKit.class));
                return;
        }
    }
}
