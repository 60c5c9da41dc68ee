/*
 * Reacts to each stage of a full-screen interstitial shown over XylophoneActivity, with mode 0 for
 * leaving the screen and any other mode for the recordings list. Clicks and dismissals write the
 * current time under install_time in the activity's preferences, and XylophoneClickListener reads
 * that key to decide whether another ad may run. Impressions and shows only pass a bundle and an
 * event name to the analytics object's a(). After a dismissal or a failed show, mode 0 finishes
 * the activity and the others start Xylophone_RecordList, so the user reaches the destination
 * whether or not the ad appears.
 */
package app.xylophone;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.util.Helpers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.instruments.chords.editing.recording.Xylophone_RecordList;
import com.music.instruments.chords.editing.recording.xylophone.XylophoneActivity;

import util.NullChecks;

/**
 * One instance is set on each interstitial before show(); it holds the activity so every callback
 * can reach its preferences, analytics object and navigation.
 */
public final class XylophoneAdCallback extends FullScreenContentCallback {
    /**
     * 0 selects the Home_Activity key, the guitar_full_ event names and finish(); any other value
     * selects the Xylo_Activity key, the xylo_full_ names and the recordings list.
     * InterstitialRunnable passes 0 or 2.
     */
    public final int mode;
    public final XylophoneActivity activity;

    public XylophoneAdCallback(XylophoneActivity xylophoneActivity, int mode) {
        this.mode = mode;
        this.activity = xylophoneActivity;
    }

    /**
     * Each call writes install_time and passes a bundle, whose key and value are the same string,
     * together with the mode's click event name to a().
     */
    @Override
    public final void onAdClicked() {
        int mode = this.mode;
        XylophoneActivity xylophoneActivity = this.activity;
        switch (mode) {
            case 0:
                super.onAdClicked();
                // A click stores the current time under install_time. XylophoneClickListener
                // compares that same key against adThresholdMillis before deciding on another ad.
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences = xylophoneActivity.preferences;
                NullChecks.checkNotNull(sharedPreferences);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a read right after this already returns the new time.
                sharedPreferences.edit().putLong("install_time", currentTimeMillis).apply();
                Bundle bundle = new Bundle();
                bundle.putString("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics = xylophoneActivity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "guitar_full_click");
                return;
            default:
                super.onAdClicked();
                Bundle bundle2 = new Bundle();
                long currentTimeMillis2 = System.currentTimeMillis();
                SharedPreferences sharedPreferences2 = xylophoneActivity.preferences;
                NullChecks.checkNotNull(sharedPreferences2);
                sharedPreferences2.edit().putLong("install_time", currentTimeMillis2).apply();
                bundle2.putString("Xylo_Activity", "Xylo_Activity");
                FirebaseAnalytics firebaseAnalytics2 = xylophoneActivity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "xylo_full_click");
                return;
        }
    }

    /**
     * Dismissal also stamps install_time, so after any ad that was shown, the interval compared
     * with adThresholdMillis restarts from this moment whether or not it was clicked. Only after
     * this does the user reach the destination.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        int mode = this.mode;
        XylophoneActivity xylophoneActivity = this.activity;
        switch (mode) {
            case 0:
                super.onAdDismissedFullScreenContent();
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences = xylophoneActivity.preferences;
                NullChecks.checkNotNull(sharedPreferences);
                sharedPreferences.edit().putLong("install_time", currentTimeMillis).apply();
                xylophoneActivity.finish();
                return;
            default:
                super.onAdDismissedFullScreenContent();
                long currentTimeMillis2 = System.currentTimeMillis();
                SharedPreferences sharedPreferences2 = xylophoneActivity.preferences;
                NullChecks.checkNotNull(sharedPreferences2);
                sharedPreferences2.edit().putLong("install_time", currentTimeMillis2).apply();
                // Same navigation as the no-ad path in InterstitialRunnable: the list intent
                // replaces this activity's intent, and this screen is not finished.
                xylophoneActivity.setIntent(new Intent(xylophoneActivity.getApplicationContext(), Xylophone_RecordList.class));
                xylophoneActivity.startActivity(xylophoneActivity.getIntent());
                return;
        }
    }

    /**
     * install_time is left unchanged here, unlike on dismissal, so a failed show does not restart
     * the interval; the user still reaches the mode's destination.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int mode = this.mode;
        XylophoneActivity xylophoneActivity = this.activity;
        switch (mode) {
            case 0:
                NullChecks.checkNotNullParameter("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                xylophoneActivity.finish();
                return;
            default:
                NullChecks.checkNotNullParameter("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                xylophoneActivity.setIntent(new Intent(xylophoneActivity.getApplicationContext(), Xylophone_RecordList.class));
                xylophoneActivity.startActivity(xylophoneActivity.getIntent());
                return;
        }
    }

    /**
     * Impression and show callbacks only report events; neither of them touches install_time or
     * navigates.
     */
    @Override
    public final void onAdImpression() {
        int mode = this.mode;
        XylophoneActivity xylophoneActivity = this.activity;
        switch (mode) {
            case 0:
                super.onAdImpression();
                // Impression and show events pass a bundle built by Helpers.bundleOf, together with the
                // mode's event name, to a().
                Bundle bundle = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics = xylophoneActivity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "guitar_full_imp");
                return;
            default:
                super.onAdImpression();
                Bundle bundle2 = Helpers.bundleOf("Xylo_Activity", "Xylo_Activity");
                FirebaseAnalytics firebaseAnalytics2 = xylophoneActivity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "xylo_full_imp");
                return;
        }
    }

    /**
     * Runs when the ad covers the screen; the destination is reached later, from
     * onAdDismissedFullScreenContent.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        int mode = this.mode;
        XylophoneActivity xylophoneActivity = this.activity;
        switch (mode) {
            case 0:
                super.onAdShowedFullScreenContent();
                Bundle bundle = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics = xylophoneActivity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "guitar_full_show");
                return;
            default:
                super.onAdShowedFullScreenContent();
                Bundle bundle2 = Helpers.bundleOf("Xylo_Activity", "Xylo_Activity");
                FirebaseAnalytics firebaseAnalytics2 = xylophoneActivity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "xylo_full_show");
                return;
        }
    }
}
