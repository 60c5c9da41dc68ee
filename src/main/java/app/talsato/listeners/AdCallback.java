/*
 * Handles the life of one full-screen ad shown over TalsaToActivity. Every callback branches on
 * callbackType and reads the activity's public preferences and analytics fields when it runs, not
 * when it is constructed. A click or a dismissal overwrites the "install_time" preference with the
 * current time. Clicks, impressions and shows pass a one-entry bundle and an event name to the
 * analytics object. A dismissal or a failed show leaves the ad screen, either by finishing the
 * activity or by starting TalsaTo_RecordList.
 */
package app.talsato.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.util.Helpers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.instruments.chords.editing.recording.TalsaTo_RecordList;
import com.music.instruments.chords.editing.recording.drum_machine.TalsaToActivity;

import util.NullChecks;

/**
 * Full-screen ad callbacks for the drum machine screen. callbackType 0 uses the Home_Activity
 * bundle and guitar_full_* event names, and closes the activity when the ad ends. Any other value
 * uses DrumPad_Activity with drumpad_full_* names and opens TalsaTo_RecordList instead.
 */
public final class AdCallback extends FullScreenContentCallback {


    /**
     * Picks the branch in every callback: 0 takes the Home_Activity branch, and any other value,
     * negatives included, takes the default branch.
     */
    public final int callbackType;

    /**
     * Owner of the preferences and analytics used here, and the activity that is either finished
     * or used to launch the record list once the ad ends.
     */
    public final TalsaToActivity activity;

    public AdCallback(TalsaToActivity talsaToActivity, int callbackType) {
        this.callbackType = callbackType;
        this.activity = talsaToActivity;
    }

    @Override
    public final void onAdClicked() {
        int type = this.callbackType;
        TalsaToActivity activity = this.activity;
        switch (type) {
            case 0:
                super.onAdClicked();
                // Stores the click time in epoch milliseconds; apply() updates the in-memory
                // preferences at once and writes to disk in the background, so this callback never
                // blocks on storage.
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences prf = activity.preferences;
                NullChecks.checkNotNull(prf);
                SharedPreferences.Editor install_time = prf.edit().putLong("install_time", currentTimeMillis);
                install_time.apply();
                Bundle bundle = new Bundle();
                bundle.putString("Home_Activity", "Home_Activity");
                FirebaseAnalytics analytics = activity.analytics;
                NullChecks.checkNotNull(analytics);
                // The bundle holds a single entry whose key and value are both the screen name,
                // sent with the guitar_full_click event name.
                analytics.a(bundle, "guitar_full_click");
                return;
            default:
                // Mirrors case 0 step by step, differing only in the bundle key and the
                // drumpad_full_click name, so a change to the stored key has to be made in both
                // branches to keep them in step.
                super.onAdClicked();
                long currentTimeMillis2 = System.currentTimeMillis();
                SharedPreferences pref = activity.preferences;
                NullChecks.checkNotNull(pref);
                SharedPreferences.Editor install_time2 = pref.edit().putLong("install_time", currentTimeMillis2);
                install_time2.apply();
                Bundle bundle2 = new Bundle();
                bundle2.putString("DrumPad_Activity", "DrumPad_Activity");
                FirebaseAnalytics analytics1 = activity.analytics;
                NullChecks.checkNotNull(analytics1);
                analytics1.a(bundle2, "drumpad_full_click");
                return;

        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = this.callbackType;
        TalsaToActivity talsaToActivity = this.activity;
        switch (i) {
            case 0:
                super.onAdDismissedFullScreenContent();
                // Dismissal overwrites the same key a click writes, so after a click and then a
                // dismiss the key holds the dismiss time.
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences = talsaToActivity.preferences;
                NullChecks.checkNotNull(sharedPreferences);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                SharedPreferences.Editor putLong = edit.putLong("install_time", currentTimeMillis);
                putLong.apply();
                // The write is queued before finish(), so the time is recorded even though the
                // screen closes.
                talsaToActivity.finish();
                return;
            default:
                super.onAdDismissedFullScreenContent();
                long currentTimeMillis2 = System.currentTimeMillis();
                SharedPreferences sharedPreferences2 = talsaToActivity.preferences;
                NullChecks.checkNotNull(sharedPreferences2);
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                SharedPreferences.Editor putLong2 = edit2.putLong("install_time", currentTimeMillis2);
                putLong2.apply();
                // setIntent replaces the activity's own intent, so any later getIntent() on this
                // activity returns the record-list intent; this branch does not finish the
                // activity.
                talsaToActivity.setIntent(new Intent(talsaToActivity.getApplicationContext(), TalsaTo_RecordList.class));
                talsaToActivity.startActivity(talsaToActivity.getIntent());
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int type = this.callbackType;
        TalsaToActivity activity = this.activity;
        switch (type) {
            case 0:
                // A failed show writes no preference and sends no event; it only leaves the screen
                // the same way a dismissal does.
                NullChecks.checkParameterIsNotNull("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                activity.finish();
                return;
            default:
                NullChecks.checkParameterIsNotNull("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                // Same navigation as the default dismissal branch, including replacing the
                // activity's intent.
                activity.setIntent(new Intent(activity.getApplicationContext(), TalsaTo_RecordList.class));
                activity.startActivity(activity.getIntent());

        }
    }

    @Override
    public final void onAdImpression() {
        int type = this.callbackType;
        TalsaToActivity activity = this.activity;
        switch (type) {
            case 0:
                // Impressions only send an event; install_time is left as it was.
                super.onAdImpression();
                Bundle bundle = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics analytics = activity.analytics;
                NullChecks.checkNotNull(analytics);
                analytics.a(bundle, "guitar_full_imp");
                return;
            default:
                super.onAdImpression();
                Bundle bundle1 = Helpers.bundleOf("DrumPad_Activity", "DrumPad_Activity");
                FirebaseAnalytics analytics1 = activity.analytics;
                NullChecks.checkNotNull(analytics1);
                analytics1.a(bundle1, "drumpad_full_imp");
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int type = this.callbackType;
        TalsaToActivity activity = this.activity;
        switch (type) {
            case 0:
                // Builds the same bundle as the impression branch; the two differ only in the
                // _show versus _imp event suffix.
                super.onAdShowedFullScreenContent();
                Bundle bundle = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics analytics = activity.analytics;
                NullChecks.checkNotNull(analytics);
                analytics.a(bundle, "guitar_full_show");
                return;
            default:
                super.onAdShowedFullScreenContent();
                Bundle bundle1 = Helpers.bundleOf("DrumPad_Activity", "DrumPad_Activity");
                FirebaseAnalytics analytics1 = activity.analytics;
                NullChecks.checkNotNull(analytics1);
                analytics1.a(bundle1, "drumpad_full_show");
        }

    }
}
