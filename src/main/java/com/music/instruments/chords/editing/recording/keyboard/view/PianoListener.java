/*
 * PianoView calls onPianoInitFinish after each layout of its keys, and onPianoClick each time a
 * finger presses a key.
 */
package com.music.instruments.chords.editing.recording.keyboard.view;

/**
 * Told by the PianoView when its keys are laid out and when a key is pressed. Both methods do
 * nothing unless overridden.
 */
public interface PianoListener {
    default void onPianoInitFinish() {
    }

    /** type is the key's PianoKey.keyType (1 black, 2 white), group its octave, position its index. */
    default void onPianoClick(int type, int group, int position) {
    }
}
