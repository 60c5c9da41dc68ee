/*
 * Progress callbacks of SoundManager: start once when load begins, error for each failed sample,
 * and finish after every requested sample has loaded.
 */
package com.music.instruments.chords.editing.recording.keyboard.view;

/**
 * The PianoView's load-audio listener: its SoundManager reports the loading of the keys' sounds.
 * The methods do nothing unless overridden.
 */
public interface LoadAudioListener {
    default void loadPianoAudioStart() {
    }

    default void loadPianoAudioFinish() {
    }

    /** sampleId is the SoundPool sample that failed to load. */
    default void loadPianoAudioError(int sampleId) {
    }
}
