/*
 * Robolectric tests for the DrumKit screen. They cover pads playing through its SoundPool, and
 * recording through MediaRecorder followed by save, cancel or discard. They also cover recorder
 * failures at prepare, start and stop, the side drawer, and leaving with a full-screen ad gated by
 * install age. The rest check opening the recordings list, the remote-config banner, and freeing
 * resources on destroy. start clears the static MainActivity.remoteConfig and builds a fresh
 * resumed screen before each test, and noFill turns ad test fill off afterwards.
 */
package com.music.instruments.chords.editing.recording.drum_kit;

import static com.music.instruments.chords.editing.recording.InstrumentTesting.assertSaveRefusals;
import static com.music.instruments.chords.editing.recording.InstrumentTesting.released;
import static com.music.instruments.chords.editing.recording.InstrumentTesting.save;
import static com.music.instruments.chords.editing.recording.InstrumentTesting.started;
import static com.music.instruments.chords.editing.recording.InstrumentTesting.switchedOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.music.instruments.chords.editing.recording.Drum_Kit_RecordList;
import com.music.instruments.chords.editing.recording.MainActivity;
import com.music.instruments.chords.editing.recording.FailingRecorder;
import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.RateActivity;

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
public class DrumKitTest {
    /**
     * The screen under test; tests that need a fresh instance replace it.
     */
    private DrumKit kit;

    @Before
    public void start() {
        // remoteConfig is static, so a config set by the banner test would otherwise leak into
        // later tests and switch the banner on.
        MainActivity.remoteConfig = null;
        kit = Robolectric.buildActivity(DrumKit.class).setup().get();
    }

    @After
    public void noFill() {
        MobileAds.setTestFill(false);
    }

    private void click(int id) {
        kit.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper, so the test sees the result straight
        // after the click.
        ShadowLooper.idleMainLooper();
    }

