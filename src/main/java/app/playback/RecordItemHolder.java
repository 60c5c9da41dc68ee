/*
 * Plays drum machine recordings from a list row. The card's clicks go to a TalsaToClickListener.
 * togglePlayback resumes or pauses the shared player, or builds one through preparePlayer when
 * there is none, and playFrom rebuilds it at a given offset without starting it. Each built player
 * gets a TalsaToCompletionListener, and stopPlayback stops, releases and clears it. Progress comes
 * from posting progressUpdater on this holder's handler whenever scheduleProgressUpdate runs, and
 * pause and stop remove the post.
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

import com.music.instruments.chords.editing.recording.TalsaTo_RecordList;
import com.music.instruments.chords.editing.recording.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;
import util.NullChecks;

/**
 * Row holder for one drum machine recording. All rows share the single player in
 * RecordAdapter2.playbackManager, so acting on any row replaces or stops playback for every row.
 * The controls come from TalsaTo_RecordList.Companion, and each may be null, so every use is
 * guarded.
 */
public final class RecordItemHolder extends RecyclerView.ViewHolder {
    public static final int INITIAL_POSITION = 0;
    /**
     * A no-argument Handler uses the looper of the thread that builds the holder, so
     * progressUpdater runs there.
     */
    public final Handler handler = new Handler();
    public final TextView fileNameView;
    public final TextView fileSizeView;
    public final TextView timeAddedView;
    public final ImageView deleteButton;
    public final ImageView shareButton;
    public final View cardView;
    /**
     * Picks the entry of the shared track list for both playFrom and preparePlayer. Nothing in
     * this class writes it, so it is 0 until set elsewhere.
     */
    public int currentIndex;
    /**
     * Built with 15 and this holder. It is what scheduleProgressUpdate posts and what pause and
     * stop remove.
     */
    public final app.util.AppRunnable progressUpdater;
    /**
     * Written by preparePlayer only; nothing in this class reads minutes or seconds.
     */
    public long minutes;
    public long seconds;

    public RecordItemHolder(View view) {
        super(view);

        fileNameView = view.findViewById(R.id.file_name);
        fileSizeView = view.findViewById(R.id.file_size);
        timeAddedView = view.findViewById(R.id.file_timeAdded);
        deleteButton = view.findViewById(R.id.item_delete);
        shareButton = view.findViewById(R.id.item_share);
        cardView = view.findViewById(R.id.card_view);

        cardView.setOnClickListener(new TalsaToClickListener(this, 0));
        progressUpdater = new app.util.AppRunnable(15, this);
    }

