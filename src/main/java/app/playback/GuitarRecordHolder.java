/*
 * Row holder for one guitar recording in a list that shares a single player,
 * GuitarRecordAdapter.playback, and one set of controls from Guitar_RecordList.Companion. The
 * card's clicks go to a GuitarClickListener. togglePlayback resumes or pauses the shared player,
 * or builds one through preparePlayer when none exists, and playFrom rebuilds it at a given
 * offset. Each built player gets a GuitarCompletionListener that calls stopPlayback, which
 * releases the player and clears it from GuitarRecordAdapter.playback. Progress comes from posting
 * progressUpdater on this holder's handler, and pausing or stopping removes that post.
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

import com.music.instruments.chords.editing.recording.Guitar_RecordList;
import com.music.instruments.chords.editing.recording.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;
import util.NullChecks;

public final class GuitarRecordHolder extends RecyclerView.ViewHolder {

    public static final int INITIAL_POSITION = 0;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the holder, so
     * progressUpdater runs on that thread.
     */
    public final Handler handler = new Handler();
    public final TextView fileNameView;
    public final TextView fileSizeView;
    public final TextView timeAddedView;
    public final View cardView;
    public final ImageView deleteButton;
    public final ImageView shareButton;
    /**
     * Built with 16 and this holder. It is what scheduleProgressUpdate posts and what pause and
     * stop remove.
     */
    public final app.util.AppRunnable progressUpdater;
    /**
     * minutes and seconds are written by preparePlayer and not read anywhere in this class.
     */
    public long minutes;
    public long seconds;
    /**
     * Index into the shared list that picks the track for both playFrom and preparePlayer. Nothing
     * in this class assigns it, so it stays 0 until it is set from outside.
     */
    public int currentIndex;

    public GuitarRecordHolder(View view) {
        super(view);

        fileNameView = view.findViewById(R.id.file_name);
        fileSizeView = view.findViewById(R.id.file_size);
        timeAddedView = view.findViewById(R.id.file_timeAdded);
        deleteButton = view.findViewById(R.id.item_delete);
        shareButton = view.findViewById(R.id.item_share);
        cardView = view.findViewById(R.id.card_view);

        cardView.setOnClickListener(new GuitarClickListener(this, 0));
        progressUpdater = new app.util.AppRunnable(16, this);
    }

    /**
     * Creates a new shared player for holder.currentIndex, prepares it synchronously, sets the
     * seek bar max to its duration and seeks to position milliseconds. It does not start playback.
     * On an error the new player is released and dropped, and the failure is shown.
     */
    public static final void playFrom(GuitarRecordHolder holder, int position) {
        // getClass() throws NullPointerException on a null holder before any player is made.
        holder.getClass();
        PercussionRouter recordAdapter = GuitarRecordAdapter.playback;
        // The new player is installed before the try, so the catch can always release it through
        // getPlayer().
        recordAdapter.setPlayer(new MediaPlayer());
        try {
            ArrayList list = recordAdapter.getList();
            NullChecks.checkNotNull(list);
            int size = list.size();
            // With an empty list no data source is set, so prepare() on the idle player throws
            // IllegalStateException and the catch reports the failure.
            if (size >= 1) {
                MediaPlayer player = recordAdapter.getPlayer();
                NullChecks.checkNotNull(player);
                ArrayList list1 = recordAdapter.getList();
                NullChecks.checkNotNull(list1);
                // An out-of-range currentIndex throws IndexOutOfBoundsException, which the catch
                // takes.
                player.setDataSource(((RecordingInfo) list1.get(holder.currentIndex)).path);
            }
            MediaPlayer player = recordAdapter.getPlayer();
            NullChecks.checkNotNull(player);
            player.prepare();
            ProgressBar prog = Guitar_RecordList.Companion.getSeekBar();
            if (prog != null) {
                MediaPlayer player1 = recordAdapter.getPlayer();
                NullChecks.checkNotNull(player1);
                // The bar's max becomes the duration in milliseconds, the same unit as position.
                // For example, a 4,000 ms track and position 1,500 give max 4000 and a start at
                // 1.5 s.
                prog.setMax(player1.getDuration());
            }
            if (recordAdapter.getPlayer() != null) {
                MediaPlayer player2 = recordAdapter.getPlayer();
                NullChecks.checkNotNull(player2);
                player2.seekTo(position);
                MediaPlayer player1 = recordAdapter.getPlayer();
                NullChecks.checkNotNull(player1);
                // Mode 1 marks the listener as coming from playFrom. At track end it stops and
                // releases the shared player.
                player1.setOnCompletionListener(new GuitarCompletionListener(holder, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Releasing the player and then setting it to null leaves no player, so the next
            // togglePlayback(false) builds one again through preparePlayer.
            recordAdapter.getPlayer().release();
            recordAdapter.setPlayer(null);
            Toast.makeText(holder.itemView.getContext(), "Can't play this recording", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * isPaused false means play. With no shared player it calls preparePlayer; otherwise it starts
     * the existing player, shows the pause icon, moves the bar to the current position and queues
     * a progress post. isPaused true shows the play icon, removes the queued post and pauses the
     * player if one exists.
     */
    public final void togglePlayback(boolean isPaused) {
        if (!isPaused) {
            PercussionRouter recordAdapter = GuitarRecordAdapter.playback;
            if (recordAdapter.getPlayer() == null) {
                try {
                    preparePlayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                MediaPlayer player = recordAdapter.getPlayer();
                NullChecks.checkNotNull(player);
                player.start();

                InstrumentRouter partRec = Guitar_RecordList.Companion;
                ImageView playBtn = partRec.getPlayButton();
                if (playBtn != null) {
                    playBtn.setImageResource(R.drawable.list_pause);
                }
                if (recordAdapter.getPlayer() != null) {
                    MediaPlayer player1 = recordAdapter.getPlayer();
                    NullChecks.checkNotNull(player1);
                    int currPosition = player1.getCurrentPosition();
                    ProgressBar progressBar = partRec.getSeekBar();
                    if (progressBar != null) {
                        progressBar.setProgress(currPosition);
                    }
                    AbsSeekBar seekBar = partRec.getSeekBar();
                    if (seekBar != null) {
                        // setThumb(null) removes the thumb drawable, so the bar shows progress
                        // without a drag handle while playing.
                        seekBar.setThumb(null);
                    }
                    scheduleProgressUpdate();
                }
            }
        } else {
            InstrumentRouter partRec = Guitar_RecordList.Companion;
            ImageView playBtn = partRec.getPlayButton();
            if (playBtn != null) {
                playBtn.setImageResource(R.drawable.list_play);
            }
            // Removing the post first means no queued progressUpdater runs after the pause.
            handler.removeCallbacks(progressUpdater);

            PercussionRouter recordAdapter = GuitarRecordAdapter.playback;
            if (recordAdapter.getPlayer() != null) {
                MediaPlayer player = recordAdapter.getPlayer();
                NullChecks.checkNotNull(player);
                player.pause();
            }
        }
    }

    /**
     * Builds and synchronously prepares a new shared player for currentIndex and shows the track
     * name. If preparation throws, the player is released and dropped and no progress loop runs.
     */
    public final void preparePlayer() {
        InstrumentRouter partRec = Guitar_RecordList.Companion;
        ImageView playBtn = partRec.getPlayButton();
        if (playBtn != null) {
            // The pause icon is set before the player exists, and the catch puts the play icon
            // back if preparation fails.
            playBtn.setImageResource(R.drawable.list_pause);
        }

        PercussionRouter recordAdapter = GuitarRecordAdapter.playback;
        recordAdapter.setPlayer(new MediaPlayer());
        try {
            ArrayList list = recordAdapter.getList();
            NullChecks.checkNotNull(list);
            int size = list.size();
            if (size >= 1) {
                MediaPlayer player = recordAdapter.getPlayer();
                NullChecks.checkNotNull(player);
                ArrayList list1 = recordAdapter.getList();
                NullChecks.checkNotNull(list1);
                player.setDataSource(((RecordingInfo) list1.get(currentIndex)).path);
                TimeUnit mTime = TimeUnit.MILLISECONDS;
                ArrayList list2 = recordAdapter.getList();
                // The null checks only read the entry. minutes and seconds are computed from 0 ms,
                // so both are set to 0 for every track.
                NullChecks.checkNotNull(list2 != null ? (RecordingInfo) list2.get(currentIndex) : null);
                minutes = mTime.toMinutes(0L);
                ArrayList list3 = recordAdapter.getList();
                NullChecks.checkNotNull(list3 != null ? (RecordingInfo) list3.get(currentIndex) : null);
                seconds = mTime.toSeconds(0L) - TimeUnit.MINUTES.toSeconds(minutes);

                TextView timeLabel = partRec.getFileNameView();
                if (timeLabel != null) {
                    ArrayList list4 = recordAdapter.getList();
                    NullChecks.checkNotNull(list4);
                    timeLabel.setText(((RecordingInfo) list4.get(currentIndex)).name);
                }
                TextView timeLabel1 = partRec.getFileNameView();
                if (timeLabel1 != null) {
                    // A TextView marquees only while selected, so this lets a long name scroll.
                    timeLabel1.setSelected(true);
                }
            }
            MediaPlayer player = recordAdapter.getPlayer();
            NullChecks.checkNotNull(player);
            player.prepare();
            ProgressBar prog = partRec.getSeekBar();
            if (prog != null) {
                player = recordAdapter.getPlayer();
                NullChecks.checkNotNull(player);
                prog.setMax(player.getDuration());
            }
            player = recordAdapter.getPlayer();
            NullChecks.checkNotNull(player);
            player.setOnPreparedListener(new MediaPlayerPreparedListener(2));
            player = recordAdapter.getPlayer();
            NullChecks.checkNotNull(player);
            player.setOnCompletionListener(new GuitarCompletionListener(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
            recordAdapter.getPlayer().release();
            recordAdapter.setPlayer(null);
            if (playBtn != null) {
                playBtn.setImageResource(R.drawable.list_play);
            }
            Toast.makeText(itemView.getContext(), "Can't play this recording", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the success path reaches this call, because the catch returns; the progress post is
        // queued 100 ms ahead.
        scheduleProgressUpdate();
    }

    /**
     * Ends playback. It resets the icon, cancels the progress post, then stops, resets and
     * releases the shared player and clears it. After that it fills the bar to its max and clears
     * the playing flag. With no player, only the UI and the flag change.
     */
    public final void stopPlayback() {
        InstrumentRouter partRec = Guitar_RecordList.Companion;
        ImageView playBtn = partRec.getPlayButton();
        if (playBtn != null) {
            playBtn.setImageResource(R.drawable.list_play);
        }
        // The post is cancelled before the player is released, so no queued update is left behind
        // once the player is gone.
        handler.removeCallbacks(progressUpdater);
        PercussionRouter recordAdapter = GuitarRecordAdapter.playback;
        if (recordAdapter.getPlayer() != null) {
            MediaPlayer player = recordAdapter.getPlayer();
            NullChecks.checkNotNull(player);
            player.stop();
            player = recordAdapter.getPlayer();
            NullChecks.checkNotNull(player);
            player.reset();
            player = recordAdapter.getPlayer();
            NullChecks.checkNotNull(player);
            player.release();
            recordAdapter.setPlayer(null);
        }
        ProgressBar progressBar = partRec.getSeekBar();
        if (progressBar != null) {
            ProgressBar bar = partRec.getSeekBar();
            NullChecks.checkNotNull(bar);
            // Progress is set to max, so a finished or stopped track shows a full bar instead of
            // dropping back to 0.
            progressBar.setProgress(bar.getMax());
        }
        // A stop leaves nothing playing, whatever the flag was.
        recordAdapter.setPlaying(false);

        ProgressBar bar = partRec.getSeekBar();
        if (bar != null) {
            ProgressBar thing = partRec.getSeekBar();
            NullChecks.checkNotNull(thing);
            bar.setProgress(thing.getMax());
        }
    }

    /**
     * Posts progressUpdater once, 100 ms ahead, on this holder's handler. Each call adds one more
     * post, and pause or stop removes them all.
     */
    public final void scheduleProgressUpdate() {
        handler.postDelayed(progressUpdater, 100L);
    }
}
