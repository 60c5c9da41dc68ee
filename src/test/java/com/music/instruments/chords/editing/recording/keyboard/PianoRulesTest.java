/*
 * Checks, under Robolectric in landscape, the piano screen's keyboard paging, timer text, touch
 * hit order and the full-screen ad gate on leaving and on opening the recordings list. Each test
 * starts from PianoTesting.reset, then usually builds the screen through PianoTesting.start so the
 * keyboard is laid out first. Ad tests first call PianoTesting.remoteConfig(true) so the home
 * screen loads the config defaults, and MobileAds.setTestFill decides whether an ad fills. The ad
 * wait is passed by idling the main looper for six seconds, after which the screen either closes
 * or starts the list.
 */
package com.music.instruments.chords.editing.recording.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Chronometer;
import android.widget.SeekBar;

import com.google.android.gms.ads.MobileAds;
import com.music.instruments.chords.editing.recording.Piano_RecordList;
import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.keyboard.view.PianoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import app.keyboard.PianoKey;

/** The rules the piano screen's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PianoRulesTest {

    @Before
    public void reset() {
        // These static fields outlive a single test, so they are cleared before each one;
        // otherwise a config or ad fill left by one test would change what the next one sees.
        PianoTesting.reset();
    }

    @Test
    public void arrowsPageByTheVisibleShareAndStopAtTheEnds() {
        PianoActivity activity = PianoTesting.start();
        PianoView pv = activity.findViewById(R.id.pv);
        SeekBar sb = activity.findViewById(R.id.sb);
        // 470 px of a 2080 px keyboard are visible: a page is 22 %.
        assertEquals(470, pv.getLayoutWidth());
        // With these sizes one arrow press moves the seek bar by 22, the visible width as a share
        // of the whole keyboard.
        assertEquals(2080, pv.getPianoWidth());

        // One right press sets progress 22, and the keyboard scrolls by that share of the hidden
        // width.
        activity.findViewById(R.id.iv_right_arrow).performClick();
        assertEquals(22, sb.getProgress());
        // (2080 - 470) * 22 / 100 = 1610 * 22 / 100 = 354 px, using integer division.
        assertEquals((2080 - 470) * 22 / 100, pv.scrollOffset);
        // Four more presses would reach 22 * 5 = 110, so progress has to be capped at 100.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.iv_right_arrow).performClick();
        }
        assertEquals(100, sb.getProgress());
        // From 100 one left press gives 78; four more give 56, 34, 12 and then 0 instead of -10,
        // so the lower end is clamped too.
        activity.findViewById(R.id.iv_left_arrow).performClick();
        assertEquals(78, sb.getProgress());
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.iv_left_arrow).performClick();
        }
        assertEquals(0, sb.getProgress());
    }

    @Test
    public void arrowsJumpToTheEndsBeforeTheKeyboardHasASize() {
        // Only create() runs here, with no setup or looper idling, so the piano view is never laid
        // out and has no width; in that state the arrows are expected to jump straight to 100 and
        // 0.
        PianoActivity activity = Robolectric.buildActivity(PianoActivity.class).create().get();
        SeekBar sb = activity.findViewById(R.id.sb);
        activity.findViewById(R.id.iv_right_arrow).performClick();
        assertEquals(100, sb.getProgress());
        activity.findViewById(R.id.iv_left_arrow).performClick();
        assertEquals(0, sb.getProgress());
    }

    @Test
    public void timerShowsHoursMinutesSeconds() {
        PianoActivity activity = PianoTesting.start();
        // The timer field is set from the layout by hand before a tick is driven directly.
        activity.timer = activity.findViewById(R.id.cmTimer);
        // The base is 3,725,000 ms in the past: 3725 s is 1 h, 2 min and 5 s, so the tick should
        // print 01:02:05.
        activity.timer.setBase(SystemClock.elapsedRealtime() - 3_725_000);
        activity.onChronometerTick(activity.timer);
        assertEquals("01:02:05", activity.timer.getText().toString());
    }

    @Test
    public void aTouchOnABlackKeyPlaysItNotTheWhiteKeyUnderIt() {
        PianoActivity activity = PianoTesting.start();
        PianoView pv = activity.findViewById(R.id.pv);
        // x 40 is the A0/B0 edge, where A#0 lies on top.
        pv.dispatchTouchEvent(PianoTesting.touch(MotionEvent.ACTION_DOWN, 0, 40, 10));
        // y 10 lies near the top of the keyboard, where the black key covers the white keys' edge,
        // so the pressed key must carry the black key's sound resource.
        assertEquals(R.raw.b00, pressed(pv).soundResId);
        pv.dispatchTouchEvent(PianoTesting.touch(MotionEvent.ACTION_UP, 0, 40, 10));
        // Below the black key the same x is B0.
        pv.dispatchTouchEvent(PianoTesting.touch(MotionEvent.ACTION_DOWN, 0, 40, pv.getHeight() - 5));
        // y is 5 px above the bottom edge of the view, below the black key, so the same x picks
        // the white key.
        assertEquals("B0", pressed(pv).noteName);
    }

    @Test
    public void leavingShowsTheAdOnlyWhenOnAndTheIntervalHasPassed() {
        // The home screen runs first so the ad flags are on, and with test fill an interstitial
        // loads.
        PianoTesting.remoteConfig(true);
        MobileAds.setTestFill(true);
        PianoActivity activity = PianoTesting.start();
        activity.findViewById(R.id.back_btn1).performClick();
        // The screen does not finish on the click, because leaving waits for the ad.
        assertFalse(activity.isFinishing());
        // Advancing the clock by six seconds lets the wait end, the ad show and be dismissed, and
        // the screen close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The ad was shown and closed: the stamp is written and the screen closes.
        assertTrue(activity.prefs.getLong("install_time", 0L) > 0);
        assertTrue(activity.isFinishing());

        // Within the interval of that stamp, back leaves at once.
        PianoActivity again = PianoTesting.start();
        // The second screen reads the install_time stamp just written, which is still inside the
        // interval, so back closes it without an ad.
        again.findViewById(R.id.back_btn1).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void leavingWithoutAFilledAdStillClosesAfterTheWait() {
        PianoTesting.remoteConfig(true);
        PianoActivity activity = PianoTesting.start();
        // With ads on but no test fill, system back still waits before closing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.isFinishing());
        // No ad was shown, so the stamp stays at its default of 0.
        assertEquals(0L, activity.prefs.getLong("install_time", 0L));
    }

    @Test
    public void recordingsListOpensAtOnceWhenEmptyOrWithinTheInterval() throws Exception {
        PianoTesting.remoteConfig(true);
        PianoActivity activity = PianoTesting.start();
        // No recording exists yet, so the list opens at once without any ad wait.
        activity.findViewById(R.id.item1).performClick();
        assertEquals(Piano_RecordList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // createNewFile fails if the Piano_recordings folder does not exist, and nothing in this
        // test makes that folder, so it must already exist at this point.
        assertTrue(new File(activity.getExternalFilesDir(null), "Piano_recordings/take.mp3").createNewFile());
        // A stamp of now puts the screen inside the interval, so even with a recording present the
        // list opens at once.
        activity.prefs.edit().putLong("install_time", System.currentTimeMillis()).apply();
        activity.findViewById(R.id.item1).performClick();
        assertEquals(Piano_RecordList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordingsListWaitsForTheAdOnceTheIntervalHasPassed() throws Exception {
        PianoTesting.remoteConfig(true);
        MobileAds.setTestFill(true);
        PianoActivity activity = PianoTesting.start();
        // mkdirs makes sure the folder exists before the file is created in it.
        new File(activity.getExternalFilesDir(null), "Piano_recordings").mkdirs();
        assertTrue(new File(activity.getExternalFilesDir(null), "Piano_recordings/take.mp3").createNewFile());

        // A recording exists and the stamp is still 0, so the interval has passed: the click must
        // start nothing until the ad has run.
        activity.findViewById(R.id.item1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Piano_RecordList.class.getName(), next.getComponent().getClassName());
        // The stamp is written once the ad has been shown.
        assertTrue(activity.prefs.getLong("install_time", 0L) > 0);
    }

    /**
     * Returns the first key whose pressed flag is set, or null when no key is pressed; a null here
     * makes the caller's field access fail the test.
     */
    private static PianoKey pressed(PianoView pv) {
        for (PianoKey key : pv.keys) {
            if (key.pressed) {
                return key;
            }
        }
        return null;
    }
}
