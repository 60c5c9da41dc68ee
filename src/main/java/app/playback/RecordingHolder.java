/*
 * Binds one card of the recordings list and drives the single shared MediaPlayer held by
 * RecordingAdapter.playerManager. A tap on the card goes to DrumKitClickListener, which can reach
 * togglePlayback, preparePlayer, playFrom and stopPlayback. togglePlayback starts or resumes an
 * existing player and otherwise calls preparePlayer. preparePlayer and playFrom both install a
 * fresh player on the router, prepare it synchronously and size the panel seek bar to its
 * duration. While playing, progressUpdater is posted on handler every 100 ms, and pausing or
 * stopping cancels it. The play button, seek bar and title all belong to
 * Drum_Kit_RecordList.Companion, so every row updates the same panel.
 */
package app.playback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.music.instruments.chords.editing.recording.Drum_Kit_RecordList;
import com.music.instruments.chords.editing.recording.R;

import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;

/**
 * Row holder of the drum kit recordings list. All rows share the one player in
 * RecordingAdapter.playerManager; the panel views come from Drum_Kit_RecordList.Companion.
 */
public final class RecordingHolder extends RecyclerView.ViewHolder {
    /**
     * Bound to the looper of the thread that builds the holder; it carries the progress ticks.
     */
    public final Handler handler = new Handler();
    public final TextView fileNameView;
    public final TextView fileSizeView;
    public final TextView timeAddedView;
    public final ImageView deleteButton;
    public final ImageView shareButton;
    public final View cardView;
    // Index of the track in RecordingAdapter.items that this row plays.
    public int position;
    /**
     * The runnable posted by scheduleProgressUpdate and removed when playback pauses or stops.
     */
    public final app.util.AppRunnable progressUpdater;
    public long minutes;
    public long seconds;

    public RecordingHolder(View view) {
        super(view);
        fileNameView = view.findViewById(R.id.file_name);
        fileSizeView = view.findViewById(R.id.file_size);
        timeAddedView = view.findViewById(R.id.file_timeAdded);
        deleteButton = view.findViewById(R.id.item_delete);
        shareButton = view.findViewById(R.id.item_share);
        cardView = view.findViewById(R.id.card_view);
        cardView.setOnClickListener(new DrumKitClickListener(this, 0));
        progressUpdater = new app.util.AppRunnable(22, this);
    }

