/*
 * Handles a home-screen button click for MainActivity, with index choosing the instrument: 0
 * piano, 1 guitar, 2 xylophone, 3 drum kit, 4 tabla, and any other value the TalsaToActivity
 * screen. Each branch passes a bundle and a button-specific event name to the activity's
 * FirebaseAnalytics object. It then compares the value AppUtils.secondsSince returns for the
 * stored install_time with the activity's installAgeThreshold. At or above the threshold it loads
 * an interstitial, shows a progress dialog that cannot be cancelled, and 6000 ms later runs an
 * InstrumentLauncher with the activity, the dialog and a launcher code. Below the threshold it
 * starts the instrument's activity at once through AppUtils.startActivity.
 */
package app.playback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.util.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.instruments.chords.editing.recording.MainActivity;
import com.music.instruments.chords.editing.recording.drum_kit.DrumKit;
import com.music.instruments.chords.editing.recording.drum_machine.TalsaToActivity;
import com.music.instruments.chords.editing.recording.guitar.GuitarActivity;
import com.music.instruments.chords.editing.recording.keyboard.PianoActivity;
import com.music.instruments.chords.editing.recording.tabla.TablaActivity;
import com.music.instruments.chords.editing.recording.xylophone.XylophoneActivity;

import java.util.concurrent.TimeUnit;

import config.AdConfig;

