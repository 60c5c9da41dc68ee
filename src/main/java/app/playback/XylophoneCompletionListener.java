/*
 * Completion callback for a xylophone recording's MediaPlayer: when the track ends, the
 * RecordingViewHolder given at construction is told to stop playback, and the MediaPlayer argument
 * is not used.
 */
package app.playback;

import android.media.MediaPlayer;

public final class XylophoneCompletionListener implements MediaPlayer.OnCompletionListener {
    // Stops RecordingViewHolder playback when a track finishes
    public final int mode;
    public final RecordingViewHolder holder;

    /**
     * The holder is kept for the listener's lifetime, so one listener answers every completion of
     * the player it is set on.
     */
    public XylophoneCompletionListener(RecordingViewHolder recordingViewHolder, int mode) {
        this.mode = mode;
        this.holder = recordingViewHolder;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Both modes stop the holder's playback. Mode 0 is attached by playFrom and mode 1 by
        // preparePlayback.
        switch (this.mode) {
            case 0:
                this.holder.stopPlayback();
                return;

            default:
                this.holder.stopPlayback();
                return;
        }
    }
}
