/*
 * Checks the tabla screen under Robolectric: each pad and corner plays only its own sound, and a
 * recording goes from start and stop to a save or cancel dialog. It also covers recorder failures,
 * the drawer menu, leaving, opening the recordings list behind the install-age ad gate, and the
 * banner switch. Each test gets a fresh screen built with no remote config, and test fill is
 * switched off again afterwards. The click helper idles the main looper so work posted by a click
 * has run before the asserts. Saving, refusals, started activities and release checks go through
 * the shared InstrumentTesting helpers.
 */
package com.music.instruments.chords.editing.recording.tabla;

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
import com.music.instruments.chords.editing.recording.MainActivity;
import com.music.instruments.chords.editing.recording.FailingRecorder;
import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.RateActivity;
import com.music.instruments.chords.editing.recording.Tabla_RecordList;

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
public class TablaActivityTest {
    /**
     * Some tests replace this with a freshly built screen to start over with default fields.
     */
    private TablaActivity tabla;

    @Before
    public void start() {
        // This is cleared before the screen is built, so it starts with every remote flag absent,
        // which the banner test relies on.
        MainActivity.remoteConfig = null;
        tabla = Robolectric.buildActivity(TablaActivity.class).setup().get();
    }

    @After
    public void noFill() {
        // Test fill is static, so it is turned off to keep a filled ad from reaching later tests.
        MobileAds.setTestFill(false);
    }

