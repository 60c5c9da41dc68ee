/*
 * Binds a static, shared list of RecordingInfo entries to card rows, filling name, date and size
 * and attaching share and delete listeners that are given code 2. The list, the last-bound
 * recording, the MediaPlayer and the paused flag are all static, so every instance and any other
 * class read and write the same state. stopPlayback works on views held by Guitar_RecordList: it
 * resets the play button icon, releases the static player and pushes the seek bar to its maximum.
 * refresh re-binds the rows after the shared list has been edited elsewhere.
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

import app.measurement2.PercussionRouter;

import com.music.instruments.chords.editing.recording.Guitar_RecordList;
import com.music.instruments.chords.editing.recording.R;

import java.util.ArrayList;

/**
 * Adapter that fills the recording list with the guitar recordings.
 */

public final class GuitarRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Data source for the adapter.
     */
    public static ArrayList<RecordingInfo> recordings;
    /**
     * The recording last bound to an item view.
     */
    public static RecordingInfo currentRecording;
    /**
     * Context the adapter was created with.
     */
    public final Context context;
    /**
     * Play back object, responsible for playing and pausing the recordings.
     */
    public static final PercussionRouter playback = new PercussionRouter(14 + 9, 0);

    /**
     * Static player that stopPlayback stops, resets, releases and sets to null; while it is null
     * there is nothing for that method to release.
     */
    public static MediaPlayer player;

    /**
     * stopPlayback toggles this flag rather than setting it, so two calls in a row bring it back
     * to its starting value.
     */
    public static boolean paused;

    public GuitarRecordAdapter(final Context context, final ArrayList<RecordingInfo> recordingInfos) {
        this.context = context;
        // Overwrites the static list, so the list passed to the newest adapter is the one every
        // instance and its listeners read; a null list makes getItemCount throw.
        recordings = recordingInfos;
    }

    @Override
    public int getItemCount() {
        return recordings.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final GuitarRecordHolder recordHolder = (GuitarRecordHolder) holder;
        // The listeners below are attached even if this guard fails. currentRecording ends up as
        // the row bound most recently, which is not necessarily the row on screen or the one
        // clicked.
        if (position >= 0) {
            currentRecording = recordings.get(position);
            recordHolder.fileNameView.setText(currentRecording.name);
            recordHolder.timeAddedView.setText(currentRecording.date);
            recordHolder.fileSizeView.setText(currentRecording.fileSize);
        }
        // Both listeners get code 2, where the tabla adapter passes 4 to the same classes. The
        // delete listener also keeps the position as it was at bind time.
        recordHolder.shareButton.setOnClickListener(new RecordingActionListener(this, 2, recordHolder));
        recordHolder.deleteButton.setOnClickListener(new RecordDeleteClickListener(this, recordHolder, position, 2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        final View itemView = layoutInflater.inflate(R.layout.items_card_view, viewGroup, false);
        return new GuitarRecordHolder(itemView);
    }

    /**
     * Stops and releases the player and moves the seek bar to its end.
     */
    public void stopPlayback() {

        ImageView button = Guitar_RecordList.Companion.getPlayButton();
        if (button != null) {
            button.setImageResource(R.drawable.list_play);
        }

        // The steps run in the order stop, reset, release, and the field is then set to null, so a
        // second call skips this block.
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }

        ProgressBar progressBar = Guitar_RecordList.Companion.getSeekBar();

        if (progressBar != null) {
            // Setting progress to the bar's own maximum shows the bar as finished.
            progressBar.setProgress(Guitar_RecordList.Companion.getSeekBar().getMax());
        }

        // The seek bar write after this toggle sets the same value as the one before it.
        paused = !paused;
        ProgressBar progressBar1 = Guitar_RecordList.Companion.getSeekBar();
        if (progressBar1 != null) {
            progressBar1.setProgress(Guitar_RecordList.Companion.getSeekBar().getMax());
        }


    }

    /**
     * Remakes the rows after the shared list changed.
     */
    public final void refresh() {
        // Every visible row is rebound from the shared list; call this after that list has been
        // changed.
        notifyDataSetChanged();
    }
}
