/*
 * Lists the files in a per-app recordings folder as rows of a vertical RecyclerView, and controls
 * how the back key interacts with an in-screen play panel. onCreate binds the layout's views into
 * static fields, picks the folder by Android version and creates it when absent. It then turns
 * each file into a RecordingInfo with name, path, formatted size and modification time, which
 * TablaRecordAdapter shows. onResume repeats the scan so the list follows files added or removed
 * while the screen was away. Back stops the player held in TablaRecordAdapter.playback, and
 * onDestroy clears the static views only while they still belong to this instance.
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
import app.playback.RecordingInfo;
import app.playback.TablaRecordAdapter;

import app.util.AppUtils;

import base.BaseActivity;

import util.NullChecks;

import ranges.IndexRange;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class Tabla_RecordList extends BaseActivity {

    // Shared static state holder for this screen.
    public static final InstrumentRouter Companion = new InstrumentRouter(28, 0);
    /**
     * Filled from listFiles in both onCreate and onResume; it stays null when the folder cannot be
     * read, and the count check treats that as zero files.
     */
    public static File[] recordingFiles;
    /**
     * Rebuilt on each onCreate and onResume: under getExternalFilesDir on API 29 and up, otherwise
     * under the path from AppUtils.externalStoragePath.
     */
    public static File recordingsDir;
    /**
     * Both empty-state labels are made visible when the folder has no files and hidden as soon as
     * one row is built.
     */
    public static TextView emptyView1;
    public static TextView emptyView2;
    /**
     * Set to this in onCreate and handed to the adapter; it is null until onCreate has run.
     */
    public Tabla_RecordList activity;
    public ImageView backButton;
    /**
     * Static, so each new instance's onCreate overwrites it; onBackPressed reads its visibility to
     * decide whether back hides the panel or leaves the screen.
     */
    public static RelativeLayout playItemLayout;
    public static View divider;
    public RecyclerView recyclerView;
    /**
     * Raw list of RecordingInfo rows, replaced with a fresh list on every scan so rows from an
     * earlier scan are never doubled.
     */
    public ArrayList recordItems;
    /**
     * These panel views are bound only in onCreate, not in onResume, and stay null if the layout
     * lacks the id.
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
     * Takes a size already divided by 1024 (kilobytes) and formats it with two decimals using the
     * default locale's separators. Example: 1000.0 becomes "1000.00 KB". From 1024 KB on it is
     * divided by 1024 again and shown as MB.
     */
    public final String formatSize(double d) {
        // Computed for both branches but used only for MB; e.g. d = 2048.0 gives d2 = 2.0 and
        // "2.00 MB".
        double d2 = d / 1024;

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The threshold is inclusive: exactly 1024.0 KB (1,048,576 bytes) shows as "1.00 MB",
        // while 1023.99 stays "1023.99 KB".
        if (d >= 1024) {
            return decimalFormat.format(d2) + " MB";
        }
        return decimalFormat.format(d) + " KB";
    }

    @Override
    public final void onBackPressed() {

        // Playback is stopped only when a player exists and is playing right now; a paused or
        // finished player is left untouched.
        PercussionRouter percussionRouter = TablaRecordAdapter.playback;
        if (percussionRouter.getPlayer() != null) {
            MediaPlayer player = percussionRouter.getPlayer();
            NullChecks.checkNotNull(player);
            if (player.isPlaying()) {
                ImageView imageView = playButton;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.list_play);
                }
                // The player is fetched again before each of stop, reset and release, then the
                // holder's reference is set to null so later code finds no player instead of a
                // released one.
                if (percussionRouter.getPlayer() != null) {
                    MediaPlayer player2 = percussionRouter.getPlayer();
                    NullChecks.checkNotNull(player2);
                    player2.stop();
                    MediaPlayer player3 = percussionRouter.getPlayer();
                    NullChecks.checkNotNull(player3);
                    player3.reset();
                    MediaPlayer player4 = percussionRouter.getPlayer();
                    NullChecks.checkNotNull(player4);
                    player4.release();
                    percussionRouter.setPlayer(null);
                }
                // The bar is pushed to its maximum so it no longer shows a position inside a track
                // that has been stopped.
                ProgressBar progressBar = seekBar;
                if (progressBar != null) {
                    progressBar.setProgress(progressBar.getMax());
                }
                // Flips the holder's playing flag instead of setting it, so the result depends on
                // the flag being true while playback runs.
                percussionRouter.setPlaying(!percussionRouter.isPlaying());
                ProgressBar progressBar2 = seekBar;
                if (progressBar2 != null) {
                    progressBar2.setProgress(progressBar2.getMax());
                }
            }
        }
        RelativeLayout relativeLayout = playItemLayout;
        // Back is handled in two steps: while the play panel is visible a press only hides it and
        // its divider; a later press, with the panel hidden or null, goes to the default handling
        // that closes the screen.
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
        // Must come before the findViewById calls below, which return null until a layout is
        // inflated.
        setContentView(R.layout.tabla_recordings_layout);
        activity = this;
        fileNameView = (TextView) findViewById(R.id.filename);
        seekProgressView = (TextView) findViewById(R.id.seek_progress);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        playButton = (ImageView) findViewById(R.id.fab_play);
        playItemLayout = (RelativeLayout) findViewById(R.id.playitem_layout);
        divider = findViewById(R.id.divider);
        backButton = (ImageView)findViewById(R.id.back4);
        SeekBar seekBar2 = seekBar;
        if (seekBar2 != null) {
            // A null thumb removes the draggable knob, leaving the bar as a plain progress
            // display.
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
        // Reverse layout draws the first row at the far end, so the last file in the list appears
        // at the top; stack-from-end keeps the rows anchored to that edge.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(layoutManager);
        }
        ImageView imageView = this.backButton;
        if (imageView != null) {
            // The numeric argument and this activity go to RecordListBackListener, which handles
            // clicks on the back image.
            imageView.setOnClickListener(new RecordListBackListener(7,this));
        }
        // From API level 29 the folder lives in the app-specific external directory, which needs
        // no storage permission; older versions use a shared external path.
        if (Build.VERSION.SDK_INT >= 29) {
            StringBuilder sb = new StringBuilder();
            sb.append(getExternalFilesDir(null));
            sb.append("/Tabla_recordings/");
            recordingsDir = new File(sb.toString());
        } else {
            String dirPath = AppUtils.externalStoragePath(new StringBuilder(), "/Tabla_recordings/");
            recordingsDir = new File(dirPath);
        }

        File file = recordingsDir;
        NullChecks.checkNotNull(file);
        // mkdir makes only the last path level and its result is not checked; if it fails,
        // listFiles returns null and the empty state is shown.
        if (!file.exists()) {
            File file2 = recordingsDir;
            if (file2 != null) {
                file2.mkdir();
            }
        }
        File file3 = recordingsDir;
        // listFiles also returns null on an I/O error and gives no guaranteed order, so row order
        // follows whatever the file system returns.
        recordingFiles = file3 != null ? file3.listFiles() : null;
        Integer num = recordingFiles != null ? recordingFiles.length : 0;
        if (num == null) {
            num = 0;
        }
        if (num != 0) {
            int i = 0;

            IndexRange indices = null;
            if (recordingFiles != null) {
                // The loop walks indices.first through indices.last inclusive and leaves by the
                // break at its end rather than by a loop condition; the check before it skips the
                // loop when first exceeds last.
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
                        // Size example: a file of 2,048,000 bytes gives 2000.0 here, which
                        // formatSize shows as "1.95 MB".
                        String formatSize = formatSize(Double.parseDouble(String.valueOf(new File(absolutePath).length() / 1024.0)));
                        File[] fileArr4 = recordingFiles;
                        File file8;
                        // lastModified returns 0 when the file has gone or cannot be read, which
                        // formats as the start of the epoch in the local time zone.
                        Long lastModified = (fileArr4 == null || (file8 = fileArr4[i]) == null) ? null : file8.lastModified();
                        NullChecks.checkNotNull(lastModified);
                        Date date = new Date(lastModified.longValue());
                        // Day/month/year with a 24-hour clock in the default time zone, so a file
                        // saved at 2:05:09 pm ends in "14:05:09".
                        String dateString = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
                        NullChecks.checkNotNull(dateString);
                        // String.valueOf turns a null name or path into the text "null" instead of
                        // failing.
                        RecordingInfo recordingInfo = new RecordingInfo(String.valueOf(name), String.valueOf(path), formatSize, dateString);
                        ArrayList arrayList = this.recordItems;
                        if (arrayList != null) {
                            arrayList.add(recordingInfo);
                        }
                        TextView textView = emptyView1;
                        // Hidden on every pass, not only the first, which has the same effect as
                        // hiding them once.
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
            // Built after the loop, so the adapter receives the complete list in one go.
            TablaRecordAdapter recordAdapter = new TablaRecordAdapter(this.activity, this.recordItems);
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 != null) {
                recyclerView3.setAdapter(recordAdapter);
            }
            return;
        }
        // Reached only when the folder has no entries or could not be listed; no adapter is set in
        // this case.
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
        // onResume runs after onCreate on every start, so the folder is scanned twice on first
        // launch and this second scan supplies the adapter that stays.
        super.onResume();
        emptyView1 = (TextView) findViewById(R.id.tv1);
        emptyView2 = (TextView) findViewById(R.id.tv2);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_items);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }
        // A new list each resume keeps rows from the previous scan from being carried over.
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
            sb.append("/Tabla_recordings/");
            recordingsDir = new File(sb.toString());
        } else {
            String dirPath = AppUtils.externalStoragePath(new StringBuilder(), "/Tabla_recordings/");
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
        // Unlike onCreate, this path runs checkNotNull on the directory before listing it.
        recordingFiles = file3.listFiles();
        Integer num = recordingFiles != null ? recordingFiles.length : 0;
        if (num == null) {
            num = 0;
        }
        // Same per-file build as onCreate: each entry becomes one RecordingInfo, and an empty or
        // unreadable folder falls through to the empty state.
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
            // A new adapter over the new list replaces whatever adapter the view held before.
            TablaRecordAdapter recordAdapter = new TablaRecordAdapter(this.activity, this.recordItems);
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
            // All eight static views are cleared together; recordingFiles and recordingsDir are
            // left as they are and are refilled by the next scan.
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