public final class NavClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Chooses the branch in onClick; any value outside 0 to 4 takes the default branch.
     */
    public final int index;

    public NavClickListener(MainActivity activity ,int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // default sits first in the source, but Java still matches cases 0 to 4 before falling
        // back to it, so its placement changes nothing.
        switch(index) {
            default:{
                AdConfig remoteConfig = MainActivity.remoteConfig;
                // The same bundle is built in every branch; only the event name passed next
                // differs.
                Bundle bundle = app.util.Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics analytics = activity.analytics;
                analytics.a(bundle, "drumpad_btn_click");

                SharedPreferences preferences = activity.preferences;
                // A missing install_time reads as 0L. When the result reaches installAgeThreshold,
                // an interstitial loads first; otherwise the activity opens at once.
                if (AppUtils.secondsSince(preferences.getLong("install_time", 0L), TimeUnit.MILLISECONDS)
                        >= activity.installAgeThreshold) {
                    // The threshold test is inclusive: with a threshold of 3, a result of 3 takes
                    // this ad path and a result of 2 opens the screen directly.
                    activity.loadInterstitialAd();
                    ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setMessage("Ad Loading...");
                    // With cancelable set to false, the back key and outside taps cannot close the
                    // dialog, so it stays up until code dismisses it.
                    dialog.setCancelable(false);
                    // The Handler created next is tied to the looper of the clicking thread. Its
                    // runnable runs after a fixed 6000 ms, whether or not the ad has loaded by
                    // then, and carries launcher code 2 for this default screen.
                    dialog.show();
                    (new Handler()).postDelayed(new InstrumentLauncher(activity, dialog, 2), 6000L);
                } else {
                    // The Intent is built from the application context, but the activity itself is
                    // what AppUtils.startActivity receives.
                    AppUtils.startActivity(
                            activity,
                            new Intent(activity.getApplicationContext(), TalsaToActivity.class)
                    );
                }
                // Each branch returns, so no case falls through into the next.
                return;
            }

            case 0:{
                AdConfig remoteConfig = MainActivity.remoteConfig;
                Bundle bundle = app.util.Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics analytics = activity.analytics;
                analytics.a(bundle, "piano_btn_click");
                SharedPreferences preferences = activity.preferences;
                if (AppUtils.secondsSince(preferences.getLong("install_time", 0L), TimeUnit.MILLISECONDS)
                        >= activity.installAgeThreshold) {
                    activity.loadInterstitialAd();
                    ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setMessage("Ad Loading...");
                    dialog.setCancelable(false);
                    // Piano uses launcher code 0, which matches its index; the other instruments
                    // use codes that differ from their index.
                    dialog.show();
                    (new Handler()).postDelayed(new InstrumentLauncher(activity, dialog,
                            0),  6000L);
                } else {
                    Intent intent = new Intent(activity.getApplicationContext(), PianoActivity.class);
                    AppUtils.startActivity(activity, intent);
                }
                return;
            }

            case 1:{
                AdConfig remoteConfig = MainActivity.remoteConfig;
                Bundle bundle = app.util.Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics analytics = activity.analytics;
                analytics.a(bundle, "guitar_btn_click");
                SharedPreferences preferences = activity.preferences;
                if (AppUtils.secondsSince(preferences.getLong("install_time", 0L), TimeUnit.MILLISECONDS)
                        >= activity.installAgeThreshold) {
                    activity.loadInterstitialAd();
                    ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setMessage("Ad Loading...");
                    dialog.setCancelable(false);
                    // Guitar is index 1 but launcher code 4.
                    dialog.show();
                    (new Handler()).postDelayed(new InstrumentLauncher(activity, dialog,
                            4),  6000L);
                } else {
                    Intent intent = new Intent(activity.getApplicationContext(), GuitarActivity.class);
                    AppUtils.startActivity(activity, intent);
                }
                return;
            }
            case 2:{
                AdConfig remoteConfig = MainActivity.remoteConfig;
                Bundle bundle = app.util.Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics analytics = activity.analytics;
                analytics.a(bundle, "xylophone_btn_click");

                SharedPreferences preferences = activity.preferences;
                if (AppUtils.secondsSince(preferences.getLong("install_time", 0L), TimeUnit.MILLISECONDS)
                        >= activity.installAgeThreshold) {
                    activity.loadInterstitialAd();
                    ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setMessage("Ad Loading...");
                    dialog.setCancelable(false);
                    // Xylophone is index 2 but launcher code 1.
                    dialog.show();
                    (new Handler()).postDelayed(new InstrumentLauncher(activity, dialog, 1), 6000L);
                } else {
                    AppUtils.startActivity(
                            activity,
                            new Intent(activity.getApplicationContext(), XylophoneActivity.class)
                    );
                }
                return;
            }

            case 3:{
                AdConfig remoteConfig2 = MainActivity.remoteConfig;
                Bundle bundle = app.util.Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics analytics = activity.analytics;
                analytics.a(bundle, "drumkit_btn_click");

                SharedPreferences preferences = activity.preferences;
                if (AppUtils.secondsSince(preferences.getLong("install_time", 0L), TimeUnit.MILLISECONDS)
                        >= activity.installAgeThreshold) {
                    activity.loadInterstitialAd();
                    ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setMessage("Ad Loading...");
                    dialog.setCancelable(false);
                    // Drum kit is index 3 but launcher code 5.
                    dialog.show();
                    (new Handler()).postDelayed(new InstrumentLauncher(activity, dialog, 5), 6000L);
                } else {
                    AppUtils.startActivity(
                            activity,
                            new Intent(activity.getApplicationContext(), DrumKit.class)
                    );
                }
                return;
            }

            case 4:{
                AdConfig remoteConfig3 = MainActivity.remoteConfig;
                Bundle bundle = app.util.Helpers.bundleOf("Home_Activity", "Home_Activity");
                FirebaseAnalytics analytics = activity.analytics;
                analytics.a(bundle, "tabla_btn_click");

                SharedPreferences preferences = activity.preferences;
                if (AppUtils.secondsSince(preferences.getLong("install_time", 0L), TimeUnit.MILLISECONDS)
                        >= activity.installAgeThreshold) {
                    activity.loadInterstitialAd();
                    ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setMessage("Ad Loading...");
                    dialog.setCancelable(false);
                    // Tabla is index 4 but launcher code 3.
                    dialog.show();
                    (new Handler()).postDelayed(new InstrumentLauncher(activity, dialog, 3), 6000L);
                } else {
                    AppUtils.startActivity(
                            activity,
                            new Intent(activity.getApplicationContext(), TablaActivity.class)
                    );
                }
                return;
            }
        }

    }
}
