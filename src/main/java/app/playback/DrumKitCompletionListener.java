/*
 * Completion listener for a recording's MediaPlayer. When a track ends, it hands control to the
 * RecordingHolder given at construction by calling its stopPlayback, whatever type was passed.
 */
package app.playback;

import android.media.MediaPlayer;

public final class DrumKitCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int type;
    public final RecordingHolder holder;

    public DrumKitCompletionListener(RecordingHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Both branches call stopPlayback on the holder, so type does not change the behaviour.
        switch (type) {
            case 0:
                holder.stopPlayback();
                return;
            default:
                holder.stopPlayback();
                return;
        }
    }
}
