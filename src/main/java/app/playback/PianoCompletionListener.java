/*
 * Completion listener for the piano recording list's player: when the MediaPlayer finishes a
 * track, it calls stopPlayback on the RecordViewHolder passed at construction. The kind chosen
 * with it is kept and read on every completion.
 */
package app.playback;

import android.media.MediaPlayer;

/**
 * Listener attached to the shared player; a finished track stops and releases it through the
 * owning holder.
 */
public final class PianoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final RecordViewHolder owner;

    public PianoCompletionListener(RecordViewHolder recordViewHolder, int kind) {
        this.kind = kind;
        this.owner = recordViewHolder;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int kind = this.kind;
        RecordViewHolder recordViewHolder = this.owner;
        // Both kinds end the same way in stopPlayback.
        switch (kind) {
            case 0:
                recordViewHolder.stopPlayback();
                return;
            default:
                recordViewHolder.stopPlayback();
                return;
        }
    }
}
