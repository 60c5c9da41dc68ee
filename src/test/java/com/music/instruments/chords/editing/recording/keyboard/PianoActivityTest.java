/*
 * Robolectric tests in landscape drive PianoActivity through its views: multi-touch on the
 * PianoView keys, recording and the save dialog, a failing recorder, the drawer, back navigation
 * and the banner. PianoTesting builds the activities, fakes touches and sets the remote config,
 * and reset runs before each test. The recorder, recordName and recordPath are static fields of
 * PianoActivity, read across activities, while recording and dialog belong to each instance.
 * Because MediaRecorder writes nothing here, each test creates the recording file itself between
 * the two record clicks.
 */
package com.music.instruments.chords.editing.recording.keyboard;

import static com.music.instruments.chords.editing.recording.InstrumentTesting.assertSaveRefusals;
import static com.music.instruments.chords.editing.recording.InstrumentTesting.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.music.instruments.chords.editing.recording.FailingRecorder;
import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.RateActivity;
import com.music.instruments.chords.editing.recording.keyboard.view.PianoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.keyboard.PianoKey;

/** The piano screen's jobs, through its own views. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PianoActivityTest {

    @Before
    public void reset() {
        // The tests share statics such as PianoActivity.recorder, and the banner test changes the
        // remote config and ad fill, so every test starts from PianoTesting.reset.
        PianoTesting.reset();
    }

    @Test
    public void touchingKeysPressesThemAndPlaysTheirSounds() {
        PianoActivity activity = PianoTesting.start();
        PianoView pv = activity.findViewById(R.id.pv);
        // Both touches fall 5 pixels above the view's bottom edge, at x 10 and x 90.
        int bottom = pv.getHeight() - 5;

        // A0 (x 10) with one finger, then C1 (x 90) with a second one.
        pv.dispatchTouchEvent(PianoTesting.touch(MotionEvent.ACTION_DOWN, 0, 10, bottom));
        // A POINTER_DOWN for pointer 1 carries both pointers, so the first finger is still
        // reported at x 10.
        pv.dispatchTouchEvent(PianoTesting.touch(MotionEvent.ACTION_POINTER_DOWN, 1, 10, bottom, 90, bottom));
        assertEquals(Arrays.asList("A0", "C1"), pressedNames(pv));
        // Pressing plays each key's raw sound, w00 and w10.
        assertTrue(shadowOf(pv.soundManager.soundPool).wasResourcePlayed(R.raw.w00));
        assertTrue(shadowOf(pv.soundManager.soundPool).wasResourcePlayed(R.raw.w10));
        // The key taken from the list at this index must show state_pressed in its image's
        // drawable state, so a press changes the drawn key as well as the pressed flag.
        PianoKey a0 = pv.keys.get(pv.keys.size() - 52);
        assertTrue(Arrays.stream(a0.image.getState()).anyMatch(s -> s == android.R.attr.state_pressed));

        // The first finger lifts: only C1 stays down.
        pv.dispatchTouchEvent(PianoTesting.touch(MotionEvent.ACTION_POINTER_UP, 0, 10, bottom, 90, bottom));
        // After a POINTER_UP for pointer 0, the remaining pointer keeps C1 pressed.
        assertEquals(Arrays.asList("C1"), pressedNames(pv));
    }

    @Test
    public void recordingIsSavedUnderTheTypedName() throws Exception {
        PianoActivity activity = PianoTesting.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);

        activity.findViewById(R.id.record_btn).performClick();
        assertTrue(activity.recording);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cmTimer).getVisibility());

        // MediaRecorder writes no file under Robolectric, so the test writes the recording.
        File recording = new File(activity.getExternalFilesDir(null), "Piano_recordings/" + PianoActivity.recordPath + ".mp3");
        assertTrue(recording.createNewFile());
        activity.findViewById(R.id.record_btn).performClick();
        assertFalse(activity.recording);
        // Saving renames within the same folder: the old file must be gone and My song.mp3
        // present.
        save(activity.dialog, "My song.mp3");

        assertFalse(recording.exists());
        assertTrue(new File(recording.getParentFile(), "My song.mp3").exists());
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void saveAsksForAMissingNameAndTellsWhyItFailed() throws Exception {
        PianoActivity activity = PianoTesting.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        activity.findViewById(R.id.record_btn).performClick();
        // The path is taken from the static recordName here, which names the same file that is
        // being recorded.
        File recording = new File(PianoActivity.recordName);
        assertTrue(recording.createNewFile());
        activity.findViewById(R.id.record_btn).performClick();
        assertSaveRefusals(activity.dialog, recording, "My song");
    }

    @Test
    public void cancellingTheSaveDialogDeletesTheRecording() throws Exception {
        PianoActivity activity = PianoTesting.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        activity.findViewById(R.id.record_btn).performClick();
        File recording = new File(PianoActivity.recordName);
        assertTrue(recording.createNewFile());
        activity.findViewById(R.id.record_btn).performClick();

        activity.dialog.findViewById(R.id.cancel).performClick();

        assertFalse(recording.exists());
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void aFailingRecorderIsReleasedAndNothingIsKept() throws Exception {
        PianoActivity activity = PianoTesting.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        // A prepare or start that throws must leave nothing recording and the static recorder
        // null.
        for (String step : new String[]{"prepare", "start"}) {
            FailingRecorder.failing = step;
            activity.findViewById(R.id.record_btn).performClick();
            FailingRecorder.assertFailedAndIdle(activity);
            assertFalse(activity.recording);
            assertNull(PianoActivity.recorder);
        }
        // A stop that throws, by the record button, the menu button and back, drops the broken file.
        FailingRecorder.failing = "stop";
        // Three ways to stop a recording: the record button, the menu button open1, and system
        // back.
        Runnable[] stops = {() -> activity.findViewById(R.id.record_btn).performClick(), () -> activity.findViewById(R.id.open1).performClick(), activity::onBackPressed};
        for (Runnable stop : stops) {
            // Each pass first starts a fresh recording and creates its file, then stops it through
            // one route; the file must be deleted and the recorder freed.
            activity.findViewById(R.id.record_btn).performClick();
            File recording = new File(PianoActivity.recordName);
            assertTrue(recording.createNewFile());
            stop.run();
            FailingRecorder.assertFailedAndIdle(activity);
            assertNull(PianoActivity.recorder);
            assertFalse(recording.exists());
        }
        // No save dialog was ever created, since every stop failed.
        assertNull(activity.dialog);
    }

    @Test
    public void drawerOpensClosesAndOpensTheRateScreen() {
        PianoActivity activity = PianoTesting.start();
        View nav = activity.findViewById(R.id.p_navView);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        activity.findViewById(R.id.record_btn).performClick();

        // Opening the menu while recording stops the recording and opens the drawer with the
        // navigation view shown; close both closes it and sets the view to GONE.
        activity.findViewById(R.id.open1).performClick();
        assertFalse(activity.recording);
        assertTrue(activity.drawerLayout.isOpen());
        assertEquals(View.VISIBLE, nav.getVisibility());
        activity.findViewById(R.id.close).performClick();
        assertFalse(activity.drawerLayout.isOpen());
        assertEquals(View.GONE, nav.getVisibility());

        activity.findViewById(R.id.item2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RateActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backButtonAndSystemBackLeave() {
        PianoActivity activity = PianoTesting.start();
        activity.findViewById(R.id.back_btn1).performClick();
        assertTrue(activity.isFinishing());

        // System back also stops a running recording; with the drawer open it only closes the drawer.
        PianoActivity other = PianoTesting.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        other.findViewById(R.id.record_btn).performClick();
        other.drawerLayout.open();
        // The first back stops the recording and closes the drawer without leaving; the second
        // back finishes.
        other.onBackPressed();
        assertFalse(other.recording);
        assertFalse(other.drawerLayout.isOpen());
        assertFalse(other.isFinishing());
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void leavingWithoutBackStopsTheRecording() {
        ActivityController<PianoActivity> screen = Robolectric.buildActivity(PianoActivity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        screen.get().findViewById(R.id.record_btn).performClick();
        // The recorder is read from the static field before destroy, so its shadow state can be
        // checked as released afterwards.
        MediaRecorder recorder = PianoActivity.recorder;
        screen.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void bannerShowsWhenOnAndIsGoneWhenOffOrUnfilled() {
        // A new activity is started after each change of config or fill, and checked right away.
        // On with fill gives an AdView in a visible container; with fill off the container is
        // GONE; with the config off the banner view is GONE.
        PianoTesting.remoteConfig(true);
        MobileAds.setTestFill(true);
        PianoActivity activity = PianoTesting.start();
        FrameLayout container = activity.findViewById(R.id.pad_view_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());

        // No fill: the banner's space goes.
        MobileAds.setTestFill(false);
        assertEquals(View.GONE, PianoTesting.start().findViewById(R.id.pad_view_container).getVisibility());

        PianoTesting.remoteConfig(false);
        PianoActivity plain = PianoTesting.start();
        assertEquals(View.GONE, plain.findViewById(R.id.banner).getVisibility());
    }

    /**
     * Collects the names of every key whose pressed flag is set. Sorting them in natural string
     * order makes the comparison independent of the keys' order in the list.
     */
    private static List<String> pressedNames(PianoView pv) {
        List<String> names = new ArrayList<>();
        for (PianoKey key : pv.keys) {
            if (key.pressed) {
                names.add(key.noteName);
            }
        }
        names.sort(null);
        return names;
    }
}
