/*
 * Robolectric tests drive GuitarActivity through its views and fields: string touches, the record
 * button and its save dialog, a failing recorder, the drawer menu, back navigation, the
 * full-screen ad and the banner. Every test gets a freshly set-up activity with the static remote
 * config cleared, and test ad fill is switched off after each test. Recording tests grant the
 * permissions, then toggle the record button through recordAndStop, which creates the recorded
 * file by hand. The dialog it returns is then handed to the InstrumentTesting helpers save and
 * assertSaveRefusals, or has its cancel button clicked.
 */
package com.music.instruments.chords.editing.recording.guitar;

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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.music.instruments.chords.editing.recording.Guitar_RecordList;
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
public class GuitarActivityTest {
    private GuitarActivity guitar;

    @Before
    public void start() {
        // The remote config is a static field, so it is cleared before building; otherwise a value
        // set by bannerShowsOnlyWhenSwitchedOn would carry over into later tests.
        MainActivity.remoteConfig = null;
        guitar = Robolectric.buildActivity(GuitarActivity.class).setup().get();
    }

    @After
    public void noFill() {
        // MobileAds test fill is static too; resetting it keeps a test that switched fill on from
        // making ads load in the tests after it.
        MobileAds.setTestFill(false);
    }

    /**
     * Idling the main looper after the click runs anything the click posted, so the assertions
     * that follow see its full effect.
     */
    private void click(int id) {
        guitar.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Granting on the application shadow lets a record click start recording instead of requesting
     * the permission.
     */
    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
    }

