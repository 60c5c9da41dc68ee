/*
 * Handles the full-screen events of an interstitial ad shown over a GuitarActivity, choosing one
 * of two behaviours from the mode given at construction: 0, or any other value. A click or a
 * dismissal stores the current time under "install_time" in the activity's preferences. A click,
 * an impression or a show passes a bundle tagged with a screen name, plus an event name, to the
 * activity's analytics object. A dismissal or a failure to show ends the ad flow the same way for
 * each mode: mode 0 finishes the activity and other modes open Guitar_RecordList. DelayedAdAction
 * creates these callbacks and attaches them before it shows the ad.
 */
package app.guitar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.util.Helpers;

import util.NullChecks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.instruments.chords.editing.recording.Guitar_RecordList;
import com.music.instruments.chords.editing.recording.guitar.GuitarActivity;

public final class AdEventCallback extends FullScreenContentCallback {
    /**
     * Only 0 is treated specially. DelayedAdAction passes 0 or 2, and 2 falls into the default
     * branch like any other non-zero value.
     */
    public final int mode;
    public final GuitarActivity activity;

    public AdEventCallback(GuitarActivity guitarActivity, int mode) {
        super();
        this.mode = mode;
        this.activity = guitarActivity;
    }

    @Override
    public final void onAdClicked() {
        int i = this.mode;
        GuitarActivity guitarActivity = this.activity;
        // The two branches differ only in the bundle key and value: Home_Activity for mode 0 and
        // Guitar_Activity otherwise. Both use the event name guitar_full_click.
        switch (i) {
            case 0:
                super.onAdClicked();
                // The click time overwrites whatever install_time held, so after a click the
                // stored value is the moment of the click.
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences = guitarActivity.prefs;
                NullChecks.checkNotNull(sharedPreferences);
                sharedPreferences.edit().putLong("install_time", currentTimeMillis).apply();
                Bundle bundle = new Bundle();
                bundle.putString("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics = guitarActivity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "guitar_full_click");
                return;
            default:
                super.onAdClicked();
                long currentTimeMillis2 = System.currentTimeMillis();
                SharedPreferences sharedPreferences2 = guitarActivity.prefs;
                NullChecks.checkNotNull(sharedPreferences2);
                sharedPreferences2.edit().putLong("install_time", currentTimeMillis2).apply();
                Bundle bundle2 = new Bundle();
                bundle2.putString("Guitar_Activity", "Guitar_Activity");
                FirebaseAnalytics firebaseAnalytics2 = guitarActivity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "guitar_full_click");
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = this.mode;
        GuitarActivity guitarActivity = this.activity;
        switch (i) {
            case 0:
                // A dismissal also rewrites install_time. A failed show skips this write, so in
                // that case the previous value stays in place.
                super.onAdDismissedFullScreenContent();
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences = guitarActivity.prefs;
                NullChecks.checkNotNull(sharedPreferences);
                sharedPreferences.edit().putLong("install_time", currentTimeMillis).apply();
                // finish() runs only after the ad has closed, so the activity stays beneath the ad
                // while it is on screen.
                guitarActivity.finish();
                return;
            default:
                super.onAdDismissedFullScreenContent();
                long currentTimeMillis2 = System.currentTimeMillis();
                SharedPreferences sharedPreferences2 = guitarActivity.prefs;
                NullChecks.checkNotNull(sharedPreferences2);
                sharedPreferences2.edit().putLong("install_time", currentTimeMillis2).apply();
                // The new Intent replaces the activity's own intent before it is started, so later
                // getIntent() calls on this activity return the record-list intent. This activity
                // is not finished.
                guitarActivity.setIntent(new Intent(guitarActivity.getApplicationContext(), Guitar_RecordList.class));
                guitarActivity.startActivity(guitarActivity.getIntent());
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int i = this.mode;
        GuitarActivity guitarActivity = this.activity;
        switch (i) {
            case 0:
                // Unlike a click or a dismissal, a failed show writes no install_time and sends no
                // analytics event. It only continues the flow exactly as a dismissal would for the
                // same mode.
                NullChecks.checkParameterNotNull("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                guitarActivity.finish();
                return;
            default:
                NullChecks.checkParameterNotNull("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                guitarActivity.setIntent(new Intent(guitarActivity.getApplicationContext(), Guitar_RecordList.class));
                guitarActivity.startActivity(guitarActivity.getIntent());
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        int i = this.mode;
        GuitarActivity guitarActivity = this.activity;
        switch (i) {
            case 0:
                super.onAdImpression();
                // Impression and show build their bundle with Helpers.bundleOf, using the same key
                // and value as the click bundle for each mode. They differ only in the event name:
                // guitar_full_imp here and guitar_full_show below.
                Bundle f2 = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics = guitarActivity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(f2, "guitar_full_imp");
                return;
            default:
                super.onAdImpression();
                Bundle f3 = Helpers.bundleOf("Guitar_Activity", "Guitar_Activity");
                FirebaseAnalytics firebaseAnalytics2 = guitarActivity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(f3, "guitar_full_imp");
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int i = this.mode;
        GuitarActivity guitarActivity = this.activity;
        switch (i) {
            case 0:
                super.onAdShowedFullScreenContent();
                Bundle f2 = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics = guitarActivity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(f2, "guitar_full_show");
                return;
            default:
                super.onAdShowedFullScreenContent();
                Bundle f3 = Helpers.bundleOf("Guitar_Activity", "Guitar_Activity");
                FirebaseAnalytics firebaseAnalytics2 = guitarActivity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(f3, "guitar_full_show");
                return;
        }
    }
}
