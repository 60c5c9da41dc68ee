/*
 * Checks the xylophone screen under Robolectric. Each bar must play only its own sound. Recording
 * must ask for permission first, then go from start and stop to a save or cancel dialog. Recorder
 * failures, the drawer menu, back handling and the install-age ad gate on leaving and on the
 * recordings list are covered too. Each test gets a fresh screen with no remote config, and test
 * fill is switched off afterwards. Unlike the tabla screen, this one sets its recorder to null
 * after every stop, has separate flags for the back-arrow ad and the system-back ad, and keeps the
 * saved file in exportFile.
 */
package com.music.instruments.chords.editing.recording.xylophone;

import static com.music.instruments.chords.editing.recording.InstrumentTesting.assertSaveRefusals;
import static com.music.instruments.chords.editing.recording.InstrumentTesting.released;
import static com.music.instruments.chords.editing.recording.InstrumentTesting.save;
import static com.music.instruments.chords.editing.recording.InstrumentTesting.started;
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
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.music.instruments.chords.editing.recording.MainActivity;
import com.music.instruments.chords.editing.recording.FailingRecorder;
import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.RateActivity;
import com.music.instruments.chords.editing.recording.Xylophone_RecordList;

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
public class XylophoneActivityTest {
    private XylophoneActivity xylophone;

    @Before
    public void start() {
        // This is cleared so each test starts with every remote flag absent, and so no ad is shown
        // unless the test forces one.
        MainActivity.remoteConfig = null;
        xylophone = Robolectric.buildActivity(XylophoneActivity.class).setup().get();
    }

    @After
    public void noFill() {
        MobileAds.setTestFill(false);
    }

    private void click(int id) {
        xylophone.findViewById(id).performClick();
        // Idling runs work posted by the click before any assertion.
        ShadowLooper.idleMainLooper();
    }

    private void grant() {
        // Both permissions are granted so that the record button records instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
    }

    private Dialog recordAndStop() throws Exception {
        grant();
        click(R.id.record_btn);
        assertTrue(xylophone.isRecording);
        assertEquals(View.VISIBLE, xylophone.timer.getVisibility());
        // The record button shows the pause drawable while recording.
        assertEquals(R.drawable.xylophone_pause, shadowOf(((ImageView) xylophone.findViewById(R.id.record_btn)).getDrawable()).getCreatedFromResId());
        click(R.id.record_btn);
        assertFalse(xylophone.isRecording);
        // After a stop, the recorder field is cleared to null.
        assertNull(xylophone.recorder);
        assertTrue(new File(xylophone.recordFileName).createNewFile()); // MediaRecorder writes no file here
        // The data directory reports 10000 blocks total, free and available before the save dialog
        // is used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tappingABarPlaysItsSoundAndAnimatesIt() {
        // Pairs of a bar's view id and the raw sound it is expected to play.
        int[][] bars = {{R.id.b1, R.raw.key_1}, {R.id.b2, R.raw.key_2}, {R.id.b3, R.raw.key_3}, {R.id.b4, R.raw.key_4},
                {R.id.b5, R.raw.key_5}, {R.id.b6, R.raw.key_6}, {R.id.b7, R.raw.key_7}, {R.id.b8, R.raw.key_8}};
        ShadowSoundPool sounds = shadowOf(xylophone.soundPool);
        for (int[] bar : bars) {
            sounds.clearPlayed();
            xylophone.findViewById(bar[0]).performClick();
            for (int[] other : bars) {
                // Only the tapped bar's sound may have played; this relies on the eight sounds
                // being different.
                assertEquals(other[1] == bar[1], sounds.wasResourcePlayed(other[1]));
            }
            // The shared animation object must be attached to the tapped bar.
            assertSame(xylophone.keyAnimation, xylophone.findViewById(bar[0]).getAnimation());
        }
    }

