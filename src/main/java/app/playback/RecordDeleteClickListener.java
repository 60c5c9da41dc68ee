/*
 * Deletes one saved recording when its delete control is clicked, for one of six instrument lists
 * picked by type, following the same steps in every branch. The adapter's static player is stopped
 * if it is playing and the list screen's player panel is hidden. The recordings directory is then
 * listed again into the screen's companion state, the file at the position given at construction
 * is deleted, and the row at the holder's current adapter position is removed from the adapter's
 * static list. The adapter is refreshed, and the screen's empty-state views are shown once that
 * list has no rows; a failed delete only toasts and changes nothing.
 */
package app.playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import com.music.instruments.chords.editing.recording.TalsaTo_RecordList;
import com.music.instruments.chords.editing.recording.Drum_Kit_RecordList;
import com.music.instruments.chords.editing.recording.Guitar_RecordList;
import com.music.instruments.chords.editing.recording.Piano_RecordList;
import com.music.instruments.chords.editing.recording.Tabla_RecordList;
import com.music.instruments.chords.editing.recording.Xylophone_RecordList;

import java.io.File;
import java.util.ArrayList;

public final class RecordDeleteClickListener implements View.OnClickListener {

    // Selects the instrument whose recording list the clicked item belongs to.
    public final int type;
    /**
     * Cast in onClick to the adapter class that matches type; a mismatched pair throws
     * ClassCastException.
     */
    public final RecyclerView.Adapter<?> adapter;
    /**
     * Its adapter position, read at click time, chooses the list row to remove.
     */
    public final RecyclerView.ViewHolder holder;
    /**
     * Fixed at construction and used only to index the fresh directory listing, so it picks the
     * file apart from the row chosen through holder.
     */
    public final int position;

