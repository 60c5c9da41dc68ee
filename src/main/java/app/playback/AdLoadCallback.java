/*
 * Receives the result of an interstitial ad load and hands it to one of several activity types,
 * chosen by the kind passed at construction. A successful load goes through onAdLoaded into
 * storeAd, which casts host and writes the ad into that activity's interstitialAd field. A failed
 * load clears the same field, and most kinds log the error message at info level. The splash kind
 * also attaches a full-screen callback, hides its progress view and shows the ad at once unless
 * Splash_Ad_Code.adShown is set. Because kind and host are fixed at construction, one instance
 * serves exactly one activity.
 */
package app.playback;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.music.instruments.chords.editing.recording.MainActivity;
import com.music.instruments.chords.editing.recording.Splash_Ad_Code;
import com.music.instruments.chords.editing.recording.drum_kit.DrumKit;
import com.music.instruments.chords.editing.recording.drum_machine.TalsaToActivity;
import com.music.instruments.chords.editing.recording.guitar.GuitarActivity;
import com.music.instruments.chords.editing.recording.keyboard.PianoActivity;
import com.music.instruments.chords.editing.recording.tabla.TablaActivity;
import com.music.instruments.chords.editing.recording.xylophone.XylophoneActivity;

import app.recorder.PianoAdCallback;
import util.NullChecks;

/**
 * kind picks the host type: 0 MainActivity, 1 Splash_Ad_Code, 2 DrumKit, 3 TalsaToActivity, 4
 * GuitarActivity, 5 PianoActivity, 6 TablaActivity, and any other value XylophoneActivity. A host
 * of another type throws ClassCastException.
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    // Stores or clears the loaded interstitial on the activity selected by kind
    public final int kind;
    /**
     * Held as a plain Activity and cast on every callback, so a kind that does not match the host
     * fails at the cast, not in the constructor.
     */
    public final Activity host;

    public AdLoadCallback(Activity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    /**
     * Public so onAdLoaded can route here; besides storing the ad, each kind decides here what
     * else a loaded ad triggers.
     */
    public final void storeAd(InterstitialAd interstitialAd) {
        switch (this.kind) {
            case 0:
                NullChecks.checkParameter("interstitialAd", interstitialAd);
                ((MainActivity) this.host).interstitialAd = interstitialAd;
                return;
            case 1:
                NullChecks.checkParameter("interstitialAd", interstitialAd);
                // Splash path: the ad is stored in the activity field first, so the show call
                // below reads it back from there.
                Splash_Ad_Code mainActivity = (Splash_Ad_Code) this.host;
                mainActivity.interstitialAd = interstitialAd;
                // PianoAdCallback with kind 2 receives this ad's full-screen content events; it is
                // attached before show so those events reach it.
                interstitialAd.setFullScreenContentCallback(new PianoAdCallback(2, mainActivity));
                View view = mainActivity.progressAnimation;
                NullChecks.checkNotNull(view);
                // 8 is View.GONE, so the loading animation also stops taking layout space once an
                // ad has arrived.
                view.setVisibility(8);
                // With adShown already true, the ad is kept in the field but not shown here.
                if (Splash_Ad_Code.adShown) {
                    return;
                }
                InterstitialAd interstitialAd2 = mainActivity.interstitialAd;
                NullChecks.checkNotNull(interstitialAd2);
                // Shown over the splash activity itself, from inside the load callback, so the ad
                // appears as soon as loading finishes.
                interstitialAd2.show(mainActivity);
                return;
            case 2:
                NullChecks.checkParameter("interstitialAd", interstitialAd);
                ((DrumKit) this.host).interstitialAd = interstitialAd;
                return;
            case 3:
                NullChecks.checkParameter("interstitialAd", interstitialAd);
                ((TalsaToActivity) this.host).interstitialAd = interstitialAd;
                return;

            case 4:
                NullChecks.checkParameter("interstitialAd", interstitialAd);
                ((GuitarActivity) this.host).interstitialAd = interstitialAd;
                return;
            // The Piano case assigns without the parameter check that every other case runs first,
            // so a null ad is stored as is.
            case 5:
                ((PianoActivity) this.host).interstitialAd = interstitialAd;
                return;
            case 6:
                NullChecks.checkParameter("interstitialAd", interstitialAd);
                ((TablaActivity) this.host).interstitialAd = interstitialAd;
                return;

            default:
                NullChecks.checkParameter("interstitialAd", interstitialAd);
                ((XylophoneActivity) this.host).interstitialAd = interstitialAd;

        }
    }

    /**
     * Each kind ends with its host's interstitialAd set to null, which also drops any ad stored by
     * an earlier successful load.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                NullChecks.checkParameter("loadAdError", loadAdError);
                Log.i("ContentValues", loadAdError.getMessage());
                ((MainActivity) this.host).interstitialAd = null;
                return;
            // The splash kind checks the error under the name adError and does not log its
            // message.
            case 1:
                NullChecks.checkParameter("adError", loadAdError);
                ((Splash_Ad_Code) this.host).interstitialAd = null;
                return;
            case 2:
                NullChecks.checkParameter("loadAdError", loadAdError);
                Log.i("ContentValues", loadAdError.getMessage());
                ((DrumKit) this.host).interstitialAd = null;
                return;
            case 3:
                NullChecks.checkParameter("loadAdError", loadAdError);
                Log.i("ContentValues", loadAdError.getMessage());
                ((TalsaToActivity) this.host).interstitialAd = null;
                return;

            case 4:
                NullChecks.checkParameter("loadAdError", loadAdError);
                Log.i("ContentValues", loadAdError.getMessage());
                ((GuitarActivity) this.host).interstitialAd = null;
                return;
            // As in storeAd, the Piano kind skips the parameter check and calls getMessage
            // directly on loadAdError.
            case 5:
                Log.i("ContentValues", loadAdError.getMessage());
                ((PianoActivity) this.host).interstitialAd = null;
                return;
            case 6:
                NullChecks.checkParameter("loadAdError", loadAdError);
                Log.i("ContentValues", loadAdError.getMessage());
                ((TablaActivity) this.host).interstitialAd = null;
                return;
            default:
                NullChecks.checkParameter("loadAdError", loadAdError);
                Log.i("ContentValues", loadAdError.getMessage());
                ((XylophoneActivity) this.host).interstitialAd = null;
        }
    }

    /**
     * Every branch makes the same storeAd call, so the switch here has no effect on the result;
     * storeAd does the per-kind dispatch.
     */
    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        switch (this.kind) {
            case 0:
                storeAd(interstitialAd);
                return;
            case 1:
                storeAd(interstitialAd);
                return;
            case 2:
                storeAd(interstitialAd);
                return;
            case 3:
                storeAd(interstitialAd);
                return;
            case 4:
                storeAd(interstitialAd);
                return;
            case 5:
                storeAd(interstitialAd);
                return;
            case 6:
                storeAd(interstitialAd);
                return;
            default:
                storeAd(interstitialAd);
        }
    }
}
