/*
 * RecyclerView adapter for the drum machine recording list. Its state lives in static fields
 * shared by every instance, and RecordItemHolder reaches the shared player through
 * playbackManager. onCreateViewHolder builds one RecordItemHolder per row. onBindViewHolder fills
 * the row's text and wires its share and delete clicks. stopAndReset and refresh are not called
 * within this class.
 */
package app.playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.music.instruments.chords.editing.recording.TalsaTo_RecordList;
import com.music.instruments.chords.editing.recording.R;

import java.util.ArrayList;

import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;
import util.NullChecks;

public final class RecordAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    /**
     * These fields are static, so one player, one list and one flag exist for the whole process,
     * however many adapters are built.
     */
    public static MediaPlayer mediaPlayer;
    public static ArrayList<RecordingInfo> recordings;
    public static RecordingInfo currentRecord;
    public static final InstrumentRouter playbackManager = new InstrumentRouter(22, 0);
    public static boolean isPlaying;

    public RecordAdapter2(Context context, ArrayList recordings) {
        this.context = context;
        // The constructor writes the static list, so the last adapter built decides what every
        // instance counts and binds.
        RecordAdapter2.recordings = recordings;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = recordings;
        NullChecks.checkNotNull(arrayList);
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecordItemHolder item = (RecordItemHolder) viewHolder;
        // A negative position skips the text but still wires both buttons.
        if (position >= 0) {
            ArrayList recordingsArrayList = recordings;
            NullChecks.checkNotNull(recordingsArrayList);
            // currentRecord is overwritten on every bind, so after scrolling it holds whichever
            // row was bound last.
            RecordAdapter2.currentRecord = (RecordingInfo) recordingsArrayList.get(position);
            RecordingInfo record = RecordAdapter2.currentRecord;
            NullChecks.checkNotNull(record);
            item.fileNameView.setText(record.name);

            RecordingInfo cur = RecordAdapter2.currentRecord;
            NullChecks.checkNotNull(cur);
            item.timeAddedView.setText(cur.date);

            RecordingInfo current = RecordAdapter2.currentRecord;
            NullChecks.checkNotNull(current);
            item.fileSizeView.setText(current.fileSize);
        }
        RecordingActionListener recordingActionListener = new RecordingActionListener(this, 1, item);
        item.shareButton.setOnClickListener(recordingActionListener);

        // The delete listener keeps the position from bind time; it matches the row only until the
        // list changes and the rows are rebound.
        RecordDeleteClickListener deleteListener = new RecordDeleteClickListener(this, item, position, 1);
        item.deleteButton.setOnClickListener(deleteListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkNotNullParameter("viewGroup", viewGroup);
        Context context = viewGroup.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = from.inflate(R.layout.items_card_view, viewGroup, false);
        NullChecks.checkExpressionNotNull("inflate(...)", inflate);
        return new RecordItemHolder(inflate);
    }

    /**
     * Stops the shared drum machine player (playbackManager's player) and fills the bar.
     */
    public final void stopAndReset() {
        // Despite its local name, this holds TalsaTo_RecordList.Companion, the screen's controls.
        // The player stopped below is the static mediaPlayer field.
        PercussionRouter playbackManager = TalsaTo_RecordList.Companion;
        android.widget.ImageView imageView = playbackManager.getPlayButton();
        if (imageView != null) {
            imageView.setImageResource(R.drawable.list_play);
        }
        if (mediaPlayer != null) {
            MediaPlayer mediaPlayer2 = mediaPlayer;
            NullChecks.checkNotNull(mediaPlayer2);
            mediaPlayer2.stop();
            MediaPlayer mediaPlayer3 = mediaPlayer;
            NullChecks.checkNotNull(mediaPlayer3);
            mediaPlayer3.reset();
            MediaPlayer mediaPlayer4 = mediaPlayer;
            NullChecks.checkNotNull(mediaPlayer4);
            mediaPlayer4.release();
            mediaPlayer = null;
        }
        // The bar is set to its max, so a stopped track reads as played to the end.
        ProgressBar progressBar = playbackManager.getSeekBar();
        if (progressBar != null) {
            ProgressBar progressBar1 = playbackManager.getSeekBar();
            NullChecks.checkNotNull(progressBar1);
            progressBar.setProgress(progressBar1.getMax());
        }
        // A stop leaves nothing playing, whatever the flag was.
        isPlaying = false;

        ProgressBar progressBar2 = playbackManager.getSeekBar();
        if (progressBar2 != null) {
            ProgressBar progressBar3 = playbackManager.getSeekBar();
            NullChecks.checkNotNull(progressBar3);
            progressBar2.setProgress(progressBar3.getMax());
        }
    }

    /**
     * Remakes the rows after the shared list changed.
     */
    public final void refresh() {
        // notifyDataSetChanged rebinds all rows and recounts through getItemCount, which reads the
        // static list.
        notifyDataSetChanged();
    }
}
