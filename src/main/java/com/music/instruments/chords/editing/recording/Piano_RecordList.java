/*
 * Lists the recordings in a "Piano_recordings" folder as rows in a RecyclerView through
 * RecordAdapter, and runs the shared playback panel. onCreate binds the views, then it and
 * onResume each rebuild the list from disk: they make sure the folder exists, list its files and
 * turn each one into a RecordingInfo with name, path, size text and modified time. If no files are
 * found, two empty-state texts are shown instead. The panel views live in static fields, so
 * onCreate, onBackPressed and onDestroy work on the same objects. Back first stops playback held
 * in RecordAdapter.router and closes an open panel before the screen itself is left.
 */
package com.music.instruments.chords.editing.recording;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import base.BaseActivity;

import util.NullChecks;

import ranges.IndexRange;

import app.playback.RecordAdapter;
import app.playback.RecordingInfo;

import app.collections.ArrayUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;

public final class Piano_RecordList extends BaseActivity {
    /**
     * Static, like the other panel views below: set in onCreate, read by onBackPressed and cleared
     * in onDestroy only while they still belong to this screen.
     */
    public static TextView filenameView;
    public static TextView seekProgressView;
    public static SeekBar seekBar;
    public static ImageView fabPlay;
    public static RelativeLayout playItemLayout;
    public static View divider;
    public ImageView backButton;
    public RecyclerView recyclerView;
    /**
     * Replaced with a new list by every scan, so rows from an earlier scan are never carried over.
     */
    public ArrayList<RecordingInfo> recordItems;
    public static TextView firstEmptyView;
    public static TextView secondEmptyView;
    /**
     * The folder and its files from the latest scan; both onCreate and onResume overwrite them.
     */
    public static File recordingsDir;
    public static File[] recordFiles;
    /**
     * Set to this in onCreate and handed to each RecordAdapter as its owner.
     */
    public Piano_RecordList activity;
    public static final PercussionRouter Companion = new PercussionRouter(25, 0);

    public static final void setDivider(View view) {
        divider = view;
    }

    /**
     * Shows kilobytes under 1024 as KB and the rest divided by 1024 as MB, with two decimals.
     * Example: a 2,048,000-byte file reaches here as 2000.0 and prints as 1.95 MB.
     */
    public final String formatSize(double sizeKb) {
        double s = sizeKb / (double)1024;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        // The test is strict, so exactly 1024.0 goes to the MB branch and prints as "1.00 MB",
        // while 1023.999 stays as "1024.00 KB" once DecimalFormat rounds it to two decimals.
        return sizeKb < (double)1024 ? decimalFormat.format(sizeKb) + " KB" : decimalFormat.format(s) + " MB";
    }

