/*
 * Adapts the shared list of drum kit recordings to card rows, each showing a name, date and size
 * with share and delete buttons. The constructor publishes its list into static state, so every
 * adapter instance and every RecordingHolder read the same list, player and flag. Binding rebuilds
 * the click listeners with the current holder and position. resetPlayer tears down the shared
 * player and resets the panel controls of Drum_Kit_RecordList, and refresh redraws all rows after
 * the list changes.
 */
package app.playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.music.instruments.chords.editing.recording.Drum_Kit_RecordList;
import com.music.instruments.chords.editing.recording.R;

import java.util.ArrayList;

import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;

/**
 * Adapter of the drum kit recordings list. Its list, player and playing flag are static and
 * shared with every holder through playerManager.
 */
public final class RecordingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    public static MediaPlayer player;
    public static ArrayList<RecordingInfo> items;
    public static boolean isPlaying;
    public static final PercussionRouter playerManager = new PercussionRouter(21, 0);

    public RecordingAdapter(Context context, ArrayList<RecordingInfo> items) {
        this.context = context;
        // Static assignment: building a second adapter replaces the list every existing adapter
        // and holder sees.
        RecordingAdapter.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecordingHolder holder = (RecordingHolder) viewHolder;
        // A negative position skips the text fill but the listeners below are still replaced.
        if (position >= 0) {
            RecordingInfo record = items.get(position);
            holder.fileNameView.setText(record.name);
            holder.timeAddedView.setText(record.date);
            holder.fileSizeView.setText(record.fileSize);
        }
        holder.shareButton.setOnClickListener(new RecordingActionListener(this, 0, holder));
        // The position is captured at bind time, so the listener keeps this index until the row is
        // bound again.
        holder.deleteButton.setOnClickListener(new RecordDeleteClickListener(this, holder, position, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items_card_view, viewGroup, false);
        return new RecordingHolder(inflate);
    }

    /**
     * Stops the shared drum kit player and fills the bar.
     */
    public final void resetPlayer() {
        InstrumentRouter screen = Drum_Kit_RecordList.Companion;
        if (screen.getPlayButton() != null) {
            screen.getPlayButton().setImageResource(R.drawable.list_play);
        }
        if (player != null) {
            // Stop, reset, then release; the field is nulled afterwards so later checks treat
            // playback as absent.
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
        SeekBar seekBar = screen.getSeekBar();
        if (seekBar != null) {
            seekBar.setProgress(seekBar.getMax());
        }
        isPlaying = !isPlaying;
    }

    /**
     * Remakes the rows after the shared list changed.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
