/*
 * Starts playback once a MediaPlayer finishes preparing, choosing which adapter's shared player to
 * start from the type fixed at construction. Each adapter class exposes a static holder whose
 * getPlayer() returns the player to start, and that player is the one started rather than the mp
 * argument of onPrepared.
 */
package app.playback;

import android.media.MediaPlayer;

public final class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    // Selects the instrument adapter whose player is started.
    public final int type;

    public MediaPlayerPreparedListener(int type) {
        this.type = type;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Types 0 to 4 each name one adapter; any other value, negative ones included, falls to
        // RecordingAdapter2.
        switch (type) {
            case 0:
                MediaPlayer player = RecordingAdapter.playerManager.getPlayer();
                player.start();
                return;
            case 1:
                MediaPlayer player2 = RecordAdapter2.playbackManager.getPlayer();
                player2.start();
                return;
            case 2:
                MediaPlayer player3 = GuitarRecordAdapter.playback.getPlayer();
                player3.start();
                return;
            case 3:
                MediaPlayer player4 = RecordAdapter.router.getPlayer();
                player4.start();
                return;
            case 4:
                MediaPlayer player5 = TablaRecordAdapter.playback.getPlayer();
                player5.start();
                return;
            default:
                MediaPlayer player6 = RecordingAdapter2.playerHolder.getPlayer();
                player6.start();
                return;
        }
    }
}