    @Override
    public void onBackPressed() {
        // The player is held by the router that RecordAdapter exposes, not by this screen, so back
        // press tears down whatever the adapter started.
        InstrumentRouter playbackState = RecordAdapter.router;

        // Only a player that is actually playing is torn down; a player that exists but is paused
        // is left as it is.
        if (playbackState.getPlayer() != null) {
            MediaPlayer player = playbackState.getPlayer();
            NullChecks.checkNotNull(player);
            if (player.isPlaying()) {
                if (fabPlay !=null){
                    fabPlay.setImageResource(R.drawable.list_play);
                }
                if (playbackState.getPlayer() != null) {
                    MediaPlayer player1 = playbackState.getPlayer();
                    NullChecks.checkNotNull(player1);
                    // Stop, reset and release in that order, then the router's reference is
                    // cleared so later playback must create a new player instead of reusing the
                    // released one.
                    player1.stop();
                    MediaPlayer player2 = playbackState.getPlayer();
                    NullChecks.checkNotNull(player2);
                    player2.reset();
                    player = playbackState.getPlayer();
                    NullChecks.checkNotNull(player);
                    player.release();
                    playbackState.setPlayer(null);
                }
                if (seekBar !=null){
                    seekBar.setProgress(seekBar.getMax());
                }
                // The router's playing flag is inverted, not set outright, so its new value
                // depends on its value before this call.
                boolean playing = !playbackState.isPlaying();
                playbackState.setPlaying(playing);
                if (seekBar !=null){
                    seekBar.setProgress(seekBar.getMax());
                }
            }
        }

        boolean layoutVisible = true;
        // The panel counts as open only when it exists and its visibility is exactly 0; a missing
        // or hidden panel falls through to the normal back handling.
        if (playItemLayout == null || playItemLayout.getVisibility() != 0) {
            layoutVisible = false;
        }

        // Example: with a clip open, the first back press hides the panel and divider and keeps
        // the screen; a second press finds the panel hidden and closes the screen.
        if (layoutVisible) {
            if (playItemLayout !=null){
                playItemLayout.setVisibility(View.INVISIBLE);
            }
            if (divider !=null){
                divider.setVisibility(View.INVISIBLE);
            }
        } else {
            super.onBackPressed();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.piano_recordings_layout);
        this.activity = this;
        filenameView = (TextView)this.findViewById(R.id.filename);
        this.backButton = (ImageView)this.findViewById(R.id.back1);
        seekProgressView = (TextView)this.findViewById(R.id.seek_progress);
        seekBar = (SeekBar)this.findViewById(R.id.seek_bar);
        fabPlay = (ImageView)this.findViewById(R.id.fab_play);
        playItemLayout = (RelativeLayout)this.findViewById(R.id.playitem_layout);
        divider = this.findViewById(R.id.divider);
        if (seekBar !=null){
            // Removing the thumb leaves the seek bar drawn as a plain progress line.
            seekBar.setThumb(null);
        }
        firstEmptyView = (TextView)this.findViewById(R.id.tv1);
        secondEmptyView = (TextView)this.findViewById(R.id.tv2);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler_items);
        if (recyclerView !=null){
            this.recyclerView.setHasFixedSize(true);
        }
        this.recordItems = new ArrayList<>();
        // With reverse layout and stack-from-end, item 0 is drawn at the bottom and the last file
        // added appears at the top of the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        if (recyclerView != null){
            recyclerView.setLayoutManager(layoutManager);
        }
        if (backButton !=null){
            // The back icon gets a RecordListBackListener built with this screen; the system back
            // key goes through onBackPressed above.
            backButton.setOnClickListener(new RecordListBackListener(6, this));
        }

        String dirPath;
        StringBuilder builder;
        // From API 29 the folder sits under the app's own external files directory; older versions
        // build the path through AppUtils.externalStoragePath with the same folder suffix.
        if (Build.VERSION.SDK_INT >= 29) {
            builder = new StringBuilder();
            builder.append(this.getExternalFilesDir((String)null));
            builder.append("/Piano_recordings/");
            dirPath = builder.toString();
            recordingsDir = new File(dirPath);
        } else {
            dirPath = AppUtils.externalStoragePath(new StringBuilder(), "/Piano_recordings/");
            recordingsDir = new File(dirPath);
        }

        File dir = recordingsDir;
        NullChecks.checkNotNull(dir);
        // mkdir creates only the last folder in the path, so the parent directory must already
        // exist for this to succeed.
        if (!dir.exists() && recordingsDir !=null) {
            recordingsDir.mkdir();
        }


        if (recordingsDir != null){
            // listFiles returns null when the path is not a readable directory; that case is
            // counted as zero files below and shows the empty-state texts.
            recordFiles = recordingsDir.listFiles();
        }else {
            recordFiles = null;
        }

        Integer fileCount;
        if (recordFiles != null){
            fileCount = recordFiles.length;
        }else {
            fileCount = 0;
        }

        // fileCount is never null here, so this branch runs exactly when at least one entry was
        // listed.
        if (fileCount == null || fileCount.intValue() != 0) {
            File[] files = recordFiles;
            IndexRange indices;
            if (files != null){
                indices = ArrayUtils.indicesOf(files);
            }else{
                indices = null;
            }
            NullChecks.checkNotNull(indices);
            // The loop treats first..last as an inclusive range: it starts at first and breaks
            // after handling last, so each index is visited once; when first exceeds last no rows
            // are added.
            int index = indices.first;
            int lastIndex = indices.last;
            if (index <= lastIndex) {
                while(true) {
                    File file;
                    String fileName;
                    // Rows follow the order listFiles returned, which the platform does not sort,
                    // so the list is not ordered by name or date.
                    if (recordFiles != null && (file = recordFiles[index]) != null){
                        fileName = file.getName();
                    } else {
                        fileName = null;
                    }

                    File pathFile;
                    String filePath;
                    if (recordFiles != null && (pathFile = recordFiles[index]) != null){
                        filePath = pathFile.getPath();
                    } else {
                        filePath = null;
                    }
                    File absoluteFile;
                    String absolutePath;
                    if (recordFiles != null && (absoluteFile = recordFiles[index]) != null){
                        absolutePath = absoluteFile.getAbsolutePath();
                    } else {
                        absolutePath = null;
                    }
                    File recordFile = new File(absolutePath);
                    // The size goes bytes to KB to text and back to a double before formatting;
                    // for example, 512,000 bytes gives 500.0 and shows as "500.00 KB".
                    String size = this.formatSize(Double.parseDouble(String.valueOf(recordFile.length() / (double)1024)));
                    Long lastModified;
                    if (recordFiles != null && (absoluteFile = recordFiles[index]) != null){
                        lastModified = absoluteFile.lastModified();
                    } else {
                        lastModified = null;
                    }
                    NullChecks.checkNotNull(lastModified);
                    long modifiedTime = lastModified;
                    Date date = new Date(modifiedTime);
                    // The pattern is day/month/year with 24-hour time, formatted in the device's
                    // default time zone and locale.
                    String timeStamp = (new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")).format(date);
                    // String.valueOf turns a null name or path into the text "null" instead of
                    // passing null into RecordingInfo.
                    String name = String.valueOf(fileName);
                    String path = String.valueOf(filePath);
                    NullChecks.checkNotNull(timeStamp);
                    RecordingInfo info = new RecordingInfo(name, path, size, timeStamp);
                    if (recordItems != null){
                        recordItems.add(info);
                    }
                    // The empty-state texts are hidden again for every row; once any file is
                    // listed they stay hidden.
                    if (firstEmptyView !=null){
                        firstEmptyView.setVisibility(View.INVISIBLE);
                    }
                    if (secondEmptyView != null){
                        secondEmptyView.setVisibility(View.INVISIBLE);
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    ++index;
                }
            }

            // The adapter is built once, after the loop, over the complete list, and it replaces
            // any adapter set earlier.
            RecordAdapter adapter = new RecordAdapter(this.activity, this.recordItems);
            if (recyclerView != null){
                recyclerView.setAdapter(adapter);
            }
        } else {
            // Nothing was listed, so only the two texts are shown; a newly created screen has no
            // adapter to clear.
            if (firstEmptyView != null){
                firstEmptyView.setVisibility(View.VISIBLE);
            }

            if (secondEmptyView !=null){
                secondEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The lifecycle runs onResume right after onCreate, so on first open the folder is scanned
     * twice and this adapter replaces the first one; on later returns the scan picks up files
     * added or deleted meanwhile.
     */
    public void onResume() {
        super.onResume();
        // Only the list and the empty-state views are looked up again here; the panel views and
        // the back listener keep what onCreate set.
        firstEmptyView = (TextView)this.findViewById(R.id.tv1);
        secondEmptyView = (TextView)this.findViewById(R.id.tv2);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler_items);
        if (recyclerView !=null){
            this.recyclerView.setHasFixedSize(true);
        }
        this.recordItems = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        if (recyclerView != null){
            recyclerView.setLayoutManager(layoutManager);
        }

        String dirPath;
        StringBuilder builder;
        if (Build.VERSION.SDK_INT >= 29) {
            builder = new StringBuilder();
            builder.append(this.getExternalFilesDir((String)null));
            builder.append("/Piano_recordings/");
            dirPath = builder.toString();
            recordingsDir = new File(dirPath);
        } else {
            dirPath = AppUtils.externalStoragePath(new StringBuilder(), "/Piano_recordings/");
            recordingsDir = new File(dirPath);
        }

        File dir = recordingsDir;
        NullChecks.checkNotNull(dir);
        if (!dir.exists() && recordingsDir !=null) {
            recordingsDir.mkdir();
        }
        File dir1 = recordingsDir;
        NullChecks.checkNotNull(dir1);


        // Unlike onCreate, listFiles is called directly on the checked folder; a null result still
        // counts as zero files below.
        recordFiles = dir1.listFiles();

        Integer fileCount;
        if (recordFiles != null){
            fileCount = recordFiles.length;
        }else {
            fileCount = 0;
        }

        if (fileCount == null || fileCount.intValue() != 0) {
            File[] files = recordFiles;
            IndexRange indices;
            if (files != null){
                indices = ArrayUtils.indicesOf(files);
            }else {
                indices = null;
            }
            NullChecks.checkNotNull(indices);
            int index = indices.first;
            int lastIndex = indices.last;
            if (index <= lastIndex) {
                while(true) {
                    File file;
                    String fileName;
                    if (recordFiles != null && (file = recordFiles[index]) != null){
                        fileName = file.getName();
                    } else {
                        fileName = null;
                    }
                    File pathFile;
                    String filePath;
                    if (recordFiles != null && (pathFile = recordFiles[index]) != null){
                        filePath = pathFile.getPath();
                    } else {
                        filePath = null;
                    }
                    File absoluteFile;
                    String absolutePath;
                    if (recordFiles != null && (absoluteFile = recordFiles[index]) != null){
                        absolutePath = absoluteFile.getAbsolutePath();
                    } else {
                        absolutePath = null;
                    }
                    File recordFile = new File(absolutePath);
                    String size = this.formatSize(Double.parseDouble(String.valueOf(recordFile.length() / (double)1024)));
                    Long lastModified;
                    if (recordFiles != null && (absoluteFile = recordFiles[index]) != null){
                        lastModified = absoluteFile.lastModified();
                    } else {
                        lastModified = null;
                    }
                    NullChecks.checkNotNull(lastModified);
                    long modifiedTime = lastModified;
                    Date date = new Date(modifiedTime);
                    String timeStamp = (new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")).format(date);
                    String name = String.valueOf(fileName);
                    String path = String.valueOf(filePath);
                    NullChecks.checkNotNull(timeStamp);
                    RecordingInfo info = new RecordingInfo(name, path, size, timeStamp);
                    if (recordItems != null){
                        recordItems.add(info);
                    }
                    if (firstEmptyView !=null){
                        firstEmptyView.setVisibility(View.INVISIBLE);
                    }
                    if (secondEmptyView !=null){
                        secondEmptyView.setVisibility(View.INVISIBLE);
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    ++index;
                }
            }

            // The new adapter replaces the one from the previous scan, so rows for deleted files
            // disappear.
            RecordAdapter adapter = new RecordAdapter(this.activity, this.recordItems);
            if (recyclerView != null){
                recyclerView.setAdapter(adapter);
            }
        } else {
            if (firstEmptyView !=null){
                firstEmptyView.setVisibility(View.VISIBLE);
            }

            if (secondEmptyView !=null){
                secondEmptyView.setVisibility(View.VISIBLE);
            }
            // The rows of recordings deleted while away go with the adapter that showed them.
            if (recyclerView != null){
                recyclerView.setAdapter(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The panel views are static; dropping them lets the closed screen be freed. A newer
        // screen that has already set its own views keeps them.
        if (playItemLayout == this.findViewById(R.id.playitem_layout)) {
            filenameView = null;
            seekProgressView = null;
            seekBar = null;
            fabPlay = null;
            playItemLayout = null;
            divider = null;
            firstEmptyView = null;
            secondEmptyView = null;
        }
    }
}
