/*
 * Lists recordings as cards in a RecyclerView and stops the list screen's player.
 * onCreateViewHolder inflates a card layout into a RecordViewHolder. onBindViewHolder fills that
 * card from the static list entry at the same position and attaches share and delete listeners to
 * it. The record list, current record, MediaPlayer, paused flag and InstrumentRouter are static,
 * so every adapter instance and every view holder reads and writes the same values. stopPlayer
 * works on the play button and seek bar held by Piano_RecordList.Companion and on the static
 * player.
 */
package app.playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;

import com.music.instruments.chords.editing.recording.Piano_RecordList;
import com.music.instruments.chords.editing.recording.R;

import java.util.ArrayList;

import util.NullChecks;

public final class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static boolean paused;
    public static MediaPlayer mediaPlayer;
    /**
     * Set by each constructor call, so the newest adapter decides what all rows show; getItemCount
     * and onBindViewHolder fail their null checks if it was never set.
     */
    public static ArrayList<RecordingInfo> records;
    /**
     * Holds the entry of the most recently bound row, which follows RecyclerView's binding order
     * as rows scroll in, not which row was tapped.
     */
    public static RecordingInfo currentRecord;
    /**
     * Shared with RecordViewHolder, which keeps the active player and the track list in it, so all
     * rows drive one player.
     */
    public static final InstrumentRouter router = new InstrumentRouter(25, 0);
    public final Context context;

    /**
     * The caller's list object itself becomes the shared list, so later changes to it appear once
     * refresh() rebinds the rows.
     */
    public RecordAdapter(Context context, ArrayList recordInfoList) {
        this.context = context;
        records = recordInfoList;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = records;
        NullChecks.checkNotNull(arrayList);
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
        // A negative position skips filling the texts, but the listeners below are still attached.
        if (position >= 0) {
            ArrayList arrayList = records;
            NullChecks.checkNotNull(arrayList);
            RecordingInfo recordingInfo = (RecordingInfo) arrayList.get(position);
            currentRecord = recordingInfo;
            NullChecks.checkNotNull(recordingInfo);
            recordViewHolder.fileNameView.setText(recordingInfo.name);
            RecordingInfo record = currentRecord;
            NullChecks.checkNotNull(record);
            recordViewHolder.addedTimeView.setText(record.date);
            RecordingInfo record2 = currentRecord;
            NullChecks.checkNotNull(record2);
            recordViewHolder.fileSizeView.setText(record2.fileSize);
        }
        // Both listeners capture this adapter and the holder; the delete listener also keeps the
        // bind-time position, which matches the list again only after a rebind such as refresh().
        recordViewHolder.shareButton.setOnClickListener(new RecordingActionListener(this, 3, recordViewHolder));
        ImageView deleteButton = recordViewHolder.deleteButton;
        deleteButton.setOnClickListener(new RecordDeleteClickListener(this, recordViewHolder, position, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        NullChecks.checkNotNullParameter("viewGroup", recyclerView);
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the card its layout params.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.items_card_view, recyclerView, false);
        NullChecks.checkExpressionNotNull("inflate(...)", inflate);
        return new RecordViewHolder(inflate);
    }

    /**
     * Stops the shared piano player (the router's player) and fills the bar.
     */
    public final void stopPlayer() {
        // The play button and seek bar belong to the list screen and may be null, so each use is
        // guarded.
        PercussionRouter percussionRouter = Piano_RecordList.Companion;
        ImageView playButton = percussionRouter.getPlayButton();
        if (playButton != null) {
            playButton.setImageResource(R.drawable.list_play);
        }
        // This static player is separate from the router's player; stop, reset, release and then
        // null, so a second call skips this block.
        MediaPlayer mediaPlayer2 = mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.stop();
            MediaPlayer mediaPlayer3 = mediaPlayer;
            NullChecks.checkNotNull(mediaPlayer3);
            mediaPlayer3.reset();
            MediaPlayer mediaPlayer4 = mediaPlayer;
            NullChecks.checkNotNull(mediaPlayer4);
            mediaPlayer4.release();
            mediaPlayer = null;
        }
        ProgressBar seekBar = percussionRouter.getSeekBar();
        if (seekBar != null) {
            ProgressBar seekBar2 = percussionRouter.getSeekBar();
            NullChecks.checkNotNull(seekBar2);
            // Progress at the bar's max shows the bar as full.
            seekBar.setProgress(seekBar2.getMax());
        }
        // Flips the flag rather than setting it, so its value depends on how many times this has
        // run.
        paused = !paused;
        ProgressBar seekBar3 = percussionRouter.getSeekBar();
        if (seekBar3 != null) {
            ProgressBar seekBar4 = percussionRouter.getSeekBar();
            NullChecks.checkNotNull(seekBar4);
            seekBar3.setProgress(seekBar4.getMax());
        }
    }

    /**
     * Remakes the rows after the shared list changed.
     */
    public final void refresh() {
        // Rebinds every visible row, which also renews the positions captured by the delete
        // listeners.
        notifyDataSetChanged();
    }
}
