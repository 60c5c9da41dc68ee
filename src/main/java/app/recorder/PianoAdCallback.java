/*
 * Handles full-screen ad lifecycle events for one of two owners, chosen by type. Type 0 targets an
 * ActionRunnable whose second field is a PianoActivity: clicks and dismissals write the current
 * time under "install_time" in that activity's preferences, and a dismissal or a failed show
 * finishes the activity. Every other type targets a Splash_Ad_Code: the same key is read into the
 * static splashStartTime and written only while that value is still 0. For the splash owner, a
 * dismissal or a failed show clears its interstitialAd and calls navigateToMain. Type 2 also makes
 * the impression and showed callbacks do nothing.
 */
package app.recorder;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.music.instruments.chords.editing.recording.Splash_Ad_Code;
import com.music.instruments.chords.editing.recording.keyboard.PianoActivity;

import app.measurement2.ActionRunnable;

import util.NullChecks;

public final class PianoAdCallback extends FullScreenContentCallback {
    /**
     * Picks the branch in every callback: 0 for the piano owner, any other value for the splash
     * owner.
     */
    public final int type;
    /**
     * Cast in each callback according to type, so it must match: an ActionRunnable for type 0, a
     * Splash_Ad_Code otherwise.
     */
    public final Object target;

    @Override
    public final void onAdImpression() {
        switch (this.type) {
            // Type 2 returns without calling super; the other types only forward to super.
            case 2:
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    public PianoAdCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAdClicked() {
        Long lValueOf;
        switch (this.type) {
            case 0:
                super.onAdClicked();
                lValueOf = Long.valueOf(System.currentTimeMillis());
                ((PianoActivity) ((ActionRunnable) this.target).second).prefs.edit().putLong("install_time", lValueOf.longValue()).apply();
                return;
            default:
                Splash_Ad_Code splash_Ad_Code = (Splash_Ad_Code) this.target;
                SharedPreferences sharedPreferences = splash_Ad_Code.prefs;
                NullChecks.checkNotNull(sharedPreferences);
                // A missing key reads as 0, which the check below treats as never stamped.
                long stamp = sharedPreferences.getLong("install_time", 0L);
                Splash_Ad_Code.splashStartTime = stamp;
                // Only a zero stamp is replaced, so an earlier stamp survives; for example, a
                // stored 1000 stays 1000 and splashStartTime becomes 1000.
                if (stamp == 0) {
                    Splash_Ad_Code.splashStartTime = System.currentTimeMillis();
                    SharedPreferences sharedPreferences2 = splash_Ad_Code.prefs;
                    NullChecks.checkNotNull(sharedPreferences2);
                    sharedPreferences2.edit().putLong("install_time", Splash_Ad_Code.splashStartTime).apply();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.type) {
            case 0:
                super.onAdDismissedFullScreenContent();
                Long lValueOf = Long.valueOf(System.currentTimeMillis());
                ActionRunnable actionRunnable = (ActionRunnable) this.target;
                ((PianoActivity) actionRunnable.second).prefs.edit().putLong("install_time", lValueOf.longValue()).apply();
                ((PianoActivity) actionRunnable.second).finish();
                return;
            default:
                Splash_Ad_Code splash_Ad_Code = (Splash_Ad_Code) this.target;
                // Cleared before navigateToMain, so the splash no longer holds the finished ad.
                splash_Ad_Code.interstitialAd = null;
                splash_Ad_Code.navigateToMain();
                // Uses splashStartTime as last set, for example by onAdClicked, and stamps only
                // when it is still 0.
                if (Splash_Ad_Code.splashStartTime == 0) {
                    Splash_Ad_Code.splashStartTime = System.currentTimeMillis();
                    SharedPreferences sharedPreferences = splash_Ad_Code.prefs;
                    NullChecks.checkNotNull(sharedPreferences);
                    sharedPreferences.edit().putLong("install_time", Splash_Ad_Code.splashStartTime).apply();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.type) {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                ((PianoActivity) ((ActionRunnable) this.target).second).finish();
                return;
            default:
                // Only the splash branch checks adError for null before forwarding it.
                NullChecks.checkNotNullParameter("p0", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                Splash_Ad_Code splash_Ad_Code = (Splash_Ad_Code) this.target;
                splash_Ad_Code.interstitialAd = null;
                splash_Ad_Code.navigateToMain();
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.type) {
            case 2:
                return;
            default:
                super.onAdShowedFullScreenContent();
                return;
        }
    }
}
