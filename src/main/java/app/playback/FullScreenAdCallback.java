/*
 * Handles the lifecycle events of one full-screen ad for a MainActivity, tied to one target screen
 * index that every callback switches on. Clicks, impressions and shows each pass a bundle and an
 * event name chosen by the index to the activity's analytics object. Clicks and dismissals also
 * overwrite the "install_time" preference with the current time. Dismissal and a failure to show
 * both start the screen chosen by the index, so navigation goes ahead whether or not the ad
 * appears.
 */
package app.playback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.util.Helpers;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.util.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.instruments.chords.editing.recording.MainActivity;
import com.music.instruments.chords.editing.recording.drum_kit.DrumKit;
import com.music.instruments.chords.editing.recording.drum_machine.TalsaToActivity;
import com.music.instruments.chords.editing.recording.guitar.GuitarActivity;
import com.music.instruments.chords.editing.recording.keyboard.PianoActivity;
import com.music.instruments.chords.editing.recording.tabla.TablaActivity;
import com.music.instruments.chords.editing.recording.xylophone.XylophoneActivity;
import util.NullChecks;

/**
 * Both fields are public and final, so the index and activity given at construction hold for every
 * callback of an instance; a different target screen needs a new instance.
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {

    // Screen opened after the ad: 0 piano, 1 guitar, 2 xylophone, 3 drum kit, 4 tabla, otherwise drum machine.
    public final int screenIndex;
    /**
     * Supplies the analytics object, the preferences and the application context used by the
     * callbacks; its analytics and preferences fields are read each time a callback runs, not when
     * this callback is built.
     */
    public final MainActivity activity;

    /**
     * No range check is made on screenIndex, so any value outside 0 to 4, negative ones included,
     * reaches the default branch of each switch and targets TalsaToActivity.
     */
    public FullScreenAdCallback(MainActivity activity, int screenIndex) {
        super();
        this.screenIndex = screenIndex;
        this.activity = activity;
    }


    /**
     * On a click, calls the superclass, then sends a click event and stamps "install_time". For
     * example, screenIndex 1 writes the current millis, then sends "guitar_full_click" with a
     * bundle holding the single entry Home_Activity=Home_Activity.
     */
    @Override
    public final void onAdClicked() {
        int index = this.screenIndex;
        MainActivity activity = this.activity;
        switch (index) {
            case 0:
                super.onAdClicked();
                // Case 0 builds its bundle with Helpers.bundleOf and sends the event before
                // writing the preference, while the other cases fill a new Bundle by hand and
                // write the preference first; both orders end in the same two effects.
                Bundle bundle = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics = activity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "piano_full_click");
                long timeInMillis = System.currentTimeMillis();
                SharedPreferences preferences = activity.preferences;
                NullChecks.checkNotNull(preferences);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the callback does not wait on storage; the earlier "install_time"
                // value is replaced, not kept.
                preferences.edit().putLong("install_time", timeInMillis).apply();
                return;
            case 1:
                super.onAdClicked();
                long timeInMillis2 = System.currentTimeMillis();
                SharedPreferences preferences2 = activity.preferences;
                NullChecks.checkNotNull(preferences2);
                preferences2.edit().putLong("install_time", timeInMillis2).apply();
                Bundle bundle2 = new Bundle();
                bundle2.putString("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics2 = activity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "guitar_full_click");
                return;
            case 2:
                super.onAdClicked();
                // The bundle is created before the timestamp is taken but filled only after the
                // preference write, ending with the same single entry as in case 1.
                Bundle bundle3 = new Bundle();
                long timeInMillis3 = System.currentTimeMillis();
                SharedPreferences preferences3 = activity.preferences;
                NullChecks.checkNotNull(preferences3);
                preferences3.edit().putLong("install_time", timeInMillis3).apply();
                bundle3.putString("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics3 = activity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics3);
                firebaseAnalytics3.a(bundle3, "drumpad_full_click");
                return;
            case 3:
                super.onAdClicked();
                Bundle bundle4 = new Bundle();
                long timeInMillis4 = System.currentTimeMillis();
                SharedPreferences preferences4 = activity.preferences;
                NullChecks.checkNotNull(preferences4);
                preferences4.edit().putLong("install_time", timeInMillis4).apply();
                bundle4.putString("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics4 = activity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics4);
                firebaseAnalytics4.a(bundle4, "tabla_full_click");
                return;
            case 4:
                super.onAdClicked();
                Bundle bundle5 = new Bundle();
                long timeInMillis5 = System.currentTimeMillis();
                SharedPreferences preferences5 = activity.preferences;
                NullChecks.checkNotNull(preferences5);
                preferences5.edit().putLong("install_time", timeInMillis5).apply();
                bundle5.putString("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics5 = activity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics5);
                firebaseAnalytics5.a(bundle5, "tabla_full_click");
                return;
            // Reached by any index other than 0 to 4.
            default:
                super.onAdClicked();
                Bundle bundle6 = new Bundle();
                long timeInMillis6 = System.currentTimeMillis();
                SharedPreferences preferences6 = activity.preferences;
                NullChecks.checkNotNull(preferences6);
                preferences6.edit().putLong("install_time", timeInMillis6).apply();
                bundle6.putString("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics6 = activity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics6);
                firebaseAnalytics6.a(bundle6, "drumpad_full_click");
                return;
        }
    }

    /**
     * When the user closes the ad, stamps "install_time" with the current time and then starts the
     * screen for the index: 0 PianoActivity, 1 GuitarActivity, 2 XylophoneActivity, 3 DrumKit, 4
     * TablaActivity, anything else TalsaToActivity. No analytics event is sent on dismissal.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        int index = this.screenIndex;
        MainActivity activity = this.activity;
        switch (index) {

            case 0:
                super.onAdDismissedFullScreenContent();
                long timeInMillis = System.currentTimeMillis();
                SharedPreferences preferences = activity.preferences;
                NullChecks.checkNotNull(preferences);
                preferences.edit().putLong("install_time", timeInMillis).apply();
                // The intent's target is built from the application context, and the activity
                // itself is passed alongside it to AppUtils.startActivity.
                AppUtils.startActivity(activity, new Intent(activity.getApplicationContext(), PianoActivity.class));
                // Each case returns right after starting its screen, so no case runs into the next
                // one's navigation.
                return;

            case 1:
                super.onAdDismissedFullScreenContent();
                long timeInMillis2 = System.currentTimeMillis();
                SharedPreferences preferences2 = activity.preferences;
                NullChecks.checkNotNull(preferences2);
                preferences2.edit().putLong("install_time", timeInMillis2).apply();
                AppUtils.startActivity(activity, new Intent(activity.getApplicationContext(), GuitarActivity.class));
                return;

            case 2:
                super.onAdDismissedFullScreenContent();
                long timeInMillis3 = System.currentTimeMillis();
                SharedPreferences preferences3 = activity.preferences;
                NullChecks.checkNotNull(preferences3);
                preferences3.edit().putLong("install_time", timeInMillis3).apply();
                AppUtils.startActivity(activity, new Intent(activity.getApplicationContext(), XylophoneActivity.class));
                return;

            case 3:
                super.onAdDismissedFullScreenContent();
                long timeInMillis4 = System.currentTimeMillis();
                SharedPreferences preferences4 = activity.preferences;
                NullChecks.checkNotNull(preferences4);
                preferences4.edit().putLong("install_time", timeInMillis4).apply();
                AppUtils.startActivity(activity, new Intent(activity.getApplicationContext(), DrumKit.class));
                return;

            case 4:
                super.onAdDismissedFullScreenContent();
                long timeInMillis5 = System.currentTimeMillis();
                SharedPreferences preferences5 = activity.preferences;
                NullChecks.checkNotNull(preferences5);
                preferences5.edit().putLong("install_time", timeInMillis5).apply();
                AppUtils.startActivity(activity, new Intent(activity.getApplicationContext(), TablaActivity.class));
                return;

            // Any index outside 0 to 4 opens TalsaToActivity here, the same screen the failure
            // path picks for such an index.
            default:
                super.onAdDismissedFullScreenContent();
                long timeInMillis6 = System.currentTimeMillis();
                SharedPreferences preferences6 = activity.preferences;
                NullChecks.checkNotNull(preferences6);
                preferences6.edit().putLong("install_time", timeInMillis6).apply();
                AppUtils.startActivity(activity, new Intent(activity.getApplicationContext(), TalsaToActivity.class));
                return;
        }
    }

    /**
     * A failure to show starts the same screen that dismissal would for this index, so the user
     * still reaches it without the ad; unlike dismissal, it neither writes "install_time" nor
     * sends an analytics event.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int index = this.screenIndex;
        MainActivity activity = this.activity;
        switch (index) {

            case 0:
                // The adError parameter goes through NullChecks.checkNotNullParameter under the
                // name "adError" before it is handed to the superclass.
                NullChecks.checkNotNullParameter("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                AppUtils.startActivity(activity, new Intent(activity.getApplicationContext(), PianoActivity.class));
                return;

            case 1:
                NullChecks.checkNotNullParameter("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                AppUtils.startActivity(activity, new Intent(activity.getApplicationContext(), GuitarActivity.class));
                return;

            case 2:
                NullChecks.checkNotNullParameter("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                AppUtils.startActivity(activity, new Intent(activity.getApplicationContext(), XylophoneActivity.class));
                return;

            case 3:
                NullChecks.checkNotNullParameter("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                AppUtils.startActivity(activity, new Intent(activity.getApplicationContext(), DrumKit.class));
                return;

            case 4:
                NullChecks.checkNotNullParameter("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                AppUtils.startActivity(activity, new Intent(activity.getApplicationContext(), TablaActivity.class));
                return;

            default:
                NullChecks.checkNotNullParameter("adError", adError);
                super.onAdFailedToShowFullScreenContent(adError);
                AppUtils.startActivity(activity, new Intent(activity.getApplicationContext(), TalsaToActivity.class));
                return;
        }
    }

    /**
     * Each impression sends an event whose name is chosen by the index and ends in "_imp"; no
     * preference is written, so impressions leave "install_time" as it was.
     */
    @Override
    public final void onAdImpression() {
        int index = this.screenIndex;
        MainActivity activity = this.activity;
        switch (index) {
            case 0:
                super.onAdImpression();
                // Helpers.bundleOf gets the same key and value in every case, so only the event
                // name differs between screens.
                Bundle bundle = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics = activity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "piano_full_imp");
                return;
            case 1:
                super.onAdImpression();
                Bundle bundle2 = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics2 = activity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "guitar_full_imp");
                return;
            case 2:
                super.onAdImpression();
                Bundle bundle3 = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics3 = activity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics3);
                firebaseAnalytics3.a(bundle3, "drumpad_full_imp");
                return;
            case 3:
                super.onAdImpression();
                Bundle bundle4 = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics4 = activity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics4);
                firebaseAnalytics4.a(bundle4, "tabla_full_imp");
                return;
            case 4:
                super.onAdImpression();
                Bundle bundle5 = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics5 = activity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics5);
                firebaseAnalytics5.a(bundle5, "tabla_full_imp");
                return;
            default:
                super.onAdImpression();
                Bundle bundle6 = Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics firebaseAnalytics6 = activity.analytics;
                NullChecks.checkNotNull(firebaseAnalytics6);
                firebaseAnalytics6.a(bundle6, "drumpad_full_imp");
                return;
        }
    }


    /**
     * When the ad appears, sends an event ending in "_show" for the index, for example
     * "piano_full_show" for index 0; like impressions, this path touches neither the preferences
     * nor navigation.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
               int index = this.screenIndex;
               MainActivity activity = this.activity;
               switch (index) {
                   case 0:
                       super.onAdShowedFullScreenContent();
                       Bundle bundle = Helpers.bundleOf("Home_Activity", "Home_Activity");
                       FirebaseAnalytics firebaseAnalytics = activity.analytics;
                       NullChecks.checkNotNull(firebaseAnalytics);
                       firebaseAnalytics.a(bundle, "piano_full_show");
                       return;

                   case 1:
                       super.onAdShowedFullScreenContent();
                       Bundle bundle2 = Helpers.bundleOf("Home_Activity", "Home_Activity");
                       FirebaseAnalytics firebaseAnalytics2 = activity.analytics;
                       NullChecks.checkNotNull(firebaseAnalytics2);
                       firebaseAnalytics2.a(bundle2, "guitar_full_show");
                       return;

                   case 2:
                       super.onAdShowedFullScreenContent();
                       Bundle bundle3 = Helpers.bundleOf("Home_Activity", "Home_Activity");
                       FirebaseAnalytics firebaseAnalytics3 = activity.analytics;
                       NullChecks.checkNotNull(firebaseAnalytics3);
                       firebaseAnalytics3.a(bundle3, "drumpad_full_show");
                       return;

                   case 3:
                       super.onAdShowedFullScreenContent();
                       Bundle bundle4 = Helpers.bundleOf("Home_Activity", "Home_Activity");
                       FirebaseAnalytics firebaseAnalytics4 = activity.analytics;
                       NullChecks.checkNotNull(firebaseAnalytics4);
                       firebaseAnalytics4.a(bundle4, "tabla_full_show");
                       return;

                   case 4:
                       super.onAdShowedFullScreenContent();
                       Bundle bundle5 = Helpers.bundleOf("Home_Activity", "Home_Activity");
                       FirebaseAnalytics firebaseAnalytics5 = activity.analytics;
                       NullChecks.checkNotNull(firebaseAnalytics5);
                       firebaseAnalytics5.a(bundle5, "tabla_full_show");
                       return;

                   default:
                       super.onAdShowedFullScreenContent();
                       Bundle bundle6 = Helpers.bundleOf("Home_Activity", "Home_Activity");
                       FirebaseAnalytics firebaseAnalytics6 = activity.analytics;
                       NullChecks.checkNotNull(firebaseAnalytics6);
                       firebaseAnalytics6.a(bundle6, "drumpad_full_show");
                       return;

               }
    }
}
