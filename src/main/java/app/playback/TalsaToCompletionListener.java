/*
 * Completion callback for a drum machine recording's MediaPlayer: the end of a track is forwarded
 * to the RecordItemHolder given at construction, and the finished player passed in is ignored.
 */
package app.playback;

import android.media.MediaPlayer;

/**
 * Both modes stop RecordItemHolder's playback when a drum machine track finishes. Mode 0 is
 * attached by preparePlayer and mode 1 by playFrom.
 */
public final class TalsaToCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Only picks a switch branch; no value changes the result.
     */
    public final int mode;
    public final RecordItemHolder holder;

    public TalsaToCompletionListener(RecordItemHolder recordItemHolder, int mode) {
        this.mode = mode;
        this.holder = recordItemHolder;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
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