    private void click(int id) {
        tabla.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private int icon() {
        // Returns the resource id the record button's drawable was made from, so the state can be
        // compared against R.drawable ids.
        return shadowOf(((ImageView) tabla.findViewById(R.id.record_btn)).getDrawable()).getCreatedFromResId();
    }

    private Dialog recordAndStop() throws Exception {
        // With both permissions granted, the record button starts recording at once instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        click(R.id.record_btn);
        assertTrue(tabla.isRecording);
        assertEquals(View.VISIBLE, tabla.recordTimer.getVisibility());
        assertEquals(R.drawable.tabala_pause, icon());
        // The second press stops recording and brings up the save dialog.
        click(R.id.record_btn);
        assertFalse(tabla.isRecording);
        assertEquals(R.drawable.tabala_recording, icon());
        assertTrue(new File(tabla.outputPath).createNewFile()); // MediaRecorder writes no file here
        // The latest dialog is the one the stop opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachZoneAndCornerAnimatesAndPlaysItsSound() {
        // Pairs of a view id and the raw sound that view is expected to play.
        int[][] zones = {
                {R.id.tabla1, R.raw.leftoutertabla}, {R.id.tabla2, R.raw.leftmiddletabla},
                {R.id.tabla3, R.raw.leftinnertabla}, {R.id.tabla4, R.raw.rightouter},
                {R.id.tabla5, R.raw.rightmiddletabla}, {R.id.tabla6, R.raw.rightinner},
                {R.id.left_top, R.raw.corner_music1}, {R.id.right_top, R.raw.corner_music2},
                {R.id.left_bottom, R.raw.corner_music3}, {R.id.rightt_bottom, R.raw.corner_music4}};
        ShadowSoundPool sounds = shadowOf(tabla.soundPool);
        for (int[] zone : zones) {
            // Clearing the record of played sounds before each click lets that click be checked on
            // its own.
            sounds.clearPlayed();
            tabla.findViewById(zone[0]).performClick();
            for (int[] other : zones) {
                // Only the clicked zone's sound may have played; every other entry must be false.
                // This relies on all ten sounds being different.
                assertEquals(other[1] == zone[1], sounds.wasResourcePlayed(other[1]));
            }
            // The same shared animation object must be attached to the clicked view.
            assertSame(tabla.buttonAnimation, tabla.findViewById(zone[0]).getAnimation());
        }
    }

    @Test
    public void recordThenSaveRenamesTheRecording() throws Exception {
        Dialog dialog = recordAndStop();
        File recorded = new File(tabla.outputPath);
        // Each figure given for the data directory is 10000 blocks: total, free and available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        save(dialog, "teentaal.mp3");
        // Saving renames the file rather than copying it, so the old path is gone and the new name
        // is in the recordings folder.
        assertFalse(recorded.exists());
        assertTrue(new File(tabla.folder, "teentaal.mp3").exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelDiscardsTheRecording() throws Exception {
        Dialog dialog = recordAndStop();
        // Cancel deletes the recorded file and closes the dialog.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(new File(tabla.outputPath).exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void aFailingRecorderIsReleasedAndNothingIsOfferedForSaving() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        // A failure in prepare or in start must each leave the screen idle with its recorder
        // released and cleared to null.
        for (String step : new String[]{"prepare", "start"}) {
            FailingRecorder.failing = step;
            click(R.id.record_btn);
            FailingRecorder.assertFailedAndIdle(tabla);
            assertFalse(tabla.isRecording);
            assertNull(tabla.mediaRecorder);
        }
        FailingRecorder.failing = "stop";
        // This start succeeds; only the next press, the stop, fails.
        click(R.id.record_btn);
        File recorded = new File(tabla.outputPath);
        assertTrue(recorded.createNewFile()); // MediaRecorder writes no file here
        click(R.id.record_btn);
        FailingRecorder.assertFailedAndIdle(tabla);
        assertNull(tabla.mediaRecorder);
        // When stop fails, the half-written file is deleted and no save dialog is ever shown.
        assertFalse(recorded.exists());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStopThatFailsFreesTheRecorderDeletesTheFileAndSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        click(R.id.record_btn);
        File broken = new File(tabla.outputPath);
        assertTrue(broken.createNewFile());
        // The recorder from the click is swapped for one whose stop always throws, and
        // stopRecording is then called directly.
        tabla.mediaRecorder = new MediaRecorder() {
            @Override
            public void stop() {
                throw new RuntimeException("stop failed"); // as when stopped right after start
            }
        };
        tabla.stopRecording();
        assertNull(tabla.mediaRecorder);
        assertFalse(tabla.isRecording);
        assertFalse(broken.exists());
        // The failure is reported to the user with this exact toast text.
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveAsksForAMissingNameAndTellsWhyItFailed() throws Exception {
        Dialog dialog = recordAndStop();
        File recorded = new File(tabla.outputPath);
        // The base name given here is the one the refusals check uses.
        assertSaveRefusals(dialog, recorded, "teentaal");
    }

    @Test
    public void menuTogglesTheDrawerStoppingARecording() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        click(R.id.record_btn);
        // Opening the menu while recording stops the recording first.
        click(R.id.open4);
        assertFalse(tabla.isRecording);
        assertTrue(tabla.drawerLayout.isOpen());
        click(R.id.tclose);
        assertFalse(tabla.drawerLayout.isOpen());
        // started gives the class name of the next activity the screen launched, or null when
        // there is none.
        click(R.id.tbitem2);
        assertEquals(RateActivity.class.getName(), started(tabla));
    }

    @Test
    public void backArrowAndSystemBackLeave() {
        // With no remote config there is no ad, so the back arrow closes the screen at once.
        click(R.id.back_btn5);
        assertTrue(tabla.isFinishing());
        TablaActivity other = Robolectric.buildActivity(TablaActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void leavingShowsTheAdOnlyOnceTheInstallAgeIsReached() {
        // The ad is forced on, but an install age of Long.MAX_VALUE is never reached, so the
        // screen still closes at once.
        tabla.setShowFullAd(true);
        tabla.minInstallAge = Long.MAX_VALUE;
        click(R.id.back_btn5);
        assertTrue(tabla.isFinishing());

        tabla = Robolectric.buildActivity(TablaActivity.class).setup().get();
        tabla.setShowFullAd(true);
        // With the default install age the gate is passed, so the screen waits for an ad instead
        // of closing.
        click(R.id.back_btn5);
        assertFalse(tabla.isFinishing());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(tabla.isFinishing()); // no ad filled: leaves after the wait

        // With fill on, the ad shows and is dismissed inside the wait, and install_time is then
        // written.
        MobileAds.setTestFill(true);
        tabla = Robolectric.buildActivity(TablaActivity.class).setup().get();
        tabla.setShowFullAd(true);
        click(R.id.back_btn5);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(tabla.isFinishing()); // ad shown and dismissed
        assertTrue(tabla.preferences.getLong("install_time", 0L) > 0L);
    }

    @Test
    public void recordingsOpenAtOnceWhenEmptyOrTooEarlyElseAfterTheAdWait() throws Exception {
        // With no recordings, the list opens at once.
        click(R.id.tbitem1);
        assertEquals(Tabla_RecordList.class.getName(), started(tabla));
        File folder = new File(tabla.getExternalFilesDir(null), "Tabla_recordings");
        assertTrue(new File(folder, "take.mp3").createNewFile());
        // A recording now exists, but an age of Long.MAX_VALUE is never reached, so the list still
        // opens at once.
        tabla.minInstallAge = Long.MAX_VALUE;
        click(R.id.tbitem1);
        assertEquals(Tabla_RecordList.class.getName(), started(tabla));
        // An age of 0 is always reached, so with a filled ad the list starts only after the
        // six-second wait.
        tabla.minInstallAge = 0L;
        MobileAds.setTestFill(true);
        click(R.id.tbitem1);
        assertNull(started(tabla));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Tabla_RecordList.class.getName(), started(tabla));
        assertTrue(tabla.preferences.getLong("install_time", 0L) > 0L); // the ad was shown first
    }

    @Test
    public void bannerShowsOnlyWhenSwitchedOn() throws Exception {
        // With no remote config, the banner area stays hidden.
        assertEquals(View.GONE, tabla.findViewById(R.id.banner3).getVisibility());
        // This config has the Band_tabla_banAd flag on, and the screen is rebuilt so it reads it
        // at start.
        MainActivity.remoteConfig = switchedOn("Band_tabla_banAd");
        MobileAds.setTestFill(true);
        tabla = Robolectric.buildActivity(TablaActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup container = tabla.findViewById(R.id.tad_view_container);
        // The loaded AdView is added as the container's first child.
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, tabla.findViewById(R.id.banner3).getVisibility());
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesIt() {
        click(R.id.open4);
        // While the drawer is open, back only closes it and does not leave the screen.
        tabla.onBackPressed();
        assertFalse(tabla.drawerLayout.isOpen());
        assertFalse(tabla.isFinishing());
    }

    @Test
    public void leavingWithoutBackStopsTheRecordingAndFreesTheSounds() {
        // The controller is kept so the screen can be destroyed without pressing back.
        ActivityController<TablaActivity> screen = Robolectric.buildActivity(TablaActivity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO");
        screen.get().findViewById(R.id.record_btn).performClick();
        MediaRecorder recorder = screen.get().mediaRecorder;
        screen.destroy();
        // Destroying the screen must release both the recorder that was running and the sound
        // pool.
        assertTrue(released(recorder, screen.get().soundPool));
    }
}
