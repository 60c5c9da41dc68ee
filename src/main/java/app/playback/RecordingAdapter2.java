/*
 * Binds a list of saved recordings to card rows in a RecyclerView and keeps playback state that
 * other classes read through static fields. The list, the row bound last, a MediaPlayer and a
 * paused flag are all static, so every adapter instance and the row holders share them, and
 * constructing a new adapter replaces the list for everyone. Each bind fills the name, date and
 * size texts and wires share and delete listeners. resetPlayer tears down the static player and
 * resets the play button and seek bar kept on Xylophone_RecordList.Companion.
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

import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.Xylophone_RecordList;

import java.util.ArrayList;

import util.NullChecks;
import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;

public final class RecordingAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static boolean paused;
    /**
     * playerHolder's player.
     */
    public static MediaPlayer player = null;
    /**
     * Static and replaced by the constructor, so getItemCount and onBindViewHolder always read the
     * list given to the newest adapter.
     */
    public static ArrayList<RecordingInfo> recordings;
    /**
     * Overwritten on every bind, so it holds the row bound last, which during scrolling need not
     * be the row the user tapped.
     */
    public static RecordingInfo current = null;
    public static final InstrumentRouter playerHolder = new InstrumentRouter(29, 0);
    public final Context context;

    /**
     * The list reference is stored as given, so later changes to the caller's list show up once
     * refresh rebinds the rows.
     */
    public RecordingAdapter2(Context context, ArrayList arrayList) {
        this.context = context;
        recordings = arrayList;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = recordings;
        NullChecks.checkNotNull(arrayList);
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordingViewHolder recordingViewHolder = (RecordingViewHolder) holder;
        // A negative position skips the text update but still wires both buttons below.
        if (position >= 0) {
            ArrayList arrayList = recordings;
            NullChecks.checkNotNull(arrayList);
            current = (RecordingInfo) arrayList.get(position);
            RecordingInfo recordingInfo = current;
            NullChecks.checkNotNull(recordingInfo);
            recordingViewHolder.nameView.setText(recordingInfo.name);
            RecordingInfo recordingInfo2 = current;
            NullChecks.checkNotNull(recordingInfo2);
            recordingViewHolder.dateView.setText(recordingInfo2.date);
            RecordingInfo recordingInfo3 = current;
            NullChecks.checkNotNull(recordingInfo3);
            recordingViewHolder.sizeView.setText(recordingInfo3.fileSize);
        }
        ImageView shareBtn = recordingViewHolder.shareButton;
        // New listeners are made on every bind because holders are reused; the delete listener
        // captures this bind's position, so after a removal the rows must be rebound through
        // refresh for positions to match the list again.
        RecordingActionListener shareListener = new RecordingActionListener(this, 5, recordingViewHolder);
        shareBtn.setOnClickListener(shareListener);
        ImageView deleteBtn = recordingViewHolder.deleteButton;
        RecordDeleteClickListener deleteListener = new RecordDeleteClickListener(this, recordingViewHolder, position, 5);
        deleteBtn.setOnClickListener(deleteListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        NullChecks.checkParameter("viewGroup", recyclerView);
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the card's layout params resolve against it.
        View inflate = from.inflate(R.layout.items_card_view, recyclerView, false);
        NullChecks.checkExpression("inflate(...)", inflate);
        return new RecordingViewHolder(inflate);
    }

    public final void resetPlayer() {
        ImageView imageView = Xylophone_RecordList.Companion.getPlayButton();
        if (imageView != null) {
            imageView.setImageResource(R.drawable.list_play);
        }
        // Stop, reset and release run in that order, and the field is nulled so later calls do not
        // touch a released player.
        MediaPlayer mediaPlayer = player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            MediaPlayer mediaPlayer2 = player;
            NullChecks.checkNotNull(mediaPlayer2);
            mediaPlayer2.reset();
            MediaPlayer mediaPlayer3 = player;
            NullChecks.checkNotNull(mediaPlayer3);
            mediaPlayer3.release();
            player = null;
        }
        PercussionRouter recordList = Xylophone_RecordList.Companion;
        ProgressBar bar = recordList.getSeekBar();
        if (bar != null) {
            ProgressBar bar2 = recordList.getSeekBar();
            NullChecks.checkNotNull(bar2);
            // Setting progress to the bar's own max draws the bar as finished.
            bar.setProgress(bar2.getMax());
        }
        // Flips rather than sets the flag, so two resets in a row leave it where it started.
        paused = !paused;
        ProgressBar bar3 = recordList.getSeekBar();
        if (bar3 != null) {
            ProgressBar bar4 = recordList.getSeekBar();
            NullChecks.checkNotNull(bar4);
            bar3.setProgress(bar4.getMax());
        }
    }

    /**
     * Remakes the rows after the shared list changed.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
