package com.music.instruments.chords.editing.recording.keyboard.view;

/**
 * The PianoView's auto-play listener (PianoView.setAutoPlayListener). The view keeps it but never
 * auto-plays, so it is never called and has no methods.
 */
public interface AutoPlayListener {
}