    private Dialog recordAndStop() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        // The first click starts recording: the chronometer appears and the button shows the pause
        // drawable; the second click stops it.
        click(R.id.record_btn);
        assertTrue(kit.isRecording);
        assertEquals(View.VISIBLE, kit.chronometer.getVisibility());
        assertEquals(R.drawable.piano_pause, shadowOf(((ImageView) kit.findViewById(R.id.record_btn)).getDrawable()).getCreatedFromResId());
        click(R.id.record_btn);
        assertFalse(kit.isRecording);
        assertTrue(new File(kit.recordingName).createNewFile()); // MediaRecorder writes no file here
        // Stopping opens the save dialog, and getLatestDialog hands that dialog back to the test.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachPadPulsesAndPlaysItsDrum() {
        // Each row pairs a pad's view id with the raw sound it must play; middle_bass and
        // middle_bass1 share the same sound.
        int[][] pads = {
                {R.id.middle_bass, R.raw.middle_bass}, {R.id.middle_bass1, R.raw.middle_bass},
                {R.id.left_hightom1, R.raw.left_hightom_1}, {R.id.left_snaredrum2, R.raw.left_snaredrum_2},
                {R.id.left_cymbol1, R.raw.leftcymbal_1}, {R.id.left_cymbol2, R.raw.leftcymbal_2},
                {R.id.right_middtom1, R.raw.right_midtom_1}, {R.id.right_floortom2, R.raw.right_floortom_2},
                {R.id.right_cymbol1, R.raw.rightcymbal_1}, {R.id.right_cymbol2, R.raw.rightcymbal_2},
                {R.id.right_maracas, R.raw.right_maracas}};
        ShadowSoundPool sounds = shadowOf(kit.soundPool);
        for (int[] pad : pads) {
            // Clearing before each click lets the inner loop check that only this pad's sound
            // played; for the two bass pads both rows match, because their sounds are equal.
            sounds.clearPlayed();
            kit.findViewById(pad[0]).performClick();
            for (int[] other : pads) {
                assertEquals(other[1] == pad[1], sounds.wasResourcePlayed(other[1]));
            }
        }
        // Only the last pad clicked, the maracas, is checked for the shared press animation.
        assertSame(kit.pressAnimation, kit.findViewById(R.id.right_maracas).getAnimation());
    }

    @Test
    public void recordThenSaveRenamesTheRecording() throws Exception {
        Dialog dialog = recordAndStop();
        File recorded = new File(kit.recordingName);
        // Ample free space (10000 of 10000 blocks), so the save is not refused for space.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        // A name that already ends in .mp3 still yields groove.mp3 in the screen's folder, with no
        // second extension.
        save(dialog, "groove.mp3");
        // Saving renames the file, so the take's original path is gone.
        assertFalse(recorded.exists());
        assertTrue(new File(kit.folder, "groove.mp3").exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelDiscardsTheRecording() throws Exception {
        Dialog dialog = recordAndStop();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(new File(kit.recordingName).exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void aFailingRecorderIsReleasedAndNothingIsOfferedForSaving() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        // FailingRecorder.failing names the recorder step that throws; a failure at prepare or
        // start must leave the screen not recording and holding no recorder after one click.
        for (String step : new String[]{"prepare", "start"}) {
            FailingRecorder.failing = step;
            click(R.id.record_btn);
            FailingRecorder.assertFailedAndIdle(kit);
            assertFalse(kit.isRecording);
            assertNull(kit.recorder);
        }
        // A stop failure needs a recording that has started, so it takes two clicks; the take file
        // is created between them so its deletion can be checked.
        FailingRecorder.failing = "stop";
        click(R.id.record_btn);
        File recorded = new File(kit.recordingName);
        assertTrue(recorded.createNewFile()); // MediaRecorder writes no file here
        click(R.id.record_btn);
        FailingRecorder.assertFailedAndIdle(kit);
        assertNull(kit.recorder);
        assertFalse(recorded.exists());
        // A failed take opens no save dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStopThatFailsFreesTheRecorderDeletesTheFileAndSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        click(R.id.record_btn);
        File broken = new File(kit.recordingName);
        assertTrue(broken.createNewFile());
        // The live recorder is swapped for one whose stop throws, and stopRecording is called
        // directly rather than through the button.
        kit.recorder = new MediaRecorder() {
            @Override
            public void stop() {
                throw new RuntimeException("stop failed"); // as when stopped right after start
            }
        };
        kit.stopRecording();
        assertNull(kit.recorder);
        assertFalse(kit.isRecording);
        assertFalse(broken.exists());
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveAsksForAMissingNameAndTellsWhyItFailed() throws Exception {
        Dialog dialog = recordAndStop();
        File recorded = new File(kit.recordingName);
        assertSaveRefusals(dialog, recorded, "groove");
    }

    @Test
    public void menuTogglesTheDrawerStoppingARecording() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        click(R.id.record_btn);
        // Opening the drawer while recording stops the recording.
        click(R.id.open2);
        assertFalse(kit.isRecording);
        assertTrue(kit.drawerLayout.isOpen());
        click(R.id.dkclose);
        assertFalse(kit.drawerLayout.isOpen());
        // The drawer's second item opens the rate screen.
        click(R.id.dkitem2);
        assertEquals(RateActivity.class.getName(), started(kit));
    }

    @Test
    public void backArrowAndSystemBackLeave() {
        click(R.id.back_btn4);
        assertTrue(kit.isFinishing());
        DrumKit other = Robolectric.buildActivity(DrumKit.class).setup().get();
        // With the drawer closed, system back finishes the screen.
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void leavingShowsTheAdOnlyOnceTheInstallAgeIsReached() {
        kit.setShowFullAd(true);
        // With the ad on but an install age of Long.MAX_VALUE, the threshold is never reached, so
        // back finishes at once with no ad.
        kit.minInstallTime = Long.MAX_VALUE;
        click(R.id.back_btn4);
        assertTrue(kit.isFinishing());

        kit = Robolectric.buildActivity(DrumKit.class).setup().get();
        kit.setShowFullAd(true);
        // With the default install age and no fill, back does not finish straight away; the screen
        // waits, and after 6 seconds of looper time it leaves anyway.
        click(R.id.back_btn4);
        assertFalse(kit.isFinishing());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(kit.isFinishing()); // no ad filled: leaves after the wait

        // With fill on, the ad is shown and dismissed within the same 6 seconds, and install_time
        // is then found in the screen's preferences.
        MobileAds.setTestFill(true);
        kit = Robolectric.buildActivity(DrumKit.class).setup().get();
        kit.setShowFullAd(true);
        click(R.id.back_btn4);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(kit.isFinishing()); // ad shown and dismissed
        assertTrue(kit.preferences.getLong("install_time", 0L) > 0L);
    }

    @Test
    public void recordingsOpenAtOnceWhenEmptyOrTooEarlyElseAfterTheAdWait() throws Exception {
        // With the recordings folder still empty, the list opens at once.
        click(R.id.dkitem1);
        assertEquals(Drum_Kit_RecordList.class.getName(), started(kit));
        File folder = new File(kit.getExternalFilesDir(null), "Drumkit_recordings");
        // One take in Drumkit_recordings under the external files dir makes the list non-empty, so
        // the ad rules now apply.
        assertTrue(new File(folder, "take.mp3").createNewFile());
        // The install age is not reached, so the list still opens at once.
        kit.minInstallTime = Long.MAX_VALUE;
        click(R.id.dkitem1);
        assertEquals(Drum_Kit_RecordList.class.getName(), started(kit));
        kit.minInstallTime = 0L;
        MobileAds.setTestFill(true);
        // With the install age reached and an ad filled, the list waits for the ad: nothing has
        // started until the 6-second idle.
        click(R.id.dkitem1);
        assertNull(started(kit));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Drum_Kit_RecordList.class.getName(), started(kit));
        assertTrue(kit.preferences.getLong("install_time", 0L) > 0L); // the ad was shown first
    }

    @Test
    public void bannerShowsOnlyWhenSwitchedOn() throws Exception {
        // With remoteConfig cleared, the banner stays hidden.
        assertEquals(View.GONE, kit.findViewById(R.id.banner2).getVisibility());
        // A config with Band_drum_banAd switched on in its defaults, plus test fill, is in place
        // before a new screen is built, because the first screen was built without it.
        MainActivity.remoteConfig = switchedOn("Band_drum_banAd");
        MobileAds.setTestFill(true);
        kit = Robolectric.buildActivity(DrumKit.class).setup().get();
        // Lets the banner's load callback run so the AdView is in its container.
        ShadowLooper.idleMainLooper();
        ViewGroup container = kit.findViewById(R.id.ad_view_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, kit.findViewById(R.id.banner2).getVisibility());
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesIt() {
        click(R.id.open2);
        // Back with the drawer open only closes the drawer and keeps the screen.
        kit.onBackPressed();
        assertFalse(kit.drawerLayout.isOpen());
        assertFalse(kit.isFinishing());
    }

    @Test
    public void leavingWithoutBackStopsTheRecordingAndFreesTheSounds() {
        ActivityController<DrumKit> screen = Robolectric.buildActivity(DrumKit.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        screen.get().findViewById(R.id.record_btn).performClick();
        // The recorder is captured before destroy, so the check reads the same instance the screen
        // held while recording.
        MediaRecorder recorder = screen.get().recorder;
        // The screen is destroyed without pressing back, yet the recorder and the sound pool must
        // both end up released.
        screen.destroy();
        assertTrue(released(recorder, screen.get().soundPool));
    }
}