    /**
     * Builds a new shared player on this row's track, prepares it, sizes the seek bar and seeks to
     * ms without starting it (used when the user seeks after the track ended). A failure releases
     * and drops the new player and says so.
     */
    public static final void playFrom(RecordingHolder holder, int ms) {
        PercussionRouter router = RecordingAdapter.playerManager;
        // The new player is set on the router before the try, so the catch can release whichever
        // player failed.
        router.setPlayer(new MediaPlayer());
        try {
            // With an empty list no data source is set, so prepare throws and the catch reports
            // the failure.
            if (router.getList().size() >= 1) {
                router.getPlayer().setDataSource(router.getList().get(holder.position).path);
            }
            // prepare is synchronous, so getDuration below already has the track length.
            router.getPlayer().prepare();
            SeekBar seekBar = Drum_Kit_RecordList.Companion.getSeekBar();
            if (seekBar != null) {
                seekBar.setMax(router.getPlayer().getDuration());
            }
            router.getPlayer().seekTo(ms);
            // This uses completion variant 1, while preparePlayer installs variant 0.
            router.getPlayer().setOnCompletionListener(new DrumKitCompletionListener(holder, 1));
        } catch (Exception exception) {
            exception.printStackTrace();
            router.getPlayer().release();
            router.setPlayer(null);
            Toast.makeText(holder.itemView.getContext(), "Can't play this recording", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * false starts or resumes (building the player when there is none), true pauses.
     */
    public final void togglePlayback(boolean isPaused) {
        PercussionRouter router = RecordingAdapter.playerManager;
        InstrumentRouter screen = Drum_Kit_RecordList.Companion;
        if (!isPaused) {
            if (router.getPlayer() == null) {
                // Return here so start is not called on a player that is still being set up.
                preparePlayer();
                return;
            }
            router.getPlayer().start();
            if (screen.getPlayButton() != null) {
                screen.getPlayButton().setImageResource(R.drawable.list_pause);
            }
            if (screen.getSeekBar() != null) {
                screen.getSeekBar().setProgress(router.getPlayer().getCurrentPosition());
                // The thumb is hidden while playing, and the bar shows the current position.
                screen.getSeekBar().setThumb(null);
            }
            scheduleProgressUpdate();
        } else {
            if (screen.getPlayButton() != null) {
                screen.getPlayButton().setImageResource(R.drawable.list_play);
            }
            // Ticks are cancelled before pausing so the bar stops moving with the audio.
            handler.removeCallbacks(progressUpdater);
            if (router.getPlayer() != null) {
                router.getPlayer().pause();
            }
        }
    }

    /**
     * Installs a new shared player for this row's track, shows its name and prepares it; the
     * prepared listener starts it. A failure drops the player, puts the play icon back and says so.
     */
    public final void preparePlayer() {
        PercussionRouter router = RecordingAdapter.playerManager;
        InstrumentRouter screen = Drum_Kit_RecordList.Companion;
        if (screen.getPlayButton() != null) {
            screen.getPlayButton().setImageResource(R.drawable.list_pause);
        }
        router.setPlayer(new MediaPlayer());
        try {
            if (router.getList().size() >= 1) {
                router.getPlayer().setDataSource(router.getList().get(position).path);
                // The elapsed counters restart for the new track.
                minutes = 0;
                seconds = 0;
                if (screen.getFileNameView() != null) {
                    screen.getFileNameView().setText(router.getList().get(position).name);
                    screen.getFileNameView().setSelected(true);
                }
            }
            router.getPlayer().prepare();
            if (screen.getSeekBar() != null) {
                screen.getSeekBar().setMax(router.getPlayer().getDuration());
            }
            router.getPlayer().setOnPreparedListener(new MediaPlayerPreparedListener(0));
            router.getPlayer().setOnCompletionListener(new DrumKitCompletionListener(this, 0));
        } catch (Exception exception) {
            exception.printStackTrace();
            router.getPlayer().release();
            router.setPlayer(null);
            if (screen.getPlayButton() != null) {
                screen.getPlayButton().setImageResource(R.drawable.list_play);
            }
            Toast.makeText(itemView.getContext(), "Can't play this recording", Toast.LENGTH_SHORT).show();
            // Returning skips the tick scheduling, so no updates run against the dropped player.
            return;
        }
        scheduleProgressUpdate();
    }

    /**
     * Play icon back, ticks cancelled, the shared player stopped, released and dropped, the bar
     * filled and the playing flag cleared (as the sibling holders do).
     */
    public final void stopPlayback() {
        PercussionRouter router = RecordingAdapter.playerManager;
        InstrumentRouter screen = Drum_Kit_RecordList.Companion;
        if (screen.getPlayButton() != null) {
            screen.getPlayButton().setImageResource(R.drawable.list_play);
        }
        // Ticks are removed before release so a pending tick cannot read a released player.
        handler.removeCallbacks(progressUpdater);
        if (router.getPlayer() != null) {
            router.getPlayer().stop();
            router.getPlayer().reset();
            router.getPlayer().release();
            router.setPlayer(null);
        }
        if (screen.getSeekBar() != null) {
            screen.getSeekBar().setProgress(screen.getSeekBar().getMax());
        }
        router.setPlaying(false);
    }

    public final void scheduleProgressUpdate() {
        // Each call adds one more pending post 100 ms ahead, so calling twice without removal
        // queues two ticks.
        handler.postDelayed(progressUpdater, 100L);
    }
}
