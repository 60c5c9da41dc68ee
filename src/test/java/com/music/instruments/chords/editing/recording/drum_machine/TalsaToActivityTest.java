/*
 * Robolectric tests for the TalsaToActivity pad screen. Each pad is driven by touch down and up,
 * which plays its sound, swaps its background and sets its icon. The rest cover recording with
 * save, cancel and discard, recorder failures, the drawer, back with an install-age-gated
 * full-screen ad, opening the recordings list, the remote-config banner, and freeing resources on
 * destroy. start clears the static MainActivity.remoteConfig and builds a fresh resumed screen
 * before each test. noFill turns ad test fill off afterwards so no test inherits a fill.
 */
package com.music.instruments.chords.editing.recording.drum_machine;

import static com.music.instruments.chords.editing.recording.InstrumentTesting.assertSaveRefusals;
import static com.music.instruments.chords.editing.recording.InstrumentTesting.released;
import static com.music.instruments.chords.editing.recording.InstrumentTesting.save;
import static com.music.instruments.chords.editing.recording.InstrumentTesting.started;
import static com.music.instruments.chords.editing.recording.InstrumentTesting.switchedOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaRecorder;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.music.instruments.chords.editing.recording.MainActivity;
import com.music.instruments.chords.editing.recording.FailingRecorder;
import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.RateActivity;
import com.music.instruments.chords.editing.recording.TalsaTo_RecordList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TalsaToActivityTest {
    /**
     * The twelve pad view ids, in the same order as SOUNDS, so PADS[i] must play SOUNDS[i].
     */
    private static final int[] PADS = {R.id.hat1_button, R.id.rim_button, R.id.hat2_button, R.id.hat3_button,
            R.id.sdstl1_button, R.id.sdstl2_button, R.id.sdstl3_button, R.id.sdstl4_button,
            R.id.crash1_button, R.id.snare_button, R.id.crash2_button, R.id.crash3_button};
    private static final int[] SOUNDS = {R.raw.padicon_1, R.raw.padicon_2, R.raw.padicon_3, R.raw.padicon_4,
            R.raw.padicon_5, R.raw.padicon_6, R.raw.padicon_7, R.raw.padicon_8,
            R.raw.padicon_9, R.raw.padicon_10, R.raw.padicon_11, R.raw.padicon_12};
    /**
     * Only the first eight pads have an icon; ICONS, IDLE and PRESSED share that index, so pads 8
     * to 11 change no icon.
     */
    private static final int[] ICONS = {R.id.padicon_1, R.id.padicon_2, R.id.padicon_3, R.id.padicon_4,
            R.id.padicon_5, R.id.padicon_6, R.id.padicon_7, R.id.padicon_8};
    private static final int[] IDLE = {R.drawable.padicon_1, R.drawable.padicon_2, R.drawable.padicon_3,
            R.drawable.padicon_4, R.drawable.padicon_5, R.drawable.padicon_6, R.drawable.padicon_7, R.drawable.padicon_8};
    private static final int[] PRESSED = {R.drawable.padicon_1_1, R.drawable.padicon_2_1, R.drawable.padicon_3_1,
            R.drawable.padicon_4_1, R.drawable.padicon_5_1, R.drawable.padicon_6_1, R.drawable.padicon_7_1,
            R.drawable.padicon_8_1};

    /**
     * The screen under test; tests that need a fresh instance replace it.
     */
    private TalsaToActivity pads;

    @Before
    public void start() {
        // remoteConfig is static, so clearing it keeps a config set by the banner test from
        // switching the banner on in other tests.
        MainActivity.remoteConfig = null;
        pads = Robolectric.buildActivity(TalsaToActivity.class).setup().get();
    }

    @After
    public void noFill() {
        MobileAds.setTestFill(false);
    }

    private void click(int id) {
        pads.findViewById(id).performClick();
        // Runs the work the click posted, so its effects can be asserted straight away.
        ShadowLooper.idleMainLooper();
    }

    private void touch(int id, int action) {
        // The pads respond to raw touch events rather than clicks; dispatchTouchEvent must return
        // true, meaning the pad consumed the event.
        assertTrue(pads.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, 0f, 0f, 0)));
    }

    private static int res(Drawable drawable) {
        // Gives the resource id a drawable was inflated from, so images can be compared by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private Dialog recordAndStop() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        // The first click starts recording and shows the timer and the pause drawable; the second
        // click stops it.
        click(R.id.record_btn);
        assertTrue(pads.isRecording);
        assertEquals(View.VISIBLE, pads.recordingTimer.getVisibility());
        assertEquals(R.drawable.piano_pause, res(((ImageView) pads.findViewById(R.id.record_btn)).getDrawable()));
        click(R.id.record_btn);
        assertFalse(pads.isRecording);
        assertTrue(new File(pads.recordingName).createNewFile()); // MediaRecorder writes no file here
        // Stopping opens the save dialog, which is handed back to the test.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachPadLightsPlaysItsSoundAndSwapsItsOwnIcon() {
        ShadowSoundPool sounds = shadowOf(pads.soundPool);
        for (int i = 0; i < PADS.length; i++) {
            // Cleared for each pad so the check only sees sounds played by this touch.
            sounds.clearPlayed();
            touch(PADS[i], MotionEvent.ACTION_DOWN);
            for (int j = 0; j < SOUNDS.length; j++) {
                // Exactly one sound plays per touch: the one at the same index as the pad.
                assertEquals(i == j, sounds.wasResourcePlayed(SOUNDS[j]));
            }
            // While held, the pad shows the pad_2 background.
            assertEquals(R.drawable.pad_2, res(pads.findViewById(PADS[i]).getBackground()));
            for (int j = 0; j < ICONS.length; j++) {
                ImageView icon = pads.findViewById(ICONS[j]);
                // Only the icon at the pad's own index turns to its pressed drawable; for pads 8
                // to 11 every icon stays idle.
                assertEquals(i == j ? PRESSED[j] : IDLE[j], res(icon.getDrawable()));
            }
            touch(PADS[i], MotionEvent.ACTION_UP);
            // Releasing restores the pad_1 background, and the pad's icon, if it has one, goes
            // back to idle.
            assertEquals(R.drawable.pad_1, res(pads.findViewById(PADS[i]).getBackground()));
            if (i < ICONS.length) {
                assertEquals(IDLE[i], res(((ImageView) pads.findViewById(ICONS[i])).getDrawable()));
            }
        }
    }

    @Test
    public void recordThenSaveRenamesTheRecording() throws Exception {
        Dialog dialog = recordAndStop();
        File recorded = new File(pads.recordingName);
        // Ample space (10000 of 10000 blocks), so only the name decides the outcome.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        // A name that already ends in .mp3 must give beat.mp3 in the folder, not a doubled
        // extension.
        save(dialog, "beat.mp3");
        // Saving renames the file, so nothing remains at the take's original path.
        assertFalse(recorded.exists());
        assertTrue(new File(pads.folder, "beat.mp3").exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelDiscardsTheRecording() throws Exception {
        Dialog dialog = recordAndStop();
        dialog.findViewById(R.id.cancel).performClick();
        // Cancel deletes the take and closes the dialog.
        assertFalse(new File(pads.recordingName).exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void aFailingRecorderIsReleasedAndNothingIsOfferedForSaving() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        // FailingRecorder.failing picks which recorder step throws; after a single record click
        // that fails at prepare or start, the screen is not recording and holds no recorder.
        for (String step : new String[]{"prepare", "start"}) {
            FailingRecorder.failing = step;
            click(R.id.record_btn);
            FailingRecorder.assertFailedAndIdle(pads);
            assertFalse(pads.isRecording);
            assertNull(pads.recorder);
        }
        // A stop failure needs a recording that has started, so the take file is made between the
        // two clicks to check that it gets deleted.
        FailingRecorder.failing = "stop";
        click(R.id.record_btn);
        File recorded = new File(pads.recordingName);
        assertTrue(recorded.createNewFile()); // MediaRecorder writes no file here
        click(R.id.record_btn);
        FailingRecorder.assertFailedAndIdle(pads);
        assertNull(pads.recorder);
        assertFalse(recorded.exists());
        // A failed take must not offer a save dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStopThatFailsFreesTheRecorderDeletesTheFileAndSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        click(R.id.record_btn);
        File broken = new File(pads.recordingName);
        assertTrue(broken.createNewFile());
        // The running recorder is replaced with one whose stop throws, and stopRecording is called
        // directly.
        pads.recorder = new MediaRecorder() {
            @Override
            public void stop() {
                throw new RuntimeException("stop failed"); // as when stopped right after start
            }
        };
        pads.stopRecording();
        assertNull(pads.recorder);
        assertFalse(pads.isRecording);
        assertFalse(broken.exists());
        // A failed stop must free the recorder, clear isRecording, delete the partial file and
        // show this toast.
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveAsksForAMissingNameAndTellsWhyItFailed() throws Exception {
        Dialog dialog = recordAndStop();
        File recorded = new File(pads.recordingName);
        assertSaveRefusals(dialog, recorded, "beat");
    }

    @Test
    public void menuTogglesTheDrawerStoppingARecording() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        click(R.id.record_btn);
        // Opening the drawer mid-recording stops the recording before the drawer shows.
        click(R.id.open6);
        assertFalse(pads.isRecording);
        assertTrue(pads.drawerLayout.isOpen());
        click(R.id.dmclose);
        assertFalse(pads.drawerLayout.isOpen());
        // The second drawer item starts the rate screen.
        click(R.id.dpitem2);
        assertEquals(RateActivity.class.getName(), started(pads));
    }

    @Test
    public void backArrowAndSystemBackLeave() {
        click(R.id.back_btn6);
        assertTrue(pads.isFinishing());
        TalsaToActivity other = Robolectric.buildActivity(TalsaToActivity.class).setup().get();
        // With the drawer closed, system back finishes the screen.
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void leavingShowsTheAdOnlyOnceTheInstallAgeIsReached() {
        pads.fullAdEnabled = true;
        // The ad is enabled, but an install age of Long.MAX_VALUE is never reached, so back leaves
        // at once with no ad.
        pads.installAgeThreshold = Long.MAX_VALUE;
        click(R.id.back_btn6);
        assertTrue(pads.isFinishing());

        pads = Robolectric.buildActivity(TalsaToActivity.class).setup().get();
        pads.fullAdEnabled = true;
        // With the default threshold and no fill, the screen waits for an ad instead of finishing,
        // and it leaves once 6 seconds of looper time have passed.
        click(R.id.back_btn6);
        assertFalse(pads.isFinishing());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(pads.isFinishing()); // no ad filled: leaves after the wait

        // With fill, the ad is shown and dismissed within 6 seconds, and install_time is
        // afterwards present in the screen's preferences.
        MobileAds.setTestFill(true);
        pads = Robolectric.buildActivity(TalsaToActivity.class).setup().get();
        pads.fullAdEnabled = true;
        click(R.id.back_btn6);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(pads.isFinishing()); // ad shown and dismissed
        assertTrue(pads.preferences.getLong("install_time", 0L) > 0L);
    }

    @Test
    public void recordingsOpenAtOnceWhenEmptyOrTooEarlyElseAfterTheAdWait() throws Exception {
        // With an empty recordings folder, the list opens immediately.
        click(R.id.dpitem1);
        assertEquals(TalsaTo_RecordList.class.getName(), started(pads));
        File folder = new File(pads.getExternalFilesDir(null), "TalsaTo_recordings");
        // One take in TalsaTo_recordings under the external files dir makes the folder non-empty.
        assertTrue(new File(folder, "take.mp3").createNewFile());
        // An unreachable install age still opens the list at once.
        pads.installAgeThreshold = Long.MAX_VALUE;
        click(R.id.dpitem1);
        assertEquals(TalsaTo_RecordList.class.getName(), started(pads));
        pads.installAgeThreshold = 0L;
        MobileAds.setTestFill(true);
        // With the age reached and fill on, nothing starts until the 6-second idle lets the ad
        // run; only then does the list open.
        click(R.id.dpitem1);
        assertNull(started(pads));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(TalsaTo_RecordList.class.getName(), started(pads));
        assertTrue(pads.preferences.getLong("install_time", 0L) > 0L); // the ad was shown first
    }

    @Test
    public void bannerShowsOnlyWhenSwitchedOn() throws Exception {
        // With no remote config, the banner is hidden.
        assertEquals(View.GONE, pads.findViewById(R.id.banner4).getVisibility());
        // Band_electrodrum_banAd is switched on and test fill enabled before a new screen is
        // built, since the first screen was created without them.
        MainActivity.remoteConfig = switchedOn("Band_electrodrum_banAd");
        MobileAds.setTestFill(true);
        pads = Robolectric.buildActivity(TalsaToActivity.class).setup().get();
        // Lets the ad load callback run so the AdView lands in its container.
        ShadowLooper.idleMainLooper();
        ViewGroup container = pads.findViewById(R.id.ad_view_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, pads.findViewById(R.id.banner4).getVisibility());
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesIt() {
        click(R.id.open6);
        // Back with the drawer open only closes the drawer and keeps the screen.
        pads.onBackPressed();
        assertFalse(pads.drawerLayout.isOpen());
        assertFalse(pads.isFinishing());
    }

    @Test
    public void leavingWithoutBackStopsTheRecordingAndFreesTheSounds() {
        ActivityController<TalsaToActivity> screen = Robolectric.buildActivity(TalsaToActivity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        screen.get().findViewById(R.id.record_btn).performClick();
        // Kept before destroy so the released check reads the recorder the screen was using.
        MediaRecorder recorder = screen.get().recorder;
        // Destroy without back must still stop recording and release both the recorder and the
        // sound pool.
        screen.destroy();
        assertTrue(released(recorder, screen.get().soundPool));
    }
}