    public RecordDeleteClickListener(RecyclerView.Adapter<?> adapter, RecyclerView.ViewHolder holder, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // 0 is Drum_Kit_RecordList with RecordingAdapter, 1 TalsaTo_RecordList with
        // RecordAdapter2, 2 Guitar, 3 Piano with RecordAdapter, 4 Tabla, and any other value
        // Xylophone with RecordingAdapter2.
        switch (type) {
            case 0:
                final RecordingAdapter recordingAdapter = (RecordingAdapter) this.adapter;
                final RecordingHolder recordingHolder = (RecordingHolder) holder;
                // The shared player is stopped through the adapter only while it is playing; a
                // null or idle player is left alone.
                if (RecordingAdapter.player != null) {
                    MediaPlayer mediaPlayer = RecordingAdapter.player;
                    if (mediaPlayer.isPlaying()) recordingAdapter.resetPlayer();
                }
                // Drum_Kit_RecordList.Companion holds the screen's shared views and file state,
                // and this listener reads and writes them directly.
                View layout = Drum_Kit_RecordList.Companion.getLayout();
                // When the panel is showing, it and its play view become INVISIBLE, which unlike
                // GONE keeps their space in the layout.
                if (layout.getVisibility() == View.VISIBLE) {
                    View layout2 = Drum_Kit_RecordList.Companion.getLayout();
                    if (layout2 != null) {
                        layout2.setVisibility(View.INVISIBLE);
                    }
                    View playView = Drum_Kit_RecordList.Companion.getPlayView();
                    if (playView != null) {
                        playView.setVisibility(View.INVISIBLE);
                    }
                }
                // Read before any row is removed; RecyclerView returns -1 (NO_POSITION) for a
                // holder that is not bound, and the removal guard below skips that value.
                final int index = recordingHolder.getAdapterPosition();
                // Below Android 10 the directory path comes from AppUtils.externalStoragePath. From Android 10 on it is
                // the app-specific external files directory, which needs no storage permission.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) Drum_Kit_RecordList.Companion.setRecordFile(new File(AppUtils.externalStoragePath(new StringBuilder(), "/Drumkit_recordings/")));
                else {
                    Context context = recordingAdapter.context;
                    // StringBuilder.append turns a null context or a null getExternalFilesDir
                    // result into the text "null", giving the relative path
                    // null/Drumkit_recordings/.
                    Drum_Kit_RecordList.Companion.setRecordFile(new File(new StringBuilder().append(context != null ? context.getExternalFilesDir(null) : null).append("/Drumkit_recordings/").toString()));
                }
                File recordFile = Drum_Kit_RecordList.Companion.getRecordFile();
                // listFiles() returns null when the path is not a readable directory, and that
                // null is what gets stored.
                Drum_Kit_RecordList.Companion.setFileList(recordFile != null ? recordFile.listFiles() : null);
                // count stays 0 when the listing is null, so a missing directory and an empty one
                // are treated alike.
                Integer count = 0;
                if (Drum_Kit_RecordList.Companion.getFileList() != null) {
                    File[] array = Drum_Kit_RecordList.Companion.getFileList();
                    if (array != null) {
                        count = Integer.valueOf(array.length);
                    } else {
                        count = null;
                    }
                }
                // Example: a listing of 3 files sets count to 3 and enters the file step; a count
                // of 0 skips it but still goes on to remove the row.
                if (count == null || (int) count != 0) {
                    File[] array2 = Drum_Kit_RecordList.Companion.getFileList();
                    String path = null;
                    if (array2 != null) {
                        // position must be below the listing length; with 3 files, position 3
                        // throws ArrayIndexOutOfBoundsException.
                        File file = array2[position];
                        if (file != null) {
                            path = file.getPath();
                        }
                    }
                    // String.valueOf(null) is "null", so a null entry yields a File for the
                    // relative path null, which exists() then checks.
                    path = String.valueOf(path);
                    File file2 = new File(path);
                    // A path that is not there gives no toast but still lets the row be removed
                    // below.
                    if (file2.exists()) {
                        // A file that stays on disk keeps its row, and the toast says so.
                        if (!file2.delete()) {
                            Toast.makeText(recordingAdapter.context, "Recording could not be deleted", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The success toast shows before the row is removed and the adapter
                        // refreshed.
                        Toast.makeText(recordingAdapter.context, "Recording deleted successfully", Toast.LENGTH_SHORT).show();
                    }
                }
                // RecordingAdapter.items is static, so every RecordingAdapter instance sees the
                // removal.
                ArrayList items = RecordingAdapter.items;
                // Skipped for an empty list or a -1 index; an index at or past the list size
                // throws IndexOutOfBoundsException.
                if (items.size() > 0 && index >= 0) {
                    ArrayList items2 = RecordingAdapter.items;
                    items2.remove(index);
                }
                // Refresh runs after the list change, and the empty check below reads the same
                // static list afterwards.
                recordingAdapter.refresh();
                ArrayList items3 = RecordingAdapter.items;
                // Both empty-state views are made VISIBLE once the last row is gone; nothing here
                // hides them again while rows remain.
                if (items3.size() == 0) {
                    View positionLabel = Drum_Kit_RecordList.Companion.getEmptyTitle();
                    if (positionLabel != null) {
                        positionLabel.setVisibility(View.VISIBLE);
                    }
                    View titleLabel = Drum_Kit_RecordList.Companion.getEmptySubtitle();
                    if (titleLabel != null) {
                        titleLabel.setVisibility(View.VISIBLE);
                    }
                }
                return;
            // Drum machine: the same steps on RecordAdapter2.recordings and the
            // TalsaTo_recordings directory.
            case 1:
                final RecordAdapter2 recordAdapter2 = (RecordAdapter2) this.adapter;
                final RecordItemHolder recordItemHolder = (RecordItemHolder) holder;
                // RecordAdapter2 stops its player through stopAndReset rather than resetPlayer.
                if (RecordAdapter2.mediaPlayer != null) {
                    MediaPlayer mediaPlayer2 = RecordAdapter2.mediaPlayer;
                    if (mediaPlayer2.isPlaying()) recordAdapter2.stopAndReset();
                }
                // TalsaTo_RecordList.Companion plays the same role as in case 0: its layout and
                // play view are hidden when the layout is visible.
                View layout3 = TalsaTo_RecordList.Companion.getLayout();
                if (layout3.getVisibility() == View.VISIBLE) {
                    View layout4 = TalsaTo_RecordList.Companion.getLayout();
                    if (layout4 != null) {
                        layout4.setVisibility(View.INVISIBLE);
                    }
                    View playView2 = TalsaTo_RecordList.Companion.getPlayView();
                    if (playView2 != null) {
                        playView2.setVisibility(View.INVISIBLE);
                    }
                }
                final int index2 = recordItemHolder.getAdapterPosition();
                // Same directory choice as case 0, below or from Android 10, here with
                // /TalsaTo_recordings/.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) TalsaTo_RecordList.Companion.setRecordFile(new File(AppUtils.externalStoragePath(new StringBuilder(), "/TalsaTo_recordings/")));
                else {
                    Context context2 = recordAdapter2.context;
                    TalsaTo_RecordList.Companion.setRecordFile(new File(new StringBuilder().append(context2 != null ? context2.getExternalFilesDir(null) : null).append("/TalsaTo_recordings/").toString()));
                }
                File recordFile2 = TalsaTo_RecordList.Companion.getRecordFile();
                // The directory is listed again on every click, so the listing leaves out files
                // deleted by earlier clicks.
                TalsaTo_RecordList.Companion.setFileList(recordFile2 != null ? recordFile2.listFiles() : null);
                Integer count2 = 0;
                if (TalsaTo_RecordList.Companion.getFileList() != null) {
                    File[] array3 = TalsaTo_RecordList.Companion.getFileList();
                    if (array3 != null) {
                        count2 = Integer.valueOf(array3.length);
                    } else {
                        count2 = null;
                    }
                }
                // A null listing keeps count2 at 0 and skips deletion, while the row below is
                // still removed.
                if (count2 == null || (int) count2 != 0) {
                    File[] array4 = TalsaTo_RecordList.Companion.getFileList();
                    String path2 = null;
                    if (array4 != null) {
                        File file3 = array4[position];
                        if (file3 != null) {
                            path2 = file3.getPath();
                        }
                    }
                    path2 = String.valueOf(path2);
                    File file4 = new File(path2);
                    if (file4.exists()) {
                        // A failed delete returns before recordings is touched, so the row stays
                        // in the list.
                        if (!file4.delete()) {
                            Toast.makeText(recordAdapter2.context, "Recording could not be deleted", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(recordAdapter2.context, "Recording deleted successfully", Toast.LENGTH_SHORT).show();
                    }
                }
                ArrayList recordings = RecordAdapter2.recordings;
                if (recordings.size() > 0 && index2 >= 0) {
                    ArrayList recordings2 = RecordAdapter2.recordings;
                    // index2 comes from recordItemHolder, while the file came from position; the
                    // two are separate indices.
                    recordings2.remove(index2);
                }
                recordAdapter2.refresh();
                ArrayList recordings3 = RecordAdapter2.recordings;
                // Empty-state views of TalsaTo_RecordList are shown only once
                // RecordAdapter2.recordings is empty.
                if (recordings3.size() == 0) {
                    View positionLabel2 = TalsaTo_RecordList.Companion.getEmptyTitle();
                    if (positionLabel2 != null) {
                        positionLabel2.setVisibility(View.VISIBLE);
                    }
                    View titleLabel2 = TalsaTo_RecordList.Companion.getEmptySubtitle();
                    if (titleLabel2 != null) {
                        titleLabel2.setVisibility(View.VISIBLE);
                    }
                }
                return;
            // Guitar branch: GuitarRecordAdapter stops with stopPlayback, and its files live under
            // /Guitar_recordings/.
            case 2:
                final GuitarRecordAdapter guitarAdapter = (GuitarRecordAdapter) this.adapter;
                final GuitarRecordHolder guitarHolder = (GuitarRecordHolder) holder;
                if (GuitarRecordAdapter.player != null) {
                    MediaPlayer mediaPlayer3 = GuitarRecordAdapter.player;
                    // stopPlayback runs only when GuitarRecordAdapter.player exists and is
                    // playing.
                    if (mediaPlayer3.isPlaying()) guitarAdapter.stopPlayback();
                }
                View layout5 = Guitar_RecordList.Companion.getLayout();
                if (layout5.getVisibility() == View.VISIBLE) {
                    View layout6 = Guitar_RecordList.Companion.getLayout();
                    if (layout6 != null) {
                        layout6.setVisibility(View.INVISIBLE);
                    }
                    View playView3 = Guitar_RecordList.Companion.getPlayView();
                    if (playView3 != null) {
                        playView3.setVisibility(View.INVISIBLE);
                    }
                }
                // index3 is the guitar row's current adapter position, compared with -1 before
                // removal.
                final int index3 = guitarHolder.getAdapterPosition();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) Guitar_RecordList.Companion.setRecordFile(new File(AppUtils.externalStoragePath(new StringBuilder(), "/Guitar_recordings/")));
                else {
                    Context context3 = guitarAdapter.context;
                    // With a null context this becomes new File("null/Guitar_recordings/"), whose
                    // listing is null unless such a relative directory exists, so count3 stays 0.
                    Guitar_RecordList.Companion.setRecordFile(new File(new StringBuilder().append(context3 != null ? context3.getExternalFilesDir(null) : null).append("/Guitar_recordings/").toString()));
                }
                File recordFile3 = Guitar_RecordList.Companion.getRecordFile();
                Guitar_RecordList.Companion.setFileList(recordFile3 != null ? recordFile3.listFiles() : null);
                Integer count3 = 0;
                if (Guitar_RecordList.Companion.getFileList() != null) {
                    File[] array5 = Guitar_RecordList.Companion.getFileList();
                    if (array5 != null) {
                        count3 = Integer.valueOf(array5.length);
                    } else {
                        count3 = null;
                    }
                }
                if (count3 == null || (int) count3 != 0) {
                    File[] array6 = Guitar_RecordList.Companion.getFileList();
                    String path3 = null;
                    if (array6 != null) {
                        // Throws ArrayIndexOutOfBoundsException when position is at or past the
                        // listing length.
                        File file5 = array6[position];
                        if (file5 != null) {
                            path3 = file5.getPath();
                        }
                    }
                    path3 = String.valueOf(path3);
                    File file6 = new File(path3);
                    if (file6.exists()) {
                        // A failed delete toasts with guitarAdapter.context and returns, leaving
                        // recordings as it was.
                        if (!file6.delete()) {
                            Toast.makeText(guitarAdapter.context, "Recording could not be deleted", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(guitarAdapter.context, "Recording deleted successfully", Toast.LENGTH_SHORT).show();
                    }
                }
                ArrayList recordings4 = GuitarRecordAdapter.recordings;
                if (recordings4.size() > 0 && index3 >= 0) {
                    ArrayList recordings5 = GuitarRecordAdapter.recordings;
                    // GuitarRecordAdapter.recordings is static, so every GuitarRecordAdapter
                    // instance sees the removal.
                    recordings5.remove(index3);
                }
                // Refreshed after the removal so the adapter redraws from the shortened list.
                guitarAdapter.refresh();
                ArrayList recordings6 = GuitarRecordAdapter.recordings;
                if (recordings6.size() == 0) {
                    View positionLabel3 = Guitar_RecordList.Companion.getEmptyTitle();
                    if (positionLabel3 != null) {
                        positionLabel3.setVisibility(View.VISIBLE);
                    }
                    View titleLabel3 = Guitar_RecordList.Companion.getEmptySubtitle();
                    if (titleLabel3 != null) {
                        titleLabel3.setVisibility(View.VISIBLE);
                    }
                }
                return;
            // Piano branch: RecordAdapter with its static mediaPlayer and records list, stopped by
            // stopPlayer, with files under /Piano_recordings/.
            case 3:
                final RecordAdapter recordAdapter = (RecordAdapter) this.adapter;
                final RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
                if (RecordAdapter.mediaPlayer != null) {
                    MediaPlayer mediaPlayer4 = RecordAdapter.mediaPlayer;
                    if (mediaPlayer4.isPlaying()) recordAdapter.stopPlayer();
                }
                View layout7 = Piano_RecordList.Companion.getLayout();
                // The panel and play view of Piano_RecordList are hidden only if the layout is
                // currently VISIBLE.
                if (layout7.getVisibility() == View.VISIBLE) {
                    View layout8 = Piano_RecordList.Companion.getLayout();
                    if (layout8 != null) {
                        layout8.setVisibility(View.INVISIBLE);
                    }
                    View playView4 = Piano_RecordList.Companion.getPlayView();
                    if (playView4 != null) {
                        playView4.setVisibility(View.INVISIBLE);
                    }
                }
                final int index4 = recordViewHolder.getAdapterPosition();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) Piano_RecordList.Companion.setRecordFile(new File(AppUtils.externalStoragePath(new StringBuilder(), "/Piano_recordings/")));
                else {
                    Context context4 = recordAdapter.context;
                    // From Android 10 on, a null context4 gives the relative path
                    // null/Piano_recordings/.
                    Piano_RecordList.Companion.setRecordFile(new File(new StringBuilder().append(context4 != null ? context4.getExternalFilesDir(null) : null).append("/Piano_recordings/").toString()));
                }
                File recordFile4 = Piano_RecordList.Companion.getRecordFile();
                Piano_RecordList.Companion.setFileList(recordFile4 != null ? recordFile4.listFiles() : null);
                Integer count4 = 0;
                if (Piano_RecordList.Companion.getFileList() != null) {
                    File[] array7 = Piano_RecordList.Companion.getFileList();
                    if (array7 != null) {
                        count4 = Integer.valueOf(array7.length);
                    } else {
                        count4 = null;
                    }
                }
                // Trace: a listing of 2 files with position 1 deletes the second listed file and
                // toasts success, then the row at index4 is removed from records.
                if (count4 == null || (int) count4 != 0) {
                    File[] array8 = Piano_RecordList.Companion.getFileList();
                    String path4 = null;
                    if (array8 != null) {
                        File file7 = array8[position];
                        if (file7 != null) {
                            path4 = file7.getPath();
                        }
                    }
                    path4 = String.valueOf(path4);
                    File file8 = new File(path4);
                    if (file8.exists()) {
                        if (!file8.delete()) {
                            Toast.makeText(recordAdapter.context, "Recording could not be deleted", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(recordAdapter.context, "Recording deleted successfully", Toast.LENGTH_SHORT).show();
                    }
                }
                ArrayList records = RecordAdapter.records;
                // The guard needs a non-empty records list and an index of 0 or more.
                if (records.size() > 0 && index4 >= 0) {
                    ArrayList records2 = RecordAdapter.records;
                    records2.remove(index4);
                }
                recordAdapter.refresh();
                ArrayList records3 = RecordAdapter.records;
                if (records3.size() == 0) {
                    View positionLabel4 = Piano_RecordList.Companion.getEmptyTitle();
                    if (positionLabel4 != null) {
                        positionLabel4.setVisibility(View.VISIBLE);
                    }
                    View titleLabel4 = Piano_RecordList.Companion.getEmptySubtitle();
                    if (titleLabel4 != null) {
                        titleLabel4.setVisibility(View.VISIBLE);
                    }
                }
                return;
            // Tabla branch: TablaRecordAdapter, stopped by stopPlayback, with files under
            // /Tabla_recordings/.
            case 4:
                final TablaRecordAdapter tablaAdapter = (TablaRecordAdapter) this.adapter;
                final TablaRecordHolder tablaHolder = (TablaRecordHolder) holder;
                if (TablaRecordAdapter.player != null) {
                    MediaPlayer mediaPlayer5 = TablaRecordAdapter.player;
                    if (mediaPlayer5.isPlaying()) tablaAdapter.stopPlayback();
                }
                View layout9 = Tabla_RecordList.Companion.getLayout();
                if (layout9.getVisibility() == View.VISIBLE) {
                    View layout10 = Tabla_RecordList.Companion.getLayout();
                    if (layout10 != null) {
                        layout10.setVisibility(View.INVISIBLE);
                    }
                    View playView5 = Tabla_RecordList.Companion.getPlayView();
                    if (playView5 != null) {
                        playView5.setVisibility(View.INVISIBLE);
                    }
                }
                // index5 is read at click time, after playback is stopped and the panel hidden.
                final int index5 = tablaHolder.getAdapterPosition();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) Tabla_RecordList.Companion.setRecordFile(new File(AppUtils.externalStoragePath(new StringBuilder(), "/Tabla_recordings/")));
                else {
                    Context context5 = tablaAdapter.context;
                    Tabla_RecordList.Companion.setRecordFile(new File(new StringBuilder().append(context5 != null ? context5.getExternalFilesDir(null) : null).append("/Tabla_recordings/").toString()));
                }
                File recordFile5 = Tabla_RecordList.Companion.getRecordFile();
                Tabla_RecordList.Companion.setFileList(recordFile5 != null ? recordFile5.listFiles() : null);
                Integer count5 = 0;
                if (Tabla_RecordList.Companion.getFileList() != null) {
                    File[] array9 = Tabla_RecordList.Companion.getFileList();
                    if (array9 != null) {
                        count5 = Integer.valueOf(array9.length);
                    } else {
                        count5 = null;
                    }
                }
                // count5 is null only if getFileList() returns null on the second read after a
                // non-null first one; a null count also enters the file step.
                if (count5 == null || (int) count5 != 0) {
                    File[] array10 = Tabla_RecordList.Companion.getFileList();
                    String path5 = null;
                    if (array10 != null) {
                        File file9 = array10[position];
                        if (file9 != null) {
                            path5 = file9.getPath();
                        }
                    }
                    path5 = String.valueOf(path5);
                    File file10 = new File(path5);
                    if (file10.exists()) {
                        // Returns on failure, before recordings is changed or the adapter
                        // refreshed.
                        if (!file10.delete()) {
                            Toast.makeText(tablaAdapter.context, "Recording could not be deleted", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(tablaAdapter.context, "Recording deleted successfully", Toast.LENGTH_SHORT).show();
                    }
                }
                ArrayList recordings7 = TablaRecordAdapter.recordings;
                if (recordings7.size() > 0 && index5 >= 0) {
                    ArrayList recordings8 = TablaRecordAdapter.recordings;
                    // The row at index5 is removed, not the one at position.
                    recordings8.remove(index5);
                }
                tablaAdapter.refresh();
                ArrayList recordings9 = TablaRecordAdapter.recordings;
                // Tabla_RecordList's empty views appear once TablaRecordAdapter.recordings has no
                // rows.
                if (recordings9.size() == 0) {
                    View positionLabel5 = Tabla_RecordList.Companion.getEmptyTitle();
                    if (positionLabel5 != null) {
                        positionLabel5.setVisibility(View.VISIBLE);
                    }
                    View titleLabel5 = Tabla_RecordList.Companion.getEmptySubtitle();
                    if (titleLabel5 != null) {
                        titleLabel5.setVisibility(View.VISIBLE);
                    }
                }
                return;
            // Any type other than 0 to 4, for example 7 or -1, takes this Xylophone branch with
            // RecordingAdapter2.
            default:
                final RecordingAdapter2 recordingAdapter2 = (RecordingAdapter2) this.adapter;
                final RecordingViewHolder recordingViewHolder = (RecordingViewHolder) holder;
                if (RecordingAdapter2.player != null) {
                    MediaPlayer mediaPlayer6 = RecordingAdapter2.player;
                    // RecordingAdapter2 stops with resetPlayer, the same method name as
                    // RecordingAdapter.
                    if (mediaPlayer6.isPlaying()) recordingAdapter2.resetPlayer();
                }
                View layout11 = Xylophone_RecordList.Companion.getLayout();
                if (layout11.getVisibility() == View.VISIBLE) {
                    View layout12 = Xylophone_RecordList.Companion.getLayout();
                    if (layout12 != null) {
                        layout12.setVisibility(View.INVISIBLE);
                    }
                    View playView6 = Xylophone_RecordList.Companion.getPlayView();
                    if (playView6 != null) {
                        playView6.setVisibility(View.INVISIBLE);
                    }
                }
                final int index6 = recordingViewHolder.getAdapterPosition();
                // Below Android 10 the path comes from AppUtils.externalStoragePath, otherwise
                // from the context's external files directory, each with /Xylophone_recordings/.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) Xylophone_RecordList.Companion.setRecordFile(new File(AppUtils.externalStoragePath(new StringBuilder(), "/Xylophone_recordings/")));
                else {
                    Context context6 = recordingAdapter2.context;
                    Xylophone_RecordList.Companion.setRecordFile(new File(new StringBuilder().append(context6 != null ? context6.getExternalFilesDir(null) : null).append("/Xylophone_recordings/").toString()));
                }
                File recordFile6 = Xylophone_RecordList.Companion.getRecordFile();
                Xylophone_RecordList.Companion.setFileList(recordFile6 != null ? recordFile6.listFiles() : null);
                Integer count6 = 0;
                if (Xylophone_RecordList.Companion.getFileList() != null) {
                    File[] array11 = Xylophone_RecordList.Companion.getFileList();
                    if (array11 != null) {
                        count6 = Integer.valueOf(array11.length);
                    } else {
                        count6 = null;
                    }
                }
                if (count6 == null || (int) count6 != 0) {
                    File[] array12 = Xylophone_RecordList.Companion.getFileList();
                    String path6 = null;
                    if (array12 != null) {
                        // position indexes the new listing, so it must be below that listing's
                        // length.
                        File file11 = array12[position];
                        if (file11 != null) {
                            path6 = file11.getPath();
                        }
                    }
                    path6 = String.valueOf(path6);
                    File file12 = new File(path6);
                    // On success the toast is shown before the row is removed; on failure the
                    // method returns with both the file and the row kept.
                    if (file12.exists()) {
                        if (!file12.delete()) {
                            Toast.makeText(recordingAdapter2.context, "Recording could not be deleted", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(recordingAdapter2.context, "Recording deleted successfully", Toast.LENGTH_SHORT).show();
                    }
                }
                ArrayList recordings10 = RecordingAdapter2.recordings;
                // A -1 index6 or an empty list leaves RecordingAdapter2.recordings unchanged.
                if (recordings10.size() > 0 && index6 >= 0) {
                    ArrayList recordings11 = RecordingAdapter2.recordings;
                    recordings11.remove(index6);
                }
                recordingAdapter2.refresh();
                ArrayList recordings12 = RecordingAdapter2.recordings;
                // The screen returns to its empty state only when RecordingAdapter2.recordings has
                // no rows left.
                if (recordings12.size() == 0) {
                    View positionLabel6 = Xylophone_RecordList.Companion.getEmptyTitle();
                    if (positionLabel6 != null) {
                        positionLabel6.setVisibility(View.VISIBLE);
                    }
                    View titleLabel6 = Xylophone_RecordList.Companion.getEmptySubtitle();
                    if (titleLabel6 != null) {
                        titleLabel6.setVisibility(View.VISIBLE);
                    }
                }
                return;
        }
    }
}
