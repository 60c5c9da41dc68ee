/*
 * Holds one recording card and plays tracks through the single MediaPlayer stored in
 * RecordAdapter.router, so all rows share one player and one track list. The play button, seek bar
 * and name label live on Piano_RecordList.Companion. prepare() builds and prepares a new player
 * for the track at currentIndex and starts a 100 ms progress post on this holder's Handler.
 * togglePlayback(false) resumes an existing player, or calls prepare() when there is none.
 * togglePlayback(true) pauses and stopPlayback() releases the player, and both remove the queued
 * progress task. preparePlayerAt rebuilds the player at a given offset without starting it.
 */
package app.playback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.AbsSeekBar;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;

import com.music.instruments.chords.editing.recording.Piano_RecordList;
import com.music.instruments.chords.editing.recording.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import util.NullChecks;

public final class RecordViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX;
    /**
     * Posted by scheduleProgress and removed on pause and stop; each holder has its own task and
     * Handler.
     */
    public final app.util.AppRunnable progressTask;
    public final View cardView;
    public final TextView fileNameView;
    public final ImageView shareButton;
    public final ImageView deleteButton;
    public final TextView addedTimeView;
    /**
     * The no-argument Handler uses the Looper of the thread that builds the holder, so the posted
     * task runs on that thread.
     */
    public final Handler handler;
    public final TextView fileSizeView;
    public long minutes;
    public long seconds;
    /**
     * Index into the router's track list used for the data source. While the list is non-empty it
     * must stay below its size, or get() throws and the catch drops the new player.
     */
    public int currentIndex;

    static {
        DEFAULT_INDEX = 0;
    }

    public RecordViewHolder(View view) {
        super(view);
        this.handler = new Handler();
        this.fileNameView = (TextView) view.findViewById(R.id.file_name);
        this.fileSizeView = (TextView) view.findViewById(R.id.file_size);
        this.addedTimeView = (TextView) view.findViewById(R.id.file_timeAdded);
        this.deleteButton = (ImageView) view.findViewById(R.id.item_delete);
        this.shareButton = (ImageView) view.findViewById(R.id.item_share);
        this.cardView = view.findViewById(R.id.card_view);
        // Set once per holder in the constructor, not on every bind, so the listener stays with
        // the holder as it is reused for other rows.
        this.cardView.setOnClickListener(new PianoClickListener(this, 0));
        this.progressTask = new app.util.AppRunnable(17, this);
    }

    /**
     * Replaces the router's player with a new one, loads the current track and seeks to position
     * in milliseconds. start() is not called here. With an empty list, prepare() runs with no data
     * source and throws. The catch then releases the player, drops it from the router and says so.
     */
    public static final void preparePlayerAt(RecordViewHolder recordViewHolder, int position) {
        InstrumentRouter router = RecordAdapter.router;
        // The router's reference is overwritten here; the previous player is not touched by this
        // method.
        router.setPlayer(new MediaPlayer());
        try {
            ArrayList trackList = router.getTrackList();
            NullChecks.checkNotNull(trackList);
            // The data source is set only when there is at least one track.
            if (trackList.size() >= 1) {
                MediaPlayer player = router.getPlayer();
                NullChecks.checkNotNull(player);
                ArrayList trackList2 = router.getTrackList();
                NullChecks.checkNotNull(trackList2);
                player.setDataSource(((RecordingInfo) trackList2.get(recordViewHolder.currentIndex)).path);
            }
            MediaPlayer player2 = router.getPlayer();
            NullChecks.checkNotNull(player2);
            player2.prepare();
            // Max is the duration in milliseconds, so positions from getCurrentPosition can be
            // used as progress directly.
            ProgressBar seekBar = Piano_RecordList.Companion.getSeekBar();
            if (seekBar != null) {
                MediaPlayer player3 = router.getPlayer();
                NullChecks.checkNotNull(player3);
                seekBar.setMax(player3.getDuration());
            }
            if (router.getPlayer() != null) {
                MediaPlayer player4 = router.getPlayer();
                NullChecks.checkNotNull(player4);
                // The offset is in milliseconds; for example 30000 starts the track 30 seconds in
                // once start() is called.
                player4.seekTo(position);
                MediaPlayer player5 = router.getPlayer();
                NullChecks.checkNotNull(player5);
                player5.setOnCompletionListener(new PianoCompletionListener(recordViewHolder, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            router.getPlayer().release();
            router.setPlayer(null);
            Toast.makeText(recordViewHolder.itemView.getContext(), "Can't play this recording", Toast.LENGTH_SHORT).show();
        }
    }

    public final void togglePlayback(boolean pause) {
        // false means play: resume the prepared player if one exists, otherwise build a new one.
        if (!pause) {
            InstrumentRouter router = RecordAdapter.router;
            if (router.getPlayer() != null) {
                MediaPlayer player = router.getPlayer();
                NullChecks.checkNotNull(player);
                player.start();
                PercussionRouter percussionRouter = Piano_RecordList.Companion;
                ImageView playButton = percussionRouter.getPlayButton();
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.list_pause);
                }
                if (router.getPlayer() != null) {
                    MediaPlayer player2 = router.getPlayer();
                    NullChecks.checkNotNull(player2);
                    // Syncs the bar to where playback is before the progress task takes over 100
                    // ms later.
                    int currentPosition = player2.getCurrentPosition();
                    ProgressBar seekBar = percussionRouter.getSeekBar();
                    if (seekBar != null) {
                        seekBar.setProgress(currentPosition);
                    }
                    AbsSeekBar absSeekBar = percussionRouter.getSeekBar();
                    if (absSeekBar != null) {
                        // A null thumb hides the draggable knob, leaving a plain progress bar.
                        absSeekBar.setThumb(null);
                    }
                    scheduleProgress();
                    return;
                }
                return;
            }
            try {
                // prepare() catches playback errors itself and shows the toast, so this catch sees
                // only failures outside its own try.
                prepare();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        PercussionRouter percussionRouter2 = Piano_RecordList.Companion;
        ImageView playButton2 = percussionRouter2.getPlayButton();
        if (playButton2 != null) {
            playButton2.setImageResource(R.drawable.list_play);
        }
        // The task is removed first so no progress update is queued while paused; pause() keeps
        // the player prepared, so the next play calls start() on it.
        this.handler.removeCallbacks(this.progressTask);
        InstrumentRouter router2 = RecordAdapter.router;
        if (router2.getPlayer() != null) {
            MediaPlayer player3 = router2.getPlayer();
            NullChecks.checkNotNull(player3);
            player3.pause();
        }
    }

    public final void prepare() {
        PercussionRouter percussionRouter = Piano_RecordList.Companion;
        ImageView playButton = percussionRouter.getPlayButton();
        if (playButton != null) {
            playButton.setImageResource(R.drawable.list_pause);
        }
        InstrumentRouter router = RecordAdapter.router;
        // A fresh player for every call; the previous one is not released in this method.
        router.setPlayer(new MediaPlayer());
        try {
            ArrayList trackList = router.getTrackList();
            NullChecks.checkNotNull(trackList);
            if (trackList.size() >= 1) {
                MediaPlayer player = router.getPlayer();
                NullChecks.checkNotNull(player);
                ArrayList trackList2 = router.getTrackList();
                NullChecks.checkNotNull(trackList2);
                player.setDataSource(((RecordingInfo) trackList2.get(this.currentIndex)).path);
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                ArrayList trackList3 = router.getTrackList();
                NullChecks.checkNotNull(trackList3 != null ? (RecordingInfo) trackList3.get(this.currentIndex) : null);
                // the duration is not read here, so both values stay zero
                this.minutes = timeUnit.toMinutes(0L);
                ArrayList trackList4 = router.getTrackList();
                NullChecks.checkNotNull(trackList4 != null ? (RecordingInfo) trackList4.get(this.currentIndex) : null);
                // Seconds left after whole minutes: 125 s gives 2 minutes and 125 - 120 = 5
                // seconds; with the 0 inputs here both fields end as 0.
                this.seconds = timeUnit.toSeconds(0L) - TimeUnit.MINUTES.toSeconds(this.minutes);
                TextView timeLabel = percussionRouter.getFileNameView();
                if (timeLabel != null) {
                    ArrayList trackList5 = router.getTrackList();
                    NullChecks.checkNotNull(trackList5);
                    timeLabel.setText(((RecordingInfo) trackList5.get(this.currentIndex)).name);
                }
                TextView timeLabel2 = percussionRouter.getFileNameView();
                if (timeLabel2 != null) {
                    // The selected state is what lets a TextView set to marquee ellipsizing scroll
                    // a long name.
                    timeLabel2.setSelected(true);
                }
            }
            MediaPlayer player2 = router.getPlayer();
            NullChecks.checkNotNull(player2);
            // Synchronous prepare blocks until the player is ready, which makes getDuration below
            // valid.
            player2.prepare();
            ProgressBar seekBar = percussionRouter.getSeekBar();
            if (seekBar != null) {
                MediaPlayer player3 = router.getPlayer();
                NullChecks.checkNotNull(player3);
                seekBar.setMax(player3.getDuration());
            }
            MediaPlayer player4 = router.getPlayer();
            NullChecks.checkNotNull(player4);
            // Attached after prepare() has already returned.
            player4.setOnPreparedListener(new MediaPlayerPreparedListener(3));
            MediaPlayer player5 = router.getPlayer();
            NullChecks.checkNotNull(player5);
            player5.setOnCompletionListener(new PianoCompletionListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
            router.getPlayer().release();
            router.setPlayer(null);
            // Puts back the play icon, since the pause icon was set before the attempt.
            if (playButton != null) {
                playButton.setImageResource(R.drawable.list_play);
            }
            Toast.makeText(itemView.getContext(), "Can't play this recording", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only on success, because the catch returns; a failed attempt therefore never
        // starts the progress loop.
        scheduleProgress();
    }

    public final void stopPlayback() {
        PercussionRouter percussionRouter = Piano_RecordList.Companion;
        ImageView playButton = percussionRouter.getPlayButton();
        if (playButton != null) {
            playButton.setImageResource(R.drawable.list_play);
        }
        // Removed before the player is released, so no queued progress update runs after the
        // player is gone.
        this.handler.removeCallbacks(this.progressTask);
        InstrumentRouter router = RecordAdapter.router;
        if (router.getPlayer() != null) {
            MediaPlayer player = router.getPlayer();
            NullChecks.checkNotNull(player);
            player.stop();
            MediaPlayer player2 = router.getPlayer();
            NullChecks.checkNotNull(player2);
            player2.reset();
            MediaPlayer player3 = router.getPlayer();
            NullChecks.checkNotNull(player3);
            player3.release();
            // With the router's player null, the next togglePlayback(false) goes through prepare()
            // and builds a new one.
            router.setPlayer(null);
        }
        ProgressBar seekBar = percussionRouter.getSeekBar();
        if (seekBar != null) {
            ProgressBar seekBar2 = percussionRouter.getSeekBar();
            NullChecks.checkNotNull(seekBar2);
            // Filling the bar to its max marks the track as finished.
            seekBar.setProgress(seekBar2.getMax());
        }
        // A stop leaves nothing playing, whatever the flag was.
        router.setPlaying(false);
        ProgressBar seekBar3 = percussionRouter.getSeekBar();
        if (seekBar3 != null) {
            ProgressBar seekBar4 = percussionRouter.getSeekBar();
            NullChecks.checkNotNull(seekBar4);
            seekBar3.setProgress(seekBar4.getMax());
        }
    }

    public final void scheduleProgress() {
        // Each call posts the task once, 100 ms from now; calling it twice queues two runs.
        this.handler.postDelayed(this.progressTask, 100L);
    }
}
