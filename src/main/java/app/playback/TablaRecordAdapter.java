/*
 * Binds a static, shared list of RecordingInfo entries to tabla card rows and attaches share and
 * delete listeners that are given code 4. The list, the last-bound recording, the MediaPlayer and
 * the paused flag are static, so all instances and other classes share them. stopPlayback works on
 * views held by Tabla_RecordList: it resets the play button, releases the static player field and
 * pushes the seek bar to its maximum. TablaRecordHolder plays through the player held by playback,
 * which is a separate object from this player field.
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

import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.Tabla_RecordList;

import java.util.ArrayList;

public final class TablaRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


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
     * Playback object, responsible for playing and pausing the recordings.
     */
    public static final PercussionRouter playback = new PercussionRouter(14 + 13, 0);

    /**
     * stopPlayback releases this player and sets it to null; a null value means that method has
     * nothing to release.
     */
    public static MediaPlayer player;
    /**
     * Each stopPlayback call toggles this flag rather than setting it.
     */
    public static boolean paused;

    public TablaRecordAdapter(final Context context, final ArrayList<RecordingInfo> recordingInfos) {
        this.context = context;
        // Replaces the static list, so the newest adapter's list is the one every instance reads;
        // a null list makes getItemCount throw.
        recordings = recordingInfos;
    }

    @Override
    public int getItemCount() {
        return recordings.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only TablaRecordHolder instances.
        final TablaRecordHolder recordHolder = (TablaRecordHolder) holder;
        // The listeners below are attached even if this guard fails, and currentRecording is left
        // as the row bound last.
        if (position >= 0) {
            currentRecording = recordings.get(position);
            recordHolder.fileName.setText(currentRecording.name);
            recordHolder.timeAdded.setText(currentRecording.date);
            recordHolder.fileSize.setText(currentRecording.fileSize);
        }
        // Code 4 sends both listeners down their tabla path; the delete listener keeps the
        // position from bind time.
        recordHolder.shareButton.setOnClickListener(new RecordingActionListener(this, 4, recordHolder));
        recordHolder.deleteButton.setOnClickListener(new RecordDeleteClickListener(this, recordHolder, position, 4));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the view itself.
        final View itemView = layoutInflater.inflate(R.layout.items_card_view, viewGroup, false);
        return new TablaRecordHolder(itemView);
    }

    /**
     * Stops and releases the player and moves the seek bar to its end.
     */
    public void stopPlayback() {

       ImageView button = Tabla_RecordList.Companion.getPlayButton();
        if (button != null) {
            button.setImageResource(R.drawable.list_play);
        }
        // The player is set to null after release, so a repeated call skips this block.
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }

        ProgressBar progressBar = Tabla_RecordList.Companion.getSeekBar();

        // Progress set to the maximum shows the bar as complete.
        if (progressBar != null) {
            progressBar.setProgress(Tabla_RecordList.Companion.getSeekBar().getMax());
        }

        paused = !paused;
        // This second write sets the same maximum again.
        ProgressBar progressBar1 = Tabla_RecordList.Companion.getSeekBar();
        if (progressBar1 != null) {
            progressBar1.setProgress(Tabla_RecordList.Companion.getSeekBar().getMax());
        }



    }

    /**
     * Remakes the rows after the shared list changed.
     */
    public final void refresh() {
        // Every visible row is rebound from the shared list.
        notifyDataSetChanged();
    }
}