    @Test
    public void recordThenSaveRenamesTheRecording() throws Exception {
        click(R.id.record_btn);
        // Without permission, the first press requests it and does not start recording.
        assertFalse(xylophone.isRecording); // no permission yet: asks for it
        assertTrue(shadowOf(xylophone).getLastRequestedPermission().requestedPermissions[0].contains("RECORD_AUDIO"));
        Dialog dialog = recordAndStop();
        File recorded = new File(xylophone.recordFileName);
        save(dialog, "melody.mp3");
        assertFalse(recorded.exists());
        // The renamed file stays in the same folder as the recording.
        assertTrue(new File(recorded.getParentFile(), "melody.mp3").exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savingUnderTheOfferedNameKeepsTheFile() throws Exception {
        Dialog dialog = recordAndStop();
        File recorded = new File(xylophone.recordFileName);
        // Saving under recordFilePath leaves the recorded file where it is, and exportFile then
        // points at it.
        save(dialog, xylophone.recordFilePath);
        assertTrue(recorded.exists());
        assertEquals(recorded, xylophone.exportFile);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelDiscardsTheRecording() throws Exception {
        Dialog dialog = recordAndStop();
        // Cancel deletes the recorded file and closes the dialog.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(new File(xylophone.recordFileName).exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void aFailingRecorderIsReleasedAndNothingIsOfferedForSaving() throws Exception {
        grant();
        // A failure in prepare or start must leave the screen idle and its recorder null.
        for (String step : new String[]{"prepare", "start"}) {
            FailingRecorder.failing = step;
            click(R.id.record_btn);
            FailingRecorder.assertFailedAndIdle(xylophone);
            assertFalse(xylophone.isRecording);
            assertNull(xylophone.recorder);
        }
        FailingRecorder.failing = "stop";
        click(R.id.record_btn);
        File recorded = new File(xylophone.recordFileName);
        assertTrue(recorded.createNewFile()); // MediaRecorder writes no file here
        // Stop fails on this press, so the file is deleted and no save dialog ever appears.
        click(R.id.record_btn);
        FailingRecorder.assertFailedAndIdle(xylophone);
        assertNull(xylophone.recorder);
        assertFalse(recorded.exists());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStopThatFailsFreesTheRecorderDeletesTheFileAndSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        click(R.id.record_btn);
        File broken = new File(xylophone.recordFileName);
        assertTrue(broken.createNewFile());
        // The running recorder is swapped for one whose stop always throws, and stopRecording is
        // then called directly.
        xylophone.recorder = new MediaRecorder() {
            @Override
            public void stop() {
                throw new RuntimeException("stop failed"); // as when stopped right after start
            }
        };
        xylophone.stopRecording();
        assertNull(xylophone.recorder);
        assertFalse(xylophone.isRecording);
        assertFalse(broken.exists());
        // The failure is reported with this exact toast text.
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveAsksForAMissingNameAndTellsWhyItFailed() throws Exception {
        Dialog dialog = recordAndStop();
        File recorded = new File(xylophone.recordFileName);
        assertSaveRefusals(dialog, recorded, "melody");
    }

    @Test
    public void menuTogglesTheDrawerStoppingARecording() {
        grant();
        click(R.id.record_btn);
        // Opening the menu while recording stops it and frees the recorder.
        click(R.id.open5);
        assertFalse(xylophone.isRecording);
        assertNull(xylophone.recorder);
        assertTrue(xylophone.drawerLayout.isOpen());
        click(R.id.xyclose);
        assertFalse(xylophone.drawerLayout.isOpen());
        // started gives the class name of the next launched activity, or null when there is none.
        click(R.id.xyitem2);
        assertEquals(RateActivity.class.getName(), started(xylophone));
    }

    @Test
    public void backArrowAndSystemBackLeaveStoppingARecording() {
        // With no config and no forced ad, the back arrow closes the screen at once.
        click(R.id.back_btn3);
        assertTrue(xylophone.isFinishing());
        XylophoneActivity other = Robolectric.buildActivity(XylophoneActivity.class).setup().get();
        // Permission is granted before the click, so the new screen actually records before back
        // is pressed.
        grant();
        other.findViewById(R.id.record_btn).performClick();
        // System back stops the recording, clears the recorder and closes the screen.
        other.onBackPressed();
        assertNull(other.recorder);
        assertTrue(other.isFinishing());
    }

    @Test
    public void leavingShowsTheAdOnlyOnceTheInstallAgeIsReached() {
        xylophone.showAd = true;
        // The ad is on, but a threshold of Long.MAX_VALUE is never reached, so the screen closes
        // at once.
        xylophone.adThresholdMillis = Long.MAX_VALUE;
        click(R.id.back_btn3);
        assertTrue(xylophone.isFinishing());

        xylophone = Robolectric.buildActivity(XylophoneActivity.class).setup().get();
        xylophone.showAd = true;
        // With the default threshold the screen waits; with no fill it closes after six seconds.
        click(R.id.back_btn3);
        assertFalse(xylophone.isFinishing());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(xylophone.isFinishing()); // no ad filled: leaves after the wait

        MobileAds.setTestFill(true);
        xylophone = Robolectric.buildActivity(XylophoneActivity.class).setup().get();
        xylophone.showAd = true;
        // System back has its own flag, so it is set too for the ad to run on this path.
        xylophone.showSystemBackAd = true;
        xylophone.onBackPressed();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(xylophone.isFinishing()); // ad shown and dismissed
        // The dismissed ad writes install_time before the screen closes.
        assertTrue(xylophone.preferences.getLong("install_time", 0L) > 0L);
    }

    @Test
    public void recordingsOpenAtOnceWhenEmptyOrTooEarlyElseAfterTheAdWait() throws Exception {
        // With no recordings, the list opens at once.
        click(R.id.xyitem1);
        assertEquals(Xylophone_RecordList.class.getName(), started(xylophone));
        // outputFile is the recordings folder here, and the test adds one file to it.
        assertTrue(new File(xylophone.outputFile, "take.mp3").createNewFile());
        // A threshold that is never reached lets the list open at once.
        xylophone.adThresholdMillis = Long.MAX_VALUE;
        click(R.id.xyitem1);
        assertEquals(Xylophone_RecordList.class.getName(), started(xylophone));
        // A threshold of 0 is always reached, so with a filled ad nothing starts until the wait
        // ends.
        xylophone.adThresholdMillis = 0L;
        MobileAds.setTestFill(true);
        click(R.id.xyitem1);
        assertNull(started(xylophone));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Xylophone_RecordList.class.getName(), started(xylophone));
        assertTrue(xylophone.preferences.getLong("install_time", 0L) > 0L); // the ad was shown first
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesIt() {
        click(R.id.open5);
        // While the drawer is open, back only closes it.
        xylophone.onBackPressed();
        assertFalse(xylophone.drawerLayout.isOpen());
        assertFalse(xylophone.isFinishing());
    }

    @Test
    public void leavingWithoutBackStopsTheRecordingAndFreesTheSounds() {
        // The controller is kept so the screen can be destroyed without pressing back.
        ActivityController<XylophoneActivity> screen = Robolectric.buildActivity(XylophoneActivity.class).setup();
        grant();
        screen.get().findViewById(R.id.record_btn).performClick();
        MediaRecorder recorder = screen.get().recorder;
        screen.destroy();
        // Destroying the screen must release both the running recorder and the sound pool.
        assertTrue(released(recorder, screen.get().soundPool));
    }
}