    /**
     * Requires that nothing is recording yet: the first click must start (pause icon shown,
     * chronometer visible) and the second must stop. The file is created after stopping so that
     * recordingName names a real file for save or cancel to rename or delete. The latest dialog is
     * the save dialog shown on stop.
     */
    private Dialog recordAndStop() throws Exception {
        grant();
        click(R.id.record_btn);
        assertTrue(guitar.isRecording);
        assertEquals(View.VISIBLE, guitar.chronometer.getVisibility());
        assertEquals(R.drawable.guiter_pause, shadowOf(((ImageView) guitar.findViewById(R.id.record_btn)).getDrawable()).getCreatedFromResId());
        click(R.id.record_btn);
        assertFalse(guitar.isRecording);
        assertTrue(new File(guitar.recordingName).createNewFile()); // MediaRecorder writes no file here
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void touchingAStringPlaysItsSoundAnimatesAndVibrates() {
        // Each row pairs a string view with the raw sound it must play; the inner loop checks that
        // the touched string's sound played and none of the other five did.
        int[][] strings = {{R.id.string1, R.raw.string1}, {R.id.string2, R.raw.string2}, {R.id.string3, R.raw.string3},
                {R.id.string4, R.raw.string4}, {R.id.string5, R.raw.string5}, {R.id.string6, R.raw.string6}};
        ShadowSoundPool sounds = shadowOf(guitar.soundPool);
        for (int[] string : strings) {
            // Played sounds are cleared on each pass, or the earlier strings' sounds would still
            // count as played.
            sounds.clearPlayed();
            View view = guitar.findViewById(string[0]);
            long now = SystemClock.uptimeMillis();
            // Only ACTION_DOWN is sent, so the sound, the animation and the vibration must all
            // start on touch down, with no up event.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
            for (int[] other : strings) {
                assertEquals(other[1] == string[1], sounds.wasResourcePlayed(other[1]));
            }
            assertSame(guitar.buttonAnimation, view.getAnimation());
            assertTrue(shadowOf(guitar.vibrator).isVibrating());
        }
    }

    @Test
    public void recordThenSaveRenamesTheRecording() throws Exception {
        // Before any grant, the first click only requests RECORD_AUDIO and recording stays off.
        click(R.id.record_btn);
        assertFalse(guitar.isRecording); // no permission yet: asks for it
        assertTrue(shadowOf(guitar).getLastRequestedPermission().requestedPermissions[0].contains("RECORD_AUDIO"));
        Dialog dialog = recordAndStop();
        File recorded = new File(guitar.recordingName);
        // Block stats for the data directory are registered before saving, so any free-space query
        // on it during the save gets a result.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        save(dialog, "riff.mp3");
        // The save renames in place: the recorded name is gone and riff.mp3 sits in the same
        // folder.
        assertFalse(recorded.exists());
        assertTrue(new File(recorded.getParentFile(), "riff.mp3").exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelDiscardsTheRecording() throws Exception {
        Dialog dialog = recordAndStop();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(new File(guitar.recordingName).exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void aFailingRecorderIsReleasedAndNothingIsOfferedForSaving() throws Exception {
        grant();
        for (String step : new String[]{"prepare", "start"}) {
            FailingRecorder.failing = step;
            click(R.id.record_btn);
            FailingRecorder.assertFailedAndIdle(guitar);
            assertFalse(guitar.isRecording);
            assertNull(guitar.recorder);
        }
        FailingRecorder.failing = "stop";
        click(R.id.record_btn);
        File recorded = new File(guitar.recordingName);
        assertTrue(recorded.createNewFile()); // MediaRecorder writes no file here
        click(R.id.record_btn);
        FailingRecorder.assertFailedAndIdle(guitar);
        assertNull(guitar.recorder);
        assertFalse(recorded.exists());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStopThatFailsFreesTheRecorderDeletesTheFileAndSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        click(R.id.record_btn);
        File broken = new File(guitar.recordingName);
        assertTrue(broken.createNewFile());
        // The recorder field is replaced by one whose stop throws, and stopRecording is called
        // directly, without the FailingRecorder shadow.
        guitar.recorder = new MediaRecorder() {
            @Override
            public void stop() {
                throw new RuntimeException("stop failed"); // as when stopped right after start
            }
        };
        guitar.stopRecording();
        assertNull(guitar.recorder);
        assertFalse(guitar.isRecording);
        assertFalse(broken.exists());
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveAsksForAMissingNameAndTellsWhyItFailed() throws Exception {
        Dialog dialog = recordAndStop();
        File recorded = new File(guitar.recordingName);
        assertSaveRefusals(dialog, recorded, "riff");
    }

    @Test
    public void menuTogglesTheDrawerStoppingARecording() {
        grant();
        click(R.id.record_btn);
        click(R.id.open3);
        assertFalse(guitar.isRecording);
        assertNull(guitar.recorder);
        assertTrue(guitar.drawerLayout.isOpen());
        click(R.id.gclose);
        assertFalse(guitar.drawerLayout.isOpen());
        click(R.id.gitem2);
        assertEquals(RateActivity.class.getName(), started(guitar));
    }

    @Test
    public void backArrowAndSystemBackLeave() {
        click(R.id.back_btn2);
        assertTrue(guitar.isFinishing());
        // A second activity is built because the first one is already finishing.
        GuitarActivity other = Robolectric.buildActivity(GuitarActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void leavingShowsTheAdOnlyOnceTheInstallAgeIsReached() {
        guitar.fullAdEnabled = true;
        guitar.installAgeThreshold = Long.MAX_VALUE;
        click(R.id.back_btn2);
        assertTrue(guitar.isFinishing());

        guitar = Robolectric.buildActivity(GuitarActivity.class).setup().get();
        guitar.fullAdEnabled = true;
        click(R.id.back_btn2);
        assertFalse(guitar.isFinishing());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(guitar.isFinishing()); // no ad filled: leaves after the wait

        MobileAds.setTestFill(true);
        guitar = Robolectric.buildActivity(GuitarActivity.class).setup().get();
        guitar.fullAdEnabled = true;
        guitar.systemBackAdEnabled = true;
        guitar.onBackPressed();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(guitar.isFinishing()); // ad shown and dismissed
        assertTrue(guitar.prefs.getLong("install_time", 0L) > 0L);
    }

    @Test
    public void recordingsOpenAtOnceWhenEmptyOrTooEarlyElseAfterTheAdWait() throws Exception {
        // With no recordings saved, gitem1 opens the recording list at once.
        click(R.id.gitem1);
        assertEquals(Guitar_RecordList.class.getName(), started(guitar));
        // Creating a file in outputFile gives the list something to show, so the ad path can
        // apply.
        assertTrue(new File(guitar.outputFile, "take.mp3").createNewFile());
        guitar.installAgeThreshold = Long.MAX_VALUE;
        click(R.id.gitem1);
        assertEquals(Guitar_RecordList.class.getName(), started(guitar));
        // A zero threshold with fill on holds the list back (started returns null) until the
        // six-second wait has run.
        guitar.installAgeThreshold = 0L;
        MobileAds.setTestFill(true);
        click(R.id.gitem1);
        assertNull(started(guitar));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Guitar_RecordList.class.getName(), started(guitar));
        assertTrue(guitar.prefs.getLong("install_time", 0L) > 0L); // the ad was shown first
    }

    @Test
    public void bannerShowsOnlyWhenSwitchedOn() throws Exception {
        assertEquals(View.GONE, guitar.findViewById(R.id.banner1).getVisibility());
        MainActivity.remoteConfig = switchedOn("Band_guitar_banAd");
        MobileAds.setTestFill(true);
        guitar = Robolectric.buildActivity(GuitarActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup container = guitar.findViewById(R.id.gad_view_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, guitar.findViewById(R.id.banner1).getVisibility());
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesIt() {
        click(R.id.open3);
        guitar.onBackPressed();
        assertFalse(guitar.drawerLayout.isOpen());
        assertFalse(guitar.isFinishing());
    }

    @Test
    public void leavingWithoutBackStopsTheRecordingAndFreesTheSounds() {
        // The controller is kept so the activity can be destroyed without back. The recorder is
        // read before destroy, so the instance started by the click is the one checked for release
        // along with the sound pool.
        ActivityController<GuitarActivity> screen = Robolectric.buildActivity(GuitarActivity.class).setup();
        grant();
        screen.get().findViewById(R.id.record_btn).performClick();
        MediaRecorder recorder = screen.get().recorder;
        screen.destroy();
        assertTrue(released(recorder, screen.get().soundPool));
    }
}
