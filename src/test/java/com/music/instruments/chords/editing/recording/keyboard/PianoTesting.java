/*
 * Shared static helpers for the piano tests. They reset static state between tests, set up ads on
 * or off through the home screen, start a laid-out piano screen with an empty queue of started
 * activities, and build multi-pointer MotionEvents for touch tests.
 */
package com.music.instruments.chords.editing.recording.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.google.android.gms.ads.MobileAds;
import com.music.instruments.chords.editing.recording.MainActivity;

import org.robolectric.Robolectric;

/** Shared steps of the piano tests. */
final class PianoTesting {
    private PianoTesting() {
    }

    static void reset() {
        // All three are static, so each can outlive the test that set it.
        MainActivity.remoteConfig = null;
        MobileAds.setTestFill(false);
        PianoActivity.recorder = null;
    }

    /**
     * With ads on, the home screen runs first and loads the remote-config defaults
     * (res/xml/default_strings: every ad flag on, Band_ad_interval 30 s); otherwise there is no config.
     */
    static void remoteConfig(boolean adsOn) {
        if (adsOn) {
            // setup runs the home screen through create, start and resume, and idle runs whatever
            // it posted, so the config defaults are in place before the piano starts.
            Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            MainActivity.remoteConfig = null;
        }
    }

    /** Starts the piano screen and lets it lay out (the keyboard is built once it has a size). */
    static PianoActivity start() {
        PianoActivity activity = Robolectric.buildActivity(PianoActivity.class).setup().get();
        // Idling runs the posted layout work so the keyboard exists. The loop below then keeps
        // popping started intents until getNextStartedActivity returns null, which empties the
        // queue.
        shadowOf(Looper.getMainLooper()).idle();
        // Forget what earlier screens started, so a test sees only what the piano starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        return activity;
    }

    /** A touch event of pointers 0, 1 ... at the given x, y pairs; index is the acting pointer. */
    static MotionEvent touch(int action, int index, float... xy) {
        // Values come in x, y pairs, so a trailing odd value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids are the same as their array indices, so index names both the slot and
            // the pointer.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Masking removes any pointer index already packed into the action.
        int masked = action & MotionEvent.ACTION_MASK;
        // Only POINTER_DOWN and POINTER_UP carry the acting index. For example, index 1 with
        // ACTION_POINTER_DOWN (5) gives 5 | (1 << 8) = 261; for DOWN, UP and MOVE the index
        // argument is ignored.
        int full = masked == MotionEvent.ACTION_POINTER_DOWN || masked == MotionEvent.ACTION_POINTER_UP
                ? masked | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : masked;
        // Down and event times are 0; meta state, buttons, device, edge flags, source and flags
        // are 0, and both precisions are 1.
        return MotionEvent.obtain(0, 0, full, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
