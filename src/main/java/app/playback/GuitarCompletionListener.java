/*
 * Completion listener for the guitar recording player that hands the end of a track to the row
 * holder.
 */
package app.playback;

import android.media.MediaPlayer;

public final class GuitarCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final GuitarRecordHolder holder;

    public GuitarCompletionListener(GuitarRecordHolder guitarRecordHolder, int mode) {
        this.mode = mode;
        this.holder = guitarRecordHolder;
    }

    @Override
    public final void onCompletion(android.media.MediaPlayer mediaPlayer) {
        int mode = this.mode;
        GuitarRecordHolder holder = this.holder;

        // Mode 0 comes from preparePlayer and mode 1 from playFrom, but both call stopPlayback, so
        // they end the same way.
        switch (mode) {
            case 0:
                holder.stopPlayback();
                return;
            default:
                holder.stopPlayback();
                return;
        }
    }
}
