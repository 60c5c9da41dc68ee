/*
 * Activity that lists the audio files in a TalsaTo_recordings folder, turns each file into a
 * RecordingInfo (name, path, formatted size, modified time) and gives the list to a RecordAdapter2
 * on a RecyclerView. When the folder is empty, two empty-state texts are shown instead. The scan
 * runs in onCreate and again in onResume, so the list is rebuilt every time the screen comes back.
 * The panel and empty-state views are kept in static fields: onCreate sets them, onBackPressed
 * stops playback through RecordAdapter2.playbackManager and hides the panel, and onDestroy clears
 * them.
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

import ranges.IndexRange;

import app.playback.RecordingInfo;
import app.playback.RecordAdapter2;

import app.collections.ArrayUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.measurement2.PercussionRouter;

public final class TalsaTo_RecordList extends BaseActivity {
    /**
     * Static, so these views outlive the instance; onDestroy clears them only while they still
     * belong to this activity.
     */
    public static RelativeLayout playItemLayout;
    public static ImageView playButton;
    public static TextView filenameView, seekProgressView, emptyTitleView, emptySubtitleView;
    public static SeekBar seekBar;
    public static View dividerView;
    /**
     * Both static fields are overwritten on every scan in onCreate and onResume.
     */
    public static File recordingDir;
    public static File[] recordFiles;
    /**
     * Set to this in onCreate and passed as the context of each new adapter; onCreate always runs
     * before onResume, so it is set before onResume reads it.
     */
    public TalsaTo_RecordList activity;
    public RecyclerView recyclerView;
    /**
     * Holds RecordingInfo entries; each scan replaces it with a new list instead of adding to the
     * old one.
     */
    public ArrayList items;
    public ImageView backButton;

    public static final PercussionRouter Companion = new PercussionRouter(22, 0);

    /**
     * Replaces the shared divider; onBackPressed hides whichever view is stored here.
     */
    public static final void setDivider(View view) {
        dividerView = view;
    }

    // Takes a size already in kilobytes and formats it with two decimals, as KB below 1024 and,
    // divided by 1024 again, as MB from there on.
    public final String formatSize(double sizeKb) {
        // Rounding uses the DecimalFormat default, so 1023.999 KB stays below the MB threshold and
        // prints as "1024.00 KB", while 2048 KB prints as "2.00 MB". The decimal separator follows
        // the default locale.
        double sizeMb = sizeKb / 1024;
        NumberFormat formatter = new DecimalFormat("0.00");
        return sizeKb >= 1024.0 ? formatter.format(sizeMb) + " MB" : formatter.format(sizeKb) + " KB";
    }

    @Override
    public final void onBackPressed() {
        // True only if a player exists and is playing, so isPlaying is never called on a null
        // player.
        boolean playing = RecordAdapter2.playbackManager.getPlayer() != null;
        if (playing) {
            MediaPlayer player = RecordAdapter2.playbackManager.getPlayer();
            playing = player.isPlaying();
        }
        if (playing) {
            ImageView imageView = playButton;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.list_play);
            }
            // Stop, reset and release run in that order, and the reference is then cleared so
            // later code cannot reach the released player.
            if (RecordAdapter2.playbackManager.getPlayer() != null) {
                MediaPlayer stoppedPlayer = RecordAdapter2.playbackManager.getPlayer();
                stoppedPlayer.stop();
                MediaPlayer resetPlayer = RecordAdapter2.playbackManager.getPlayer();
                resetPlayer.reset();
                MediaPlayer releasedPlayer = RecordAdapter2.playbackManager.getPlayer();
                releasedPlayer.release();
                RecordAdapter2.playbackManager.setPlayer(null);
            }
            SeekBar progressBar = seekBar;
            if (progressBar != null) {
                progressBar.setProgress(progressBar.getMax());
            }
            // Flips the stored flag rather than setting it to false; it was expected to be true
            // here, so it becomes false.
            RecordAdapter2.playbackManager.setPlaying(!RecordAdapter2.playbackManager.isPlaying());
            SeekBar finishedBar = seekBar;
            if (finishedBar != null) {
                finishedBar.setProgress(finishedBar.getMax());
            }
        }
        // Visibility 0 is View.VISIBLE. While the panel is showing, back only hides the panel and
        // the divider and the screen stays open; a second press, with the panel hidden, closes it.
        // Playback is stopped on either press.
        boolean isPlayItemLayoutVisible = (playItemLayout != null && playItemLayout.getVisibility() == 0);
        if (isPlayItemLayoutVisible) {
            RelativeLayout relativeLayout = playItemLayout;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.INVISIBLE);
            }
            View view = dividerView;
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drum_machine_recordings_layout);
        activity = this;


        filenameView = (TextView) findViewById(R.id.filename);

        seekProgressView = (TextView) findViewById(R.id.seek_progress);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        playButton = (ImageView) findViewById(R.id.fab_play);

        View playItemLayoutViewHelper = findViewById(R.id.playitem_layout);
        playItemLayout = (RelativeLayout) playItemLayoutViewHelper;

        View dividerViewHelper = findViewById(R.id.divider);
        dividerView = dividerViewHelper;

        SeekBar thumbSeekBar = seekBar;
        if (thumbSeekBar != null) {
            // A null thumb means the bar draws no draggable handle and only shows progress.
            thumbSeekBar.setThumb(null);
        }
        emptyTitleView = (TextView) findViewById(R.id.tv1);
        emptySubtitleView = (TextView) findViewById(R.id.tv2);
        backButton = (ImageView) findViewById(R.id.back6);
        RecyclerView foundRecyclerView = (RecyclerView) findViewById(R.id.recycler_items);
        recyclerView = foundRecyclerView;
        RecyclerView fixedSizeView = recyclerView;
        if (fixedSizeView != null) {
            fixedSizeView.setHasFixedSize(true);
        }
        items = new ArrayList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout flips the order, so later entries in items appear above earlier ones.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        RecyclerView managedView = recyclerView;
        if (managedView != null) {
            managedView.setLayoutManager(linearLayoutManager);
        }
        ImageView imageView = backButton;
        if (imageView != null) {
            imageView.setOnClickListener(new RecordListBackListener(3, this));
        }
        // From API 29 the folder is placed in the app's own external files directory; older
        // versions build the path with AppUtils.externalStoragePath.
        if (Build.VERSION.SDK_INT >= 29) {
            recordingDir = new File(getExternalFilesDir((String) null) + "/TalsaTo_recordings/");
        } else {
            recordingDir = new File(AppUtils.externalStoragePath(new StringBuilder(), "/TalsaTo_recordings/"));
        }
        File file = recordingDir;
        if (!file.exists()) {
            File missingDir = recordingDir;
            if (missingDir != null) {
                // mkdir creates only the last path element, so the parent directory must already
                // exist.
                missingDir.mkdir();
            }
        }
        File listedDir = recordingDir;
        // listFiles returns null when the path is not a readable directory; fileCount is then 0
        // and the empty-state branch runs.
        recordFiles = listedDir != null ? listedDir.listFiles() : null;
        Integer fileCount = Integer.valueOf((recordFiles != null ? Integer.valueOf(recordFiles.length).intValue() : 0));
        IndexRange indices;
        // fileCount is boxed from an int and is never null, so the branch depends only on whether
        // the count is zero.
        if (fileCount == null || fileCount.intValue() != 0) {
            File[] rangeFiles = recordFiles;
            if (rangeFiles != null) {
                // The loop walks the range from indicesOf, first to last inclusive, and breaks
                // right after i equals last; a range of 0 to 2 visits 0, 1 and 2.
                indices = ArrayUtils.indicesOf(rangeFiles);
            } else {
                indices = null;
            }
            int index = indices.first;
            int last = indices.last;
            if (index <= last) {
                while (true) {
                    int i = index;
                    File[] nameFiles = recordFiles;
                    String absolutePath = null;
                    String name = (nameFiles == null || (file = nameFiles[i]) == null) ? null : file.getName();
                    File[] pathFiles = recordFiles;
                    String path = (pathFiles == null || (file = pathFiles[i]) == null) ? null : file.getPath();
                    File[] absoluteFiles = recordFiles;
                    if (absoluteFiles != null && (file = absoluteFiles[i]) != null) {
                        absolutePath = file.getAbsolutePath();
                    }
                    // Bytes divided by 1024 give KB, and the string round trip returns the same
                    // double. For example, 1,572,864 bytes becomes 1536.0 KB, which formatSize
                    // prints as "1.50 MB".
                    String size = formatSize(Double.parseDouble(String.valueOf(((double) new File(absolutePath).length()) / 1024.0)));
                    File[] dateFiles = recordFiles;
                    Long lastModified;
                    if (dateFiles == null || (file = dateFiles[i]) == null) {
                        lastModified = null;
                    } else {
                        lastModified = Long.valueOf(file.lastModified());
                    }
                    // File.lastModified returns 0 when the time cannot be read, so such a file
                    // shows the epoch in the device time zone.
                    Date date = new Date(lastModified.longValue());
                    // Day first, then month and a four-digit year, with a 24-hour clock.
                    String format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
                    String fileName = String.valueOf(name);
                    String filePath = String.valueOf(path);
                    RecordingInfo recordingInfo = new RecordingInfo(fileName, filePath, size, format);
                    ArrayList itemList = items;
                    if (itemList != null) {
                        itemList.add(recordingInfo);
                    }
                    // The empty-state texts are hidden on every pass, so once any file is listed
                    // they stay hidden.
                    TextView titleView = emptyTitleView;
                    if (titleView != null) {
                        titleView.setVisibility(View.INVISIBLE);
                    }
                    TextView subtitleView = emptySubtitleView;
                    if (subtitleView != null) {
                        subtitleView.setVisibility(View.INVISIBLE);
                    }
                    if (i == last) {
                        break;
                    }
                    index = i + 1;
                }
            }
            // A new adapter over the freshly built list replaces any adapter set before.
            RecordAdapter2 recordAdapter = new RecordAdapter2(activity, items);
            RecyclerView adapterView = recyclerView;
            if (adapterView != null) {
                adapterView.setAdapter(recordAdapter);
            }
        } else {
            // With no files, no adapter is set here, so the list has no rows.
            TextView titleView = emptyTitleView;
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            TextView subtitleView = emptySubtitleView;
            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onResume() {
        // Repeats the onCreate scan so that recordings added or deleted while the screen was away
        // are shown. On first start this runs right after onCreate, so the folder is read twice.
        super.onResume();
        emptyTitleView = (TextView) findViewById(R.id.tv1);
        emptySubtitleView = (TextView) findViewById(R.id.tv2);
        RecyclerView foundRecyclerView = (RecyclerView) findViewById(R.id.recycler_items);
        recyclerView = foundRecyclerView;
        RecyclerView fixedSizeView = recyclerView;
        if (fixedSizeView != null) {
            fixedSizeView.setHasFixedSize(true);
        }
        items = new ArrayList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        RecyclerView managedView = recyclerView;
        if (managedView != null) {
            managedView.setLayoutManager(linearLayoutManager);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            recordingDir = new File(getExternalFilesDir((String) null) + "/TalsaTo_recordings/");
        } else {
            recordingDir = new File(AppUtils.externalStoragePath(new StringBuilder(), "/TalsaTo_recordings/"));
        }
        File file = recordingDir;
        if (!file.exists()) {
            File missingDir = recordingDir;
            if (missingDir != null) {
                missingDir.mkdir();
            }
        }
        File listedDir = recordingDir;
        // Unlike onCreate there is no null check here, but recordingDir has just been assigned a
        // new File and cannot be null.
        recordFiles = listedDir.listFiles();
        Integer fileCount = Integer.valueOf((recordFiles != null ? Integer.valueOf(recordFiles.length).intValue() : 0));
        IndexRange indices;
        if (fileCount == null || fileCount.intValue() != 0) {
            File[] rangeFiles = recordFiles;
            if (rangeFiles != null) {
                indices = ArrayUtils.indicesOf(rangeFiles);
            } else {
                indices = null;
            }
            int index = indices.first;
            int last = indices.last;
            if (index <= last) {
                while (true) {
                    int i = index;
                    File[] nameFiles = recordFiles;
                    String absolutePath = null;
                    String name = (nameFiles == null || (file = nameFiles[i]) == null) ? null : file.getName();
                    File[] pathFiles = recordFiles;
                    String path = (pathFiles == null || (file = pathFiles[i]) == null) ? null : file.getPath();
                    File[] absoluteFiles = recordFiles;
                    if (absoluteFiles != null && (file = absoluteFiles[i]) != null) {
                        absolutePath = file.getAbsolutePath();
                    }
                    // Same size calculation as in onCreate: bytes to KB, then formatSize picks KB
                    // or MB.
                    String size = formatSize(Double.parseDouble(String.valueOf(((double) new File(absolutePath).length()) / 1024.0)));
                    File[] dateFiles = recordFiles;
                    Long lastModified;
                    if (dateFiles == null || (file = dateFiles[i]) == null) {
                        lastModified = null;
                    } else {
                        lastModified = Long.valueOf(file.lastModified());
                    }
                    // A file whose modified time cannot be read gives 0, which formats as the
                    // epoch.
                    Date date = new Date(lastModified.longValue());
                    String format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
                    String fileName = String.valueOf(name);
                    String filePath = String.valueOf(path);
                    RecordingInfo recordingInfo = new RecordingInfo(fileName, filePath, size, format);
                    ArrayList itemList = items;
                    if (itemList != null) {
                        itemList.add(recordingInfo);
                    }
                    TextView titleView = emptyTitleView;
                    if (titleView != null) {
                        titleView.setVisibility(View.INVISIBLE);
                    }
                    TextView subtitleView = emptySubtitleView;
                    if (subtitleView != null) {
                        subtitleView.setVisibility(View.INVISIBLE);
                    }
                    if (i == last) {
                        break;
                    }
                    index = i + 1;
                }
            }
            // Replaces the adapter from onCreate or from an earlier resume with one over the new
            // list.
            RecordAdapter2 adapter = new RecordAdapter2(activity, items);
            RecyclerView adapterView = recyclerView;
            if (adapterView != null) {
                adapterView.setAdapter(adapter);
            }
        } else {
            TextView titleView = emptyTitleView;
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            TextView subtitleView = emptySubtitleView;
            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
            }
            // The rows of recordings deleted while away go with the adapter that showed them.
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Runs before the static views are compared, so the activity's own views are still
        // reachable through findViewById.
        super.onDestroy();
        // The panel views are static; dropping them lets the closed screen be freed. A newer
        // screen that has already set its own views keeps them.
        if (playItemLayout == findViewById(R.id.playitem_layout)) {
            playItemLayout = null;
            playButton = null;
            filenameView = null;
            seekProgressView = null;
            emptyTitleView = null;
            emptySubtitleView = null;
            seekBar = null;
            dividerView = null;
        }
    }
}
