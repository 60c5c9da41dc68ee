/*
 * Completion callback for a tabla recording's MediaPlayer: when the track ends, it tells the
 * TablaRecordHolder given at construction to stop playing. Holder and mode are fixed once the
 * listener is built, and the finished player passed in is not used.
 */
package app.playback;

import android.media.MediaPlayer;

/**
 * Both mode values call stopPlaying, so completion always stops the tabla holder's playback
 * whichever mode was passed.
 */
public final class TablaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final TablaRecordHolder holder;

    public TablaCompletionListener(TablaRecordHolder tablaRecordHolder, int mode) {
        this.mode = mode;
        this.holder = tablaRecordHolder;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int mode = this.mode;
        TablaRecordHolder holder = this.holder;

        switch (mode) {
            case 0:
                holder.stopPlaying();
                return;
            default:
                holder.stopPlaying();
                return;
        }
    }
}
