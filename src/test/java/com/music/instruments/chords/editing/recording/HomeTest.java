/*
 * Exercises the home screen, the exit page, the rate screen and the push service in Robolectric
 * through each screen's public fields and the started intents. setUp and tearDown reset the static
 * switches that the tests flip: the loading flag, killed processes, ad test fill and the update
 * flag. Background answers are awaited with waitFor, which polls and drains the main looper, and
 * nextScreen pops one started intent per call. Remote config JSON and the posi preference are
 * written before the screen under test is built.
 */
package com.music.instruments.chords.editing.recording;

import static com.music.instruments.chords.editing.recording.InstrumentTesting.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.appupdate.AppUpdateService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;
import com.music.instruments.chords.editing.recording.drum_kit.DrumKit;
import com.music.instruments.chords.editing.recording.drum_machine.TalsaToActivity;
import com.music.instruments.chords.editing.recording.guitar.GuitarActivity;
import com.music.instruments.chords.editing.recording.keyboard.PianoActivity;
import com.music.instruments.chords.editing.recording.tabla.TablaActivity;
import com.music.instruments.chords.editing.recording.xylophone.XylophoneActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The home screen: its tiles, remote config, update check, back on home, exit page, rate screen,
 * push notification; then the exit-page/press-again, posi and star-rating branches.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        SampleApplication.showLoadingOnForeground = true;
        // The exit tests check whether the process was killed, so earlier kills are cleared.
        ShadowProcess.clearKilledProcesses();
    }

    @After
    public void tearDown() {
        MobileAds.setTestFill(false);
        AppUpdateService.testUpdateAvailable = false;
    }

    /** Background work (remote config, update service) answers on the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with 20 ms sleeps, about 4 s in all, draining the main looper each
        // time so answers posted there run, then fails if still not done.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Gives the started screen's class name, or the action for an intent with no component, or
        // null when nothing was started; each call consumes one intent.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    private static void serveRemoteConfig(String json) throws IOException {
        // Overwrites remote_config.json in the app's files directory with the given JSON.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "remote_config.json");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json);
        }
    }

    private static void setPosi(int posi) {
        // commit writes synchronously, so the screen built next reads the new value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("posi", posi).commit();
    }

    private static int posi() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("posi", 0);
    }

    @Test
    public void homeTilesLogShowAdLoadingThenOpenTheirInstrument() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home asks for a permission with request code 3 when it starts.
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestCode);
        // Pops the permission prompt's intent so later checks see only the tile's screen.
        nextScreen(main); // the permission prompt
        int[] tiles = {R.id.home_piano, R.id.home_guitar, R.id.home_xylophone, R.id.home_drums, R.id.home_tabla, R.id.home_elctroDrums};
        String[] events = {"piano_btn_click", "guitar_btn_click", "xylophone_btn_click", "drumkit_btn_click", "tabla_btn_click", "drumpad_btn_click"};
        Class<?>[] screens = {PianoActivity.class, GuitarActivity.class, XylophoneActivity.class, DrumKit.class, TablaActivity.class, TalsaToActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            List<FirebaseAnalytics.Event> logged = main.analytics.getEvents();
            assertEquals(events[i], logged.get(logged.size() - 1).name);
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // After 5900 ms the loading dialog is still up and nothing has opened; at 6000 ms it
            // closes and the instrument starts.
            idle(5900);
            assertNull(nextScreen(main));
            idle(100);
            assertFalse(dialog.isShowing());
            assertEquals(screens[i].getName(), nextScreen(main));
        }
    }

    @Test
    public void homeTileShowsTheLoadedAdThenOpensTheInstrument() {
        // With an ad loaded, the tile logs the ad impression instead and still opens the guitar
        // screen after 6000 ms.
        MobileAds.setTestFill(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_guitar).performClick();
        idle(6000);
        List<FirebaseAnalytics.Event> logged = main.analytics.getEvents();
        assertEquals("guitar_full_imp", logged.get(logged.size() - 1).name);
        assertTrue(main.preferences.getLong("install_time", 0) > 0);
        assertEquals(GuitarActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void drumKitBannerLogsUnderTheDrumKitsNames() {
        DrumKit kit = Robolectric.buildActivity(DrumKit.class).setup().get();
        // A banner listener bound to the drum kit must log its clicks under the drum kit's event
        // name.
        new app.ads.BannerAdListener(kit, 0).onAdClicked();
        List<FirebaseAnalytics.Event> logged = kit.analytics.getEvents();
        assertEquals("Drumkit_ban_click", logged.get(logged.size() - 1).name);
    }

    @Test
    public void remoteConfigFetchSetsExitPageAndAdInterval() throws Exception {
        serveRemoteConfig("{\"Band_ExitPage\": false, \"Band_ad_interval\": 60}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An ad interval of 60 shows the fetch has been applied, and only then is the exit-page
        // flag checked.
        waitFor(() -> main.installAgeThreshold == 60);
        assertFalse(main.exitPageEnabled);
        assertFalse(MainActivity.remoteConfig.getBoolean("Band_ExitPage"));
    }

    @Test
    public void updateCheckStartsTheImmediateUpdateFlow() throws Exception {
        AppUpdateService.testUpdateAvailable = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shadowOf(main).getLastIntentSenderRequest() != null);
        // The update flow is started for a result with request code 123.
        assertEquals(123, shadowOf(main).getLastIntentSenderRequest().requestCode);
        // Drains every intent started so far so the next checks see only the result's effect.
        while (nextScreen(main) != null) {
        }
        main.onActivityResult(123, Activity.RESULT_OK, null);
        assertNull(nextScreen(main));
        // An accepted update starts nothing, while a cancelled one sends the app back to
        // SplashActivity.
        main.onActivityResult(123, Activity.RESULT_CANCELED, null);
        assertEquals(SplashActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void backOnHomeOpensTheExitPageByDefault() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals(ExitPage.class.getName(), nextScreen(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnHomeWithoutExitPageAsksToPressAgainThenLeaves() throws Exception {
        serveRemoteConfig("{\"Band_ExitPage\": false, \"Band_ad_interval\": 60}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.installAgeThreshold == 60);
        main.onBackPressed();
        assertEquals("Press again to exit App.", ShadowToast.getTextOfLatestToast());
        // Waiting 2100 ms lets the press-again window run out, so the next back press only warns
        // again. The third press, made within the window, leaves: home intent, killed process and
        // finishing screen.
        idle(2100);
        main.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals(Intent.ACTION_MAIN, nextScreen(main));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitPageYesOpensRateScreenBelowFivePosiAndLeavesFromFive() {
        // With posi at 4 the Yes button opens the rate screen; at 5 it leaves the app.
        setPosi(4);
        ExitPage page = Robolectric.buildActivity(ExitPage.class).setup().get();
        page.findViewById(R.id.yes).performClick();
        assertEquals(RateActivity.class.getName(), nextScreen(page));

        setPosi(5);
        page.findViewById(R.id.yes).performClick();
        assertEquals(Intent.ACTION_MAIN, nextScreen(page));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(page.isFinishing());
    }

    @Test
    public void exitPageNoGoesHomeAndBackFollowsExitAttempts() {
        ExitPage page = Robolectric.buildActivity(ExitPage.class).setup().get();
        // At the default attempt count back opens the rate screen; at 5 attempts back leaves.
        page.onBackPressed();
        assertEquals(RateActivity.class.getName(), nextScreen(page));
        page.exitAttempts = 5;
        page.onBackPressed();
        assertEquals(Intent.ACTION_MAIN, nextScreen(page));

        ExitPage other = Robolectric.buildActivity(ExitPage.class).setup().get();
        other.findViewById(R.id.no).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(other));
        assertTrue(other.isFinishing());
    }

    @Test
    public void rateScreenCountsOpeningsAndCloses() {
        setPosi(2);
        RateActivity rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        // Opening the rate screen adds one to posi, so 2 becomes 3.
        assertEquals(3, posi());
        rate.findViewById(R.id.dia_close).performClick();
        assertTrue(rate.isFinishing());
    }

    @Test
    public void fiveStarsStorePosiFiftyAndLeave() {
        RateActivity rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        rate.ratingBar.setRating(5f);
        rate.findViewById(R.id.rate_button).performClick();
        // Five stars store posi 50 at once.
        assertEquals(50, posi());
        // The screen stays until the review request has been answered.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Draining the looper delivers the review answer, and only then does the screen leave.
        idle(0);
        assertEquals(Intent.ACTION_MAIN, nextScreen(rate));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(rate.isFinishing());
    }

    @Test
    public void fewerStarsThankAndLeaveWhileNoStarsAskForARating() {
        RateActivity rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        // With no stars, a toast asks for a rating and the screen stays; 4.5 stars thank the user
        // and leave.
        rate.findViewById(R.id.rate_button).performClick();
        assertEquals(rate.getString(R.string.toast_rate_select_rate), ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());

        rate.ratingBar.setRating(4.5f);
        rate.findViewById(R.id.rate_button).performClick();
        assertEquals(rate.getString(R.string.toast_rate_selected), ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_MAIN, nextScreen(rate));
        assertTrue(rate.isFinishing());
    }

    @Test
    public void pushMessageWithNotificationPostsItOnTheDefaultChannel() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        // The gcm.n title and body keys form the message's notification part. The second message,
        // with an empty bundle, has none, so exactly one notification is posted.
        data.putString("gcm.n.title", "New songs");
        data.putString("gcm.n.body", "Try the tabla");
        service.onMessageReceived(new RemoteMessage(data));
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        NotificationManager manager = (NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("default_channel", posted.get(0).getChannelId());
        assertEquals("New songs", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("Try the tabla", shadowOf(posted.get(0)).getContentText().toString());
    }
}
