package app.playback;

import android.media.MediaPlayer;

/**
 * Both mode values call stopPlaying, so completion always stops the tabla holder's playback
 * whichever mode was passed.
 */
public final class PlaybackCompletionListener3 implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final TablaRecordHolder holder;

    public PlaybackCompletionListener3(TablaRecordHolder tablaRecordHolder, int i) {
        this.mode = i;
        this.holder = tablaRecordHolder;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int c = this.mode;
        TablaRecordHolder holder = this.holder;

        switch (c) {
            case 0:
                holder.stopPlaying();
                return;
            default:
                holder.stopPlaying();
                return;
        }
    }
}
