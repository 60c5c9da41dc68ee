/*
 * Handles the life cycle of one full-screen ad shown over a DrumKit activity, in two variants
 * chosen by an int type. Every callback copies the type and the DrumKit into locals and then
 * branches. Type 0 logs guitar_* events with a Home_Activity bundle entry, and any other value
 * logs drum_* events with a Drumkit_Activity entry. Clicks and dismissals store the current time
 * under install_time in the DrumKit's preferences. Dismissal and show failure then either finish
 * the DrumKit or open Drum_Kit_RecordList. The DrumKit's preferences and analytics fields must be
 * set before a callback that uses them arrives.
 */
package app.ads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.util.Helpers;

import util.NullChecks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.instruments.chords.editing.recording.Drum_Kit_RecordList;
import com.music.instruments.chords.editing.recording.drum_kit.DrumKit;

/**
 * Reacts to one full-screen ad shown over a DrumKit screen. The type picks the analytics event
 * names and where the user goes once the ad is gone.
 */
public final class DrumKitAdCallback extends FullScreenContentCallback {
    // 0: closes the screen after the ad, otherwise opens the recordings list
    public final int type;
    /**
     * Every handler reads preferences and analytics from this activity and finishes or starts
     * activities through it, so those fields are read when each callback fires, not when the
     * callback is built.
     */
    public final DrumKit drumKit;

    /**
     * Neither argument is checked. Every type other than 0 behaves as the drum variant, so type 1
     * and type 7 both log drum_* events and open the recordings list.
     */
    public DrumKitAdCallback(DrumKit drumKit, int type) {
        this.type = type;
        this.drumKit = drumKit;
    }

    /**
     * For either type, a click logs an analytics event and overwrites install_time with the
     * current epoch milliseconds.
     */
    @Override
    public final void onAdClicked() {
        int type = this.type;
        DrumKit drumKit = this.drumKit;
        // The two branches do the same work and differ only in the bundle key and the event name,
        // guitar_full_click for type 0 and drum_full_click otherwise. The default branch builds
        // its Bundle before reading the clock, which changes nothing.
        switch (type) {
            case 0:
                super.onAdClicked();
                long currentTimeMillis = System.currentTimeMillis();
                // preferences and analytics must be set on the DrumKit before the ad can be
                // clicked, or these calls throw.
                SharedPreferences sharedPreferences = drumKit.preferences;
                NullChecks.checkNotNull(sharedPreferences);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a later getLong on the same SharedPreferences object sees the new
                // time even before the write ends.
                sharedPreferences.edit().putLong("install_time", currentTimeMillis).apply();
                Bundle bundle = new Bundle();
                bundle.putString("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics = drumKit.analytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "guitar_full_click");
                return;
            default:
                super.onAdClicked();
                Bundle bundle2 = new Bundle();
                long currentTimeMillis2 = System.currentTimeMillis();
                SharedPreferences sharedPreferences2 = drumKit.preferences;
                NullChecks.checkNotNull(sharedPreferences2);
                sharedPreferences2.edit().putLong("install_time", currentTimeMillis2).apply();
                bundle2.putString("Drumkit_Activity", "Drumkit_Activity");
                FirebaseAnalytics firebaseAnalytics2 = drumKit.analytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "drum_full_click");
                return;
        }
    }

    /**
     * Dismissal also refreshes install_time and then leaves the ad. Type 0 ends the DrumKit
     * activity, and any other value opens the recordings list on top of it.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        int type = this.type;
        DrumKit drumKit = this.drumKit;
        switch (type) {
            case 0:
                super.onAdDismissedFullScreenContent();
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences = drumKit.preferences;
                NullChecks.checkNotNull(sharedPreferences);
                sharedPreferences.edit().putLong("install_time", currentTimeMillis).apply();
                // Finishing takes the user back to whatever activity lies under the DrumKit in the
                // back stack. No new screen is started on this path.
                drumKit.finish();
                return;
            default:
                super.onAdDismissedFullScreenContent();
                long currentTimeMillis2 = System.currentTimeMillis();
                SharedPreferences sharedPreferences2 = drumKit.preferences;
                NullChecks.checkNotNull(sharedPreferences2);
                sharedPreferences2.edit().putLong("install_time", currentTimeMillis2).apply();
                // startActivity reads getIntent back, so setIntent must come first. It also
                // replaces the DrumKit's own intent for the rest of that activity's life.
                drumKit.setIntent(new Intent(drumKit.getApplicationContext(), Drum_Kit_RecordList.class));
                drumKit.startActivity(drumKit.getIntent());
                return;
        }
    }

    /**
     * When the ad cannot show, the user goes to the same place as after a dismissal, so the flow
     * does not stall. install_time is left unchanged here.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int type = this.type;
        DrumKit drumKit = this.drumKit;
        switch (type) {
            case 0:
                // The adError is checked and passed to super and nothing more. Its code and
                // message are neither logged nor shown to the user.
                NullChecks.checkNotNullParameter("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                drumKit.finish();
                return;
            default:
                NullChecks.checkNotNullParameter("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                // This is the same navigation as the dismissal path, and it replaces the DrumKit's
                // intent in the same way before starting it.
                drumKit.setIntent(new Intent(drumKit.getApplicationContext(), Drum_Kit_RecordList.class));
                drumKit.startActivity(drumKit.getIntent());
                return;
        }
    }

    /**
     * Impression and show only log events. Neither touches install_time or navigation.
     */
    @Override
    public final void onAdImpression() {
        int type = this.type;
        DrumKit drumKit = this.drumKit;
        switch (type) {
            case 0:
                super.onAdImpression();
                Bundle bundle = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics = drumKit.analytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                // Impressions and shows are counted as separate events: guitar_full_imp here, and
                // guitar_full_show in onAdShowedFullScreenContent.
                firebaseAnalytics.a(bundle, "guitar_full_imp");
                return;
            default:
                super.onAdImpression();
                Bundle bundle2 = Helpers.bundleOf("Drumkit_Activity", "Drumkit_Activity");
                FirebaseAnalytics firebaseAnalytics2 = drumKit.analytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "drum_full_imp");
                return;
        }
    }

    /**
     * Fires when the ad comes on screen. It logs guitar_full_show for type 0 and drum_full_show
     * for any other type, each with a single-entry screen bundle.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        int type = this.type;
        DrumKit drumKit = this.drumKit;
        switch (type) {
            case 0:
                super.onAdShowedFullScreenContent();
                Bundle bundle = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics = drumKit.analytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "guitar_full_show");
                return;
            default:
                super.onAdShowedFullScreenContent();
                Bundle bundle2 = Helpers.bundleOf("Drumkit_Activity", "Drumkit_Activity");
                FirebaseAnalytics firebaseAnalytics2 = drumKit.analytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "drum_full_show");
                return;
        }
    }
}