    /**
     * Builds a fresh shared player for the track at currentIndex, not at i. It prepares the player
     * synchronously, sizes the seek bar to the duration and seeks to i milliseconds. Playback is
     * not started here. A failure releases and drops the new player and says so.
     */
    public static final void playFrom(RecordItemHolder recordItemHolder, int i) {
        // getClass() throws NullPointerException on a null holder before a player is made.
        recordItemHolder.getClass();
        InstrumentRouter instrumentRouter = RecordAdapter2.playbackManager;
        // The player goes in before the try, so the catch can release it through getPlayer().
        instrumentRouter.setPlayer(new MediaPlayer());
        try {
            ArrayList arrayList = instrumentRouter.getTrackList();
            NullChecks.checkNotNull(arrayList);
            int size = arrayList.size();
            // An empty track list leaves the player idle with no source. prepare() then throws
            // IllegalStateException, and the catch reports it.
            if (size >= 1) {
                android.media.MediaPlayer player = instrumentRouter.getPlayer();
                NullChecks.checkNotNull(player);
                ArrayList trackList = instrumentRouter.getTrackList();
                NullChecks.checkNotNull(trackList);
                // currentIndex must lie inside the track list. Otherwise get() throws
                // IndexOutOfBoundsException and the catch block takes it.
                player.setDataSource(((RecordingInfo) trackList.get(recordItemHolder.currentIndex)).path);
            }
            android.media.MediaPlayer mediaPlayer = instrumentRouter.getPlayer();
            NullChecks.checkNotNull(mediaPlayer);
            mediaPlayer.prepare();
            ProgressBar seekBar = TalsaTo_RecordList.Companion.getSeekBar();
            if (seekBar != null) {
                MediaPlayer mediaPlayer2 = instrumentRouter.getPlayer();
                NullChecks.checkNotNull(mediaPlayer2);
                // Duration and the seek offset i are both in milliseconds, so the bar's scale
                // matches i. For example, a 4,000 ms track with i = 1,500 gives max 4000 and a
                // start point at 1.5 s.
                seekBar.setMax(mediaPlayer2.getDuration());
            }
            if (instrumentRouter.getPlayer() != null) {
                MediaPlayer mediaPlayer3 = instrumentRouter.getPlayer();
                NullChecks.checkNotNull(mediaPlayer3);
                mediaPlayer3.seekTo(i);
                MediaPlayer mediaPlayer4 = instrumentRouter.getPlayer();
                NullChecks.checkNotNull(mediaPlayer4);
                // Mode 1 is passed from playFrom, while preparePlayer passes 0.
                mediaPlayer4.setOnCompletionListener(new TalsaToCompletionListener(recordItemHolder, 1));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            instrumentRouter.getPlayer().release();
            // With the player set to null, a later togglePlayback(false) takes the preparePlayer
            // branch.
            instrumentRouter.setPlayer(null);
            Toast.makeText(recordItemHolder.itemView.getContext(), "Can't play this recording", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * isPaused false means play. With no shared player it calls preparePlayer; otherwise it starts
     * the existing player, shows the pause icon, moves the bar to the current position, hides the
     * thumb and queues a progress post. isPaused true shows the play icon, removes any queued post
     * and pauses a player if there is one.
     */
    public final void togglePlayback(boolean isPaused) {
        if (!isPaused) {
            InstrumentRouter instrumentRouter = RecordAdapter2.playbackManager;
            if (instrumentRouter.getPlayer() == null) {
                try {
                    // preparePlayer handles its own preparation errors; anything else thrown from
                    // it is only printed here.
                    preparePlayer();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                MediaPlayer mediaPlayer = instrumentRouter.getPlayer();
                NullChecks.checkNotNull(mediaPlayer);
                mediaPlayer.start();
                PercussionRouter companionData = TalsaTo_RecordList.Companion;
                ImageView imageView = companionData.getPlayButton();
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.list_pause);
                }

                if (instrumentRouter.getPlayer() != null) {
                    MediaPlayer mediaPlayer2 = instrumentRouter.getPlayer();
                    NullChecks.checkNotNull(mediaPlayer2);
                    // getCurrentPosition is in milliseconds, the same unit as the bar's max set
                    // from getDuration, so the bar resumes where playback left off.
                    int currentPosition = mediaPlayer2.getCurrentPosition();
                    ProgressBar seekBar = companionData.getSeekBar();
                    if (seekBar != null) {
                        seekBar.setProgress(currentPosition);
                    }
                    AbsSeekBar currentSeekBar = companionData.getSeekBar();
                    if (currentSeekBar != null) {
                        // setThumb(null) drops the drag handle while playing.
                        currentSeekBar.setThumb(null);
                    }
                    scheduleProgressUpdate();
                }
            }
        } else {
            PercussionRouter companionData = TalsaTo_RecordList.Companion;
            ImageView imageView = companionData.getPlayButton();
            if (imageView != null) {
                imageView.setImageResource(R.drawable.list_play);
            }
            // The post is removed before pausing, so no queued progress update follows the pause.
            handler.removeCallbacks(progressUpdater);
            InstrumentRouter instrumentRouter = RecordAdapter2.playbackManager;
            if (instrumentRouter.getPlayer() != null) {
                MediaPlayer mediaPlayer = instrumentRouter.getPlayer();
                NullChecks.checkNotNull(mediaPlayer);
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Installs a new shared player for currentIndex, shows the track name and prepares
     * synchronously. When preparation fails the player is released and dropped, the play icon
     * returns and the progress loop is not scheduled.
     */
    public final void preparePlayer() {
        PercussionRouter companionData = TalsaTo_RecordList.Companion;
        ImageView imageView = companionData.getPlayButton();
        if (imageView != null) {
            // The pause icon is set first, and the catch switches it back to play on failure.
            imageView.setImageResource(R.drawable.list_pause);
        }

        InstrumentRouter instrumentRouter = RecordAdapter2.playbackManager;
        instrumentRouter.setPlayer(new MediaPlayer());
        try {
            ArrayList arrayList = instrumentRouter.getTrackList();
            NullChecks.checkNotNull(arrayList);
            int size = arrayList.size();
            if (size >= 1) {
                android.media.MediaPlayer mediaPlayer = instrumentRouter.getPlayer();
                NullChecks.checkNotNull(mediaPlayer);
                ArrayList trackList = instrumentRouter.getTrackList();
                NullChecks.checkNotNull(trackList);
                mediaPlayer.setDataSource(((RecordingInfo) trackList.get(currentIndex)).path);
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                ArrayList trackList1 = instrumentRouter.getTrackList();
                // The checks only require the entry to be present. The times are computed from 0
                // ms, so minutes is 0 and seconds is 0 - 0 = 0 for any track.
                NullChecks.checkNotNull(trackList1 != null ? (RecordingInfo) trackList1.get(currentIndex) : null);
                minutes = timeUnit.toMinutes(0L);
                ArrayList trackList2 = instrumentRouter.getTrackList();
                NullChecks.checkNotNull(trackList2 != null ? (RecordingInfo) trackList2.get(currentIndex) : null);
                seconds = timeUnit.toSeconds(0L) - TimeUnit.MINUTES.toSeconds(minutes);

                TextView textView = companionData.getFileNameView();
                if (textView != null) {
                    ArrayList trackList3 = instrumentRouter.getTrackList();
                    NullChecks.checkNotNull(trackList3);
                    textView.setText(((RecordingInfo) trackList3.get(currentIndex)).name);
                }
                TextView textView2 = companionData.getFileNameView();
                if (textView2 != null) {
                    // A TextView marquees only while selected, so this lets a long name scroll.
                    textView2.setSelected(true);
                }
            }
            android.media.MediaPlayer mediaPlayer2 = instrumentRouter.getPlayer();
            NullChecks.checkNotNull(mediaPlayer2);
            // prepare() is synchronous and returns once the file is ready, so getDuration just
            // after it has the real length. A bad path or format throws into the catch.
            mediaPlayer2.prepare();
            ProgressBar seekBar = companionData.getSeekBar();
            if (seekBar != null) {
                MediaPlayer mediaPlayer3 = instrumentRouter.getPlayer();
                NullChecks.checkNotNull(mediaPlayer3);
                seekBar.setMax(mediaPlayer3.getDuration());
            }

            MediaPlayer mediaPlayer4 = instrumentRouter.getPlayer();
            NullChecks.checkNotNull(mediaPlayer4);
            mediaPlayer4.setOnPreparedListener(new MediaPlayerPreparedListener(1));

            MediaPlayer mediaPlayer5 = instrumentRouter.getPlayer();
            NullChecks.checkNotNull(mediaPlayer5);
            mediaPlayer5.setOnCompletionListener(new TalsaToCompletionListener(this, 0));

        } catch (Exception exception) {
            exception.printStackTrace();
            instrumentRouter.getPlayer().release();
            instrumentRouter.setPlayer(null);
            if (imageView != null) {
                imageView.setImageResource(R.drawable.list_play);
            }
            Toast.makeText(itemView.getContext(), "Can't play this recording", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the success path reaches this call, since the catch returns.
        scheduleProgressUpdate();
    }

    /**
     * Stops playback for every row. It shows the play icon and removes the progress post, then
     * stops, resets and releases the shared player before clearing it. Finally it fills the bar to
     * max and clears the playing flag. Without a player, only the UI and the flag change.
     */
    public final void stopPlayback() {
        PercussionRouter companionData = TalsaTo_RecordList.Companion;
        ImageView imageView = companionData.getPlayButton();
        if (imageView != null) {
            imageView.setImageResource(R.drawable.list_play);
        }
        // Removing the post before the release leaves no queued update once the player is gone.
        handler.removeCallbacks(progressUpdater);
        InstrumentRouter instrumentRouter = RecordAdapter2.playbackManager;
        if (instrumentRouter.getPlayer() != null) {
            MediaPlayer mediaPlayer = instrumentRouter.getPlayer();
            NullChecks.checkNotNull(mediaPlayer);
            mediaPlayer.stop();
            MediaPlayer mediaPlayer2 = instrumentRouter.getPlayer();
            NullChecks.checkNotNull(mediaPlayer2);
            mediaPlayer2.reset();
            MediaPlayer mediaPlayer3 = instrumentRouter.getPlayer();
            NullChecks.checkNotNull(mediaPlayer3);
            mediaPlayer3.release();
            instrumentRouter.setPlayer(null);
        }
        ProgressBar seekBar = companionData.getSeekBar();
        if (seekBar != null) {
            ProgressBar seekBarInstance = companionData.getSeekBar();
            NullChecks.checkNotNull(seekBarInstance);
            // For example, a 4,000 ms track ends with the bar at 4000 of 4000, a full bar instead
            // of a reset to 0.
            seekBar.setProgress(seekBarInstance.getMax());
        }
        // A stop leaves nothing playing, whatever the flag was.
        instrumentRouter.setPlaying(false);
        ProgressBar seekBar2 = companionData.getSeekBar();
        if (seekBar2 != null) {
            ProgressBar seekBarInstance = companionData.getSeekBar();
            NullChecks.checkNotNull(seekBarInstance);
            seekBar2.setProgress(seekBarInstance.getMax());
        }
    }

    /**
     * Queues progressUpdater once, 100 ms ahead. Each call adds one more post, and pause or stop
     * removes them all.
     */
    public final void scheduleProgressUpdate() {
        handler.postDelayed(progressUpdater, 100L);
    }
}
