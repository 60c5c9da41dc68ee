/*
 * Holds the views of one recording row and drives playback of the selected track through the
 * shared player in RecordingAdapter2.playerHolder. The playback methods prepare a new MediaPlayer
 * from the holder's track list at selectedIndex, switch between start and pause, or stop and
 * release it. Each also updates the play button, name label and seek bar held on
 * Xylophone_RecordList.Companion, which are checked for null every time. Progress updates run
 * through progressTicker, which scheduleProgress posts on handler 100 ms later and which pausing
 * and stopping remove.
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

import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.Xylophone_RecordList;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import util.NullChecks;
import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;

public final class RecordingViewHolder extends RecyclerView.ViewHolder {
    // RecordingAdapter2 view binding helper

    public static final int INITIAL_OFFSET = 0;
    /**
     * Index into the holder's track list. An out-of-range value throws inside the try blocks,
     * where it is caught, the new player dropped and the failure shown.
     */
    public int selectedIndex;
    /**
     * Derived in preparePlayback from 0 ms, so both come out as 0: toMinutes(0) is 0, and
     * toSeconds(0) minus MINUTES.toSeconds(0) is 0 - 0 = 0.
     */
    public long minutes;
    public long seconds;
    /**
     * Created without a Looper argument, so it posts to the thread that builds the holder, the UI
     * thread when RecyclerView creates rows.
     */
    public final Handler handler = new Handler();
    public final TextView nameView;
    public final TextView sizeView;
    public final TextView dateView;
    public final ImageView deleteButton;
    public final ImageView shareButton;
    public final View cardView;
    /**
     * Posted by scheduleProgress and removed in togglePlayback and stopPlayback; removing it is
     * what stops progress updates when playback halts.
     */
    public final app.util.AppRunnable progressTicker;

    public RecordingViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.file_name);
        this.sizeView = (TextView) view.findViewById(R.id.file_size);
        this.dateView = (TextView) view.findViewById(R.id.file_timeAdded);
        this.deleteButton = (ImageView) view.findViewById(R.id.item_delete);
        this.shareButton = (ImageView) view.findViewById(R.id.item_share);
        this.cardView = view.findViewById(R.id.card_view);
        // Set once at creation, unlike the share and delete listeners, which the adapter replaces
        // on each bind.
        this.cardView.setOnClickListener(new XylophoneClickListener(this, 0));
        final int tickerKind = 21;
        this.progressTicker = new app.util.AppRunnable(tickerKind, this);
    }

    /**
     * Prepares the selected track and seeks to startMs but never calls start, so the caller
     * decides when audio begins; it also does not schedule the progress ticker.
     */
    public static final void playFrom(RecordingViewHolder recordingViewHolder, int startMs) {
        // getClass on a null holder throws NullPointerException, so a null argument fails before
        // any player is created.
        recordingViewHolder.getClass();
        PercussionRouter percussionRouter = Xylophone_RecordList.Companion;
        InstrumentRouter instrumentRouter = RecordingAdapter2.playerHolder;
        // A fresh player replaces whatever playerHolder held; every step below reads it back
        // through getPlayer.
        instrumentRouter.setPlayer(new MediaPlayer());
        try {
            ArrayList trackList = instrumentRouter.getTrackList();
            NullChecks.checkNotNull(trackList);
            // With an empty list no data source is set, so prepare below throws
            // IllegalStateException and the catch releases the player.
            if (trackList.size() >= 1) {
                MediaPlayer player = instrumentRouter.getPlayer();
                NullChecks.checkNotNull(player);
                ArrayList trackList2 = instrumentRouter.getTrackList();
                NullChecks.checkNotNull(trackList2);
                player.setDataSource(((RecordingInfo) trackList2.get(recordingViewHolder.selectedIndex)).path);
            }
            MediaPlayer player2 = instrumentRouter.getPlayer();
            NullChecks.checkNotNull(player2);
            player2.prepare();
            ProgressBar bar = percussionRouter.getSeekBar();
            if (bar != null) {
                MediaPlayer player3 = instrumentRouter.getPlayer();
                NullChecks.checkNotNull(player3);
                // The seek bar's max becomes the duration in milliseconds, so positions from the
                // player map onto it directly.
                bar.setMax(player3.getDuration());
            }
            MediaPlayer player4 = instrumentRouter.getPlayer();
            if (player4 == null) {
                return;
            }
            NullChecks.checkNotNull(player4);
            // seekTo comes after prepare because a MediaPlayer can only seek once it is prepared.
            player4.seekTo(startMs);
            MediaPlayer player5 = instrumentRouter.getPlayer();
            NullChecks.checkNotNull(player5);
            player5.setOnCompletionListener(new XylophoneCompletionListener(recordingViewHolder, 0));
        } catch (Exception e) {
            e.printStackTrace();
            // The failed player is released before the field is cleared, then a short toast tells
            // the user.
            instrumentRouter.getPlayer().release();
            instrumentRouter.setPlayer(null);
            Toast.makeText(recordingViewHolder.itemView.getContext(), "Can't play this recording", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * false starts or resumes playback and true pauses it; with no player yet, false hands over to
     * preparePlayback instead of calling start.
     */
    public final void togglePlayback(boolean togglePause) {
        if (!togglePause) {
            InstrumentRouter instrumentRouter = RecordingAdapter2.playerHolder;
            if (instrumentRouter.getPlayer() == null) {
                try {
                    // preparePlayback catches its own failures, so this catch only sees what
                    // escapes from it.
                    preparePlayback();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            MediaPlayer player = instrumentRouter.getPlayer();
            NullChecks.checkNotNull(player);
            player.start();
            ImageView imageView = Xylophone_RecordList.Companion.getPlayButton();
            if (imageView != null) {
                imageView.setImageResource(R.drawable.list_pause);
            }
            if (instrumentRouter.getPlayer() != null) {
                MediaPlayer player2 = instrumentRouter.getPlayer();
                NullChecks.checkNotNull(player2);
                int currentPosition = player2.getCurrentPosition();
                PercussionRouter recordList = Xylophone_RecordList.Companion;
                ProgressBar bar = recordList.getSeekBar();
                if (bar != null) {
                    // Progress is synced to the current position before the ticker resumes, so the
                    // bar shows where playback resumed before the first tick.
                    bar.setProgress(currentPosition);
                }
                AbsSeekBar seekbar = recordList.getSeekBar();
                if (seekbar != null) {
                    seekbar.setThumb(null);
                }
                scheduleProgress();
                return;
            }
            return;
        }
        ImageView imageView2 = Xylophone_RecordList.Companion.getPlayButton();
        if (imageView2 != null) {
            imageView2.setImageResource(R.drawable.list_play);
        }
        // The pending tick is removed before pausing so progress stops updating while paused.
        this.handler.removeCallbacks(this.progressTicker);
        InstrumentRouter instrumentRouter2 = RecordingAdapter2.playerHolder;
        if (instrumentRouter2.getPlayer() != null) {
            MediaPlayer player3 = instrumentRouter2.getPlayer();
            NullChecks.checkNotNull(player3);
            player3.pause();
        }
    }

    /**
     * Builds and prepares a new player for the track at selectedIndex and shows its name; on
     * success the progress ticker is scheduled, on failure the player is released and cleared.
     */
    public final void preparePlayback() {
        // The pause icon is set before preparing; a failed preparation puts the play icon back.
        ImageView imageView = Xylophone_RecordList.Companion.getPlayButton();
        if (imageView != null) {
            imageView.setImageResource(R.drawable.list_pause);
        }
        PercussionRouter recordList = Xylophone_RecordList.Companion;
        InstrumentRouter router = RecordingAdapter2.playerHolder;
        router.setPlayer(new MediaPlayer());
        try {
            ArrayList trackList = router.getTrackList();
            NullChecks.checkNotNull(trackList);
            if (trackList.size() >= 1) {
                MediaPlayer player = router.getPlayer();
                NullChecks.checkNotNull(player);
                ArrayList trackList2 = router.getTrackList();
                NullChecks.checkNotNull(trackList2);
                player.setDataSource(((RecordingInfo) trackList2.get(this.selectedIndex)).path);
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                ArrayList trackList3 = router.getTrackList();
                NullChecks.checkNotNull(trackList3 != null ? (RecordingInfo) trackList3.get(this.selectedIndex) : null);
                this.minutes = timeUnit.toMinutes(0L);
                ArrayList trackList4 = router.getTrackList();
                NullChecks.checkNotNull(trackList4 != null ? (RecordingInfo) trackList4.get(this.selectedIndex) : null);
                this.seconds = timeUnit.toSeconds(0L) - TimeUnit.MINUTES.toSeconds(this.minutes);
                TextView timeLabel = recordList.getFileNameView();
                if (timeLabel != null) {
                    ArrayList trackList5 = router.getTrackList();
                    NullChecks.checkNotNull(trackList5);
                    timeLabel.setText(((RecordingInfo) trackList5.get(this.selectedIndex)).name);
                }
                TextView timeLabel2 = recordList.getFileNameView();
                if (timeLabel2 != null) {
                    // setSelected(true) is what lets a TextView set to marquee ellipsizing scroll
                    // a long name.
                    timeLabel2.setSelected(true);
                }
            }
            MediaPlayer player2 = router.getPlayer();
            NullChecks.checkNotNull(player2);
            player2.prepare();
            ProgressBar bar = recordList.getSeekBar();
            if (bar != null) {
                MediaPlayer player3 = router.getPlayer();
                NullChecks.checkNotNull(player3);
                bar.setMax(player3.getDuration());
            }
            MediaPlayer player4 = router.getPlayer();
            NullChecks.checkNotNull(player4);
            player4.setOnPreparedListener(new MediaPlayerPreparedListener(5));
            MediaPlayer player5 = router.getPlayer();
            NullChecks.checkNotNull(player5);
            player5.setOnCompletionListener(new XylophoneCompletionListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
            router.getPlayer().release();
            router.setPlayer(null);
            // Uses the button fetched at the top, so the icon reverts to play only if that view
            // existed then.
            if (imageView != null) {
                imageView.setImageResource(R.drawable.list_play);
            }
            Toast.makeText(itemView.getContext(), "Can't play this recording", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when nothing threw, because the catch returns early.
        scheduleProgress();
    }

    /**
     * Full teardown: unlike the pause branch of togglePlayback, the player is stopped, reset,
     * released and cleared, so the next play goes through preparePlayback again.
     */
    public final void stopPlayback() {
        ImageView imageView = Xylophone_RecordList.Companion.getPlayButton();
        if (imageView != null) {
            imageView.setImageResource(R.drawable.list_play);
        }
        this.handler.removeCallbacks(this.progressTicker);
        InstrumentRouter router = RecordingAdapter2.playerHolder;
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
            router.setPlayer(null);
        }
        PercussionRouter recordList = Xylophone_RecordList.Companion;
        ProgressBar bar = recordList.getSeekBar();
        if (bar != null) {
            ProgressBar bar2 = recordList.getSeekBar();
            NullChecks.checkNotNull(bar2);
            bar.setProgress(bar2.getMax());
        }
        // Clears the shared playing flag; no other method in this class changes it.
        router.setPlaying(false);
        ProgressBar bar3 = recordList.getSeekBar();
        if (bar3 != null) {
            ProgressBar seekBar = recordList.getSeekBar();
            NullChecks.checkNotNull(seekBar);
            bar3.setProgress(seekBar.getMax());
        }
    }

    /**
     * A single post 100 ms later; further ticks depend on progressTicker posting itself again, and
     * togglePlayback and stopPlayback cancel a pending one.
     */
    public final void scheduleProgress() {
        this.handler.postDelayed(this.progressTicker, 100L);
    }
}
