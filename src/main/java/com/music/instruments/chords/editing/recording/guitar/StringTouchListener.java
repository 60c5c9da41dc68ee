/*
 * Plays a guitar string on touch-down: the touched view is matched against GuitarActivity's six
 * string layouts, and the sound id at the same index is played on the activity's SoundPool.
 */
package com.music.instruments.chords.editing.recording.guitar;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the guitar screen. Case 1 (the only one used): a touch on one of the six
 * strings plays that string's sound, animates the string and vibrates.
 */
public final class StringTouchListener implements View.OnTouchListener {
    public final int action;
    public final Object target;

    public StringTouchListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (action) {
            case 1:
                GuitarActivity activity = (GuitarActivity) target;
                // Later events of the gesture are still consumed, so one touch plays a string
                // once.
                if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                // The two arrays are parallel: index i pairs a string's layout with its sound id.
                View[] strings = {activity.string1Layout, activity.string2Layout, activity.string3Layout,
                        activity.string4Layout, activity.string5Layout, activity.string6Layout};
                int[] soundIds = {activity.string1SoundId, activity.string2SoundId, activity.string3SoundId,
                        activity.string4SoundId, activity.string5SoundId, activity.string6SoundId};
                for (int i = 0; i < strings.length; i++) {
                    if (view == strings[i]) {
                        // Priority 0, no loop and normal rate; the stream id replaces the last one
                        // stored.
                        activity.playingStreamId = activity.soundPool.play(soundIds[i], 1.0f, 1.0f, 0, 0, 1.0f);
                        view.startAnimation(activity.buttonAnimation);
                        activity.vibrate();
                    }
                }
                return true;
            default:
                // Other actions leave the event unconsumed.
                return false;
        }
    }
}
