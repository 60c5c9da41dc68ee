/*
 * Shows the files of a per-app xylophone recordings folder as rows in a vertical RecyclerView, and
 * manages back presses around a play panel on the same screen. onCreate binds the layout views
 * into static fields, chooses the folder by Android version and creates it if missing. Each file
 * then becomes a RecordingInfo with name, path, size text and modification time, handed to
 * RecordingAdapter2. onResume rescans and rebuilds the list, so changes made while the screen was
 * hidden show up. Back stops the player kept in RecordingAdapter2.playerHolder, and onDestroy
 * drops the static views only while they are still this instance's.
 */
package com.music.instruments.chords.editing.recording;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.ArrayUtils;
import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;
import app.playback.RecordingAdapter2;
import app.playback.RecordingInfo;

import app.util.AppUtils;

import base.BaseActivity;

import util.NullChecks;

import ranges.IndexRange;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class Xylophone_RecordList extends BaseActivity {

    // Shared static state holder for this screen.
    public static final PercussionRouter Companion = new PercussionRouter(29, 0);
    /**
     * Bound to the back5 image in onCreate; a click goes to RecordListBackListener.
     */
    public ImageView backButton;
    /**
     * Result of the latest listFiles call from onCreate or onResume; null when the folder could
     * not be listed, which counts as no files.
     */
    public static File[] recordingFiles;
    /**
     * Recomputed on every onCreate and onResume from the API level, so it always matches the
     * running device.
     */
    public static File recordingsDir;
    /**
     * Visible together with emptyView2 only when the scan finds nothing; each built row hides
     * both.
     */
    public static TextView emptyView1;
    public static TextView emptyView2;
    /**
     * Holds this instance for the adapter constructor; it is null before onCreate assigns it.
     */
    public Xylophone_RecordList activity;
    public RecyclerView recyclerView;
    public static View divider;
    /**
     * Static and overwritten by each new instance; its visibility is what onBackPressed checks
     * before closing the screen.
     */
    public static RelativeLayout playItemLayout;
    /**
     * Untyped list of RecordingInfo, created anew before each scan so a rescan does not append to
     * old rows.
     */
    public ArrayList recordItems;
    /**
     * Panel views are looked up only in onCreate; onResume relies on the values set there.
     */
    public static TextView fileNameView;
    public static TextView seekProgressView;
    public static SeekBar seekBar;
    public static ImageView playButton;

    // Setter for the divider, used from the companion holder.
    public static final void setDivider(View view) {
        divider = view;
    }

    /**
     * Takes a size already divided by 1024 (kilobytes) and formats it with two decimals in the
     * default locale. Example: 500.0 becomes "500.00 KB". From 1024 KB on it is divided by 1024
     * again and shown as MB, so 3500.0 becomes "3.42 MB".
     */
    public final String formatSize(double d) {
        // Only the MB branch uses it; e.g. d = 5120.0 gives d2 = 5.0 and "5.00 MB".
        double d2 = d / 1024;

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Inclusive bound: 1024.0 KB is the first value shown in MB, as "1.00 MB".
        if (d >= 1024) {
            return decimalFormat.format(d2) + " MB";
        }
        return decimalFormat.format(d) + " KB";
    }

    @Override
    public final void onBackPressed() {
        // Nothing is stopped unless a player exists and isPlaying is true; a paused player passes
        // through unchanged.
        InstrumentRouter instrumentRouter = RecordingAdapter2.playerHolder;
        if (instrumentRouter.getPlayer() != null) {
            MediaPlayer player = instrumentRouter.getPlayer();
            NullChecks.checkNotNull(player);
            if (player.isPlaying()) {
                ImageView imageView = playButton;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.list_play);
                }
                // stop, reset and release each read the player from the holder again; the
                // reference is then cleared so later code sees no player instead of a released
                // one.
                if (instrumentRouter.getPlayer() != null) {
                    MediaPlayer player2 = instrumentRouter.getPlayer();
                    NullChecks.checkNotNull(player2);
                    player2.stop();
                    MediaPlayer player3 = instrumentRouter.getPlayer();
                    NullChecks.checkNotNull(player3);
                    player3.reset();
                    MediaPlayer player4 = instrumentRouter.getPlayer();
                    NullChecks.checkNotNull(player4);
                    player4.release();
                    instrumentRouter.setPlayer(null);
                }
                // Moving the bar to its maximum shows the stopped track as finished.
                ProgressBar progressBar = seekBar;
                if (progressBar != null) {
                    progressBar.setProgress(progressBar.getMax());
                }
                // Toggles rather than assigns the flag, so it assumes the flag was true while the
                // track played.
                instrumentRouter.setPlaying(!instrumentRouter.isPlaying());
                ProgressBar progressBar2 = seekBar;
                if (progressBar2 != null) {
                    progressBar2.setProgress(progressBar2.getMax());
                }
            }
        }
        RelativeLayout relativeLayout = playItemLayout;
        // When the play panel is absent or not visible, back falls through to the default and the
        // screen closes; otherwise the press is used up hiding the panel and divider, and the next
        // press closes the screen.
        if (!(relativeLayout != null && relativeLayout.getVisibility() == View.VISIBLE)) {
            super.onBackPressed();
            return;
        }
        RelativeLayout relativeLayout2 = playItemLayout;
        if (relativeLayout2 != null) {
            relativeLayout2.setVisibility(View.INVISIBLE);
        }
        View view = divider;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void  onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Needed before any findViewById below; without an inflated layout they all return null.
        setContentView(R.layout.xylophone_recordings_layout);
        activity = this;
        fileNameView = (TextView) findViewById(R.id.filename);
        seekProgressView = (TextView) findViewById(R.id.seek_progress);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        playButton = (ImageView) findViewById(R.id.fab_play);
        playItemLayout = (RelativeLayout) findViewById(R.id.playitem_layout);
        divider = findViewById(R.id.divider);
        backButton = (ImageView)findViewById(R.id.back5);
        SeekBar seekBar2 = seekBar;
        if (seekBar2 != null) {
            // Clearing the thumb drawable leaves the bar with no drag handle, only the progress
            // track.
            seekBar2.setThumb(null);
        }
        emptyView1 = (TextView) findViewById(R.id.tv1);
        emptyView2 = (TextView) findViewById(R.id.tv2);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_items);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }
        this.recordItems = new ArrayList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // In reverse layout the first row sits at the far end, so the last file listed shows at
        // the top, and stack-from-end pins the rows to that edge.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(layoutManager);
        }
        ImageView imageView = this.backButton;
        if (imageView != null) {
            // The listener gets the numeric argument and this activity and handles the back
            // image's clicks.
            imageView.setOnClickListener(new RecordListBackListener(8, this));
        }
        // On API 29 and later the app-specific external folder is used, which needs no storage
        // permission; earlier versions build a shared external path.
        if (Build.VERSION.SDK_INT >= 29) {
            StringBuilder sb = new StringBuilder();
            sb.append(getExternalFilesDir(null));
            sb.append("/Xylophone_recordings/");
            recordingsDir = new File(sb.toString());
        } else {
            String dirPath = AppUtils.externalStoragePath(new StringBuilder(), "/Xylophone_recordings/");
            recordingsDir = new File(dirPath);
        }

        File file = recordingsDir;
        NullChecks.checkNotNull(file);
        // mkdir creates a single level and its return value is ignored; on failure the listing
        // below is null and the empty labels show.
        if (!file.exists()) {
            File file2 = recordingsDir;
            if (file2 != null) {
                file2.mkdir();
            }
        }
        File file3 = recordingsDir;
        // listFiles returns null for a missing folder or an I/O error and promises no order, so
        // rows follow whatever the file system gives.
        recordingFiles = file3 != null ? file3.listFiles() : null;
        Integer num = recordingFiles != null ? recordingFiles.length : 0;
        if (num == null) {
            num = 0;
        }
        // Any positive count builds rows; zero jumps to the empty-state code after this block.
        if (num != 0) {
            int i = 0;

            IndexRange indices = null;
            if (recordingFiles != null) {
                // Walks from indices.first to indices.last inclusive, leaving by the break at the
                // bottom; the guard skips the loop when first is past last.
                IndexRange indicesOf = ArrayUtils.indicesOf(recordingFiles);
                indices = indicesOf;
                NullChecks.checkNotNull(indicesOf);
                i = indices.first;
                if (i <= indicesOf.last) {
                    for (; ; i++) {
                        File[] fileArr = recordingFiles;
                        File file4;
                        String name = (fileArr == null || (file4 = fileArr[i]) == null) ? null : file4.getName();
                        File[] fileArr2 = recordingFiles;
                        File file5;
                        String path = (fileArr2 == null || (file5 = fileArr2[i]) == null) ? null : file5.getPath();
                        File[] fileArr3 = recordingFiles;
                        File file6;
                        String absolutePath = (fileArr3 == null || (file6 = fileArr3[i]) == null) ? null : file6.getAbsolutePath();
                        // Worked size: 1,536,000 bytes divided by 1024.0 is 1500.0, which
                        // formatSize turns into "1.46 MB".
                        String formatSize = formatSize(Double.parseDouble(String.valueOf(new File(absolutePath).length() / 1024.0)));
                        File[] fileArr4 = recordingFiles;
                        File file8;
                        // A file that has vanished or cannot be read reports 0 here, which shows
                        // as the epoch start in the local zone.
                        Long lastModified = (fileArr4 == null || (file8 = fileArr4[i]) == null) ? null : file8.lastModified();
                        NullChecks.checkNotNull(lastModified);
                        Date date = new Date(lastModified.longValue());
                        // Local time zone and a 24-hour clock: a file written at 9:30:00 pm ends
                        // in "21:30:00".
                        String dateString = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
                        NullChecks.checkNotNull(dateString);
                        // A null name or path becomes the literal text "null" through
                        // String.valueOf.
                        RecordingInfo recordingInfo = new RecordingInfo(String.valueOf(name), String.valueOf(path), formatSize, dateString);
                        ArrayList arrayList = this.recordItems;
                        if (arrayList != null) {
                            arrayList.add(recordingInfo);
                        }
                        TextView textView = emptyView1;
                        // Set on each pass; doing it more than once changes nothing.
                        if (textView != null) {
                            textView.setVisibility(View.INVISIBLE);
                        }
                        TextView textView2 = emptyView2;
                        if (textView2 != null) {
                            textView2.setVisibility(View.INVISIBLE);
                        }
                        if (i == indices.last) {
                            break;
                        }
                    }
                }
            }
            // Created once the loop is done, so the adapter starts with every row.
            RecordingAdapter2 recordAdapter = new RecordingAdapter2(this.activity, this.recordItems);
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 != null) {
                recyclerView3.setAdapter(recordAdapter);
            }
            return;
        }
        // Runs only for an empty or unreadable folder, and leaves the RecyclerView without a new
        // adapter.
        TextView textView3 = emptyView1;
        if (textView3 != null) {
            textView3.setVisibility(View.VISIBLE);
        }
        TextView textView4 = emptyView2;
        if (textView4 != null) {
            textView4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        // onResume follows onCreate on every start, so the first launch scans twice and the
        // adapter from this scan is the one that remains.
        super.onResume();
        emptyView1 = (TextView) findViewById(R.id.tv1);
        emptyView2 = (TextView) findViewById(R.id.tv2);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_items);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }
        // Fresh list per resume, so the rows of the earlier scan do not carry over.
        this.recordItems = new ArrayList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(layoutManager);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            StringBuilder sb = new StringBuilder();
            sb.append(getExternalFilesDir(null));
            sb.append("/Xylophone_recordings/");
            recordingsDir = new File(sb.toString());
        } else {
            String dirPath = AppUtils.externalStoragePath(new StringBuilder(), "/Xylophone_recordings/");
            recordingsDir = new File(dirPath);
        }

        File file = recordingsDir;
        NullChecks.checkNotNull(file);
        if (!file.exists()) {
            File file2 = recordingsDir;
            if (file2 != null) {
                file2.mkdir();
            }
        }
        File file3 = recordingsDir;
        NullChecks.checkNotNull(file3);
        // Here the directory goes through checkNotNull before listing, unlike the conditional call
        // in onCreate.
        recordingFiles = file3.listFiles();
        Integer num = recordingFiles != null ? recordingFiles.length : 0;
        if (num == null) {
            num = 0;
        }
        // Same row build as onCreate: one RecordingInfo per entry, with the empty state when the
        // folder yields nothing.
        if (num != 0) {

            int i = 0;
            IndexRange indices = null;
            if (recordingFiles != null) {
                IndexRange indicesOf = ArrayUtils.indicesOf(recordingFiles);
                indices = indicesOf;
                NullChecks.checkNotNull(indicesOf);
                i = indices.first;
                if (i <= indicesOf.last) {
                    for (; ; i++) {
                        File[] fileArr = recordingFiles;
                        File file4;
                        String name = (fileArr == null || (file4 = fileArr[i]) == null) ? null : file4.getName();
                        File[] fileArr2 = recordingFiles;
                        File file5;
                        String path = (fileArr2 == null || (file5 = fileArr2[i]) == null) ? null : file5.getPath();
                        File[] fileArr3 = recordingFiles;
                        File file6;
                        String absolutePath = (fileArr3 == null || (file6 = fileArr3[i]) == null) ? null : file6.getAbsolutePath();
                        String formatSize = formatSize(Double.parseDouble(String.valueOf(new File(absolutePath).length() / 1024.0)));
                        File[] fileArr4 = recordingFiles;
                        File file8;
                        Long lastModified = (fileArr4 == null || (file8 = fileArr4[i]) == null) ? null : file8.lastModified();
                        NullChecks.checkNotNull(lastModified);
                        Date date = new Date(lastModified.longValue());
                        String dateString = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
                        NullChecks.checkNotNull(dateString);
                        RecordingInfo recordingInfo = new RecordingInfo(String.valueOf(name), String.valueOf(path), formatSize, dateString);
                        ArrayList arrayList = this.recordItems;
                        if (arrayList != null) {
                            arrayList.add(recordingInfo);
                        }
                        TextView textView = emptyView1;
                        if (textView != null) {
                            textView.setVisibility(View.INVISIBLE);
                        }
                        TextView textView2 = emptyView2;
                        if (textView2 != null) {
                            textView2.setVisibility(View.INVISIBLE);
                        }
                        if (i == indices.last) {
                            break;
                        }
                    }
                }
            }
            // Setting the new adapter swaps out the one the view held before.
            RecordingAdapter2 recordAdapter = new RecordingAdapter2(this.activity, this.recordItems);
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 != null) {
                recyclerView3.setAdapter(recordAdapter);
            }
            return;
        }
        TextView textView3 = emptyView1;
        if (textView3 != null) {
            textView3.setVisibility(View.VISIBLE);
        }
        TextView textView4 = emptyView2;
        if (textView4 != null) {
            textView4.setVisibility(View.VISIBLE);
        }
        // The rows of recordings deleted while away go with the adapter that showed them.
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The panel views are static; dropping them lets the closed screen be freed. A newer
        // screen that has already set its own views keeps them.
        if (playItemLayout == findViewById(R.id.playitem_layout)) {
            // All eight static views are cleared at once; the static file array and folder stay
            // set until the next scan refills them.
            emptyView1 = null;
            emptyView2 = null;
            playItemLayout = null;
            divider = null;
            fileNameView = null;
            seekProgressView = null;
            seekBar = null;
            playButton = null;
        }
    }
}
