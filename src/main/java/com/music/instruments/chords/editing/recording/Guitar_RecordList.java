/*
 * Lists the files kept in a Guitar_recordings folder and stops playback when the user leaves the
 * screen. onCreate and onResume each pick the folder (the app-specific external files directory
 * from API 29 on, otherwise a path built by AppUtils), create it if it is absent, and list its
 * files. Each file becomes a RecordingInfo with its name, path, a size text from formatSize and a
 * modification date, and the list is handed to a GuitarRecordAdapter; with no files, two
 * empty-state labels show instead. The player panel views sit in static fields, and onBackPressed
 * uses the MediaPlayer held by GuitarRecordAdapter.playback to stop it and close that panel.
 * onDestroy clears those static views only while they still belong to this instance.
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
import app.playback.GuitarRecordAdapter;

import app.collections.ArrayUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;

public final class Guitar_RecordList extends BaseActivity
{
    public static final InstrumentRouter Companion;
    /**
     * Folder that is scanned; it is reassigned on every onCreate and onResume, so it always
     * reflects the most recent pass.
     */
    public static File recordDir;
    /**
     * Snapshot of the folder's contents from the last scan. File.listFiles returns null when the
     * folder is missing or cannot be read, and that case is treated the same as an empty folder.
     */
    public static File[] recordFiles;
    /**
     * These views are held at class level rather than per instance. They outlive this instance
     * until onDestroy checks that they still belong to it and drops them.
     */
    public static TextView emptyLabel1;
    public static TextView emptyLabel2;
    public static ImageView playButton;
    public static RelativeLayout playItemLayout;
    public static TextView fileNameView;
    public static View divider;
    public static SeekBar seekBar;
    public static TextView seekProgressView;
    /**
     * Self-reference that is passed to the adapter as its activity.
     */
    public Guitar_RecordList activity;
    /**
     * One RecordingInfo per listed file, in the order listFiles returned them. The list is rebuilt
     * from scratch on each pass.
     */
    public ArrayList recordItems;
    public RecyclerView recyclerView;
    public ImageView backButton;

    static {
        Companion = new InstrumentRouter(24, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.guitar_recordings_layout);
        this.activity = this;

        fileNameView = this.findViewById(R.id.filename);
        seekProgressView = this.findViewById(R.id.seek_progress);
        seekBar = this.findViewById(R.id.seek_bar);
        playButton = this.findViewById(R.id.fab_play);
        playItemLayout = this.findViewById(R.id.playitem_layout);
        divider = this.findViewById(R.id.divider);
        this.backButton = this.findViewById(R.id.back3);

        // Without a thumb, the seek bar shows only its progress track.
        if (seekBar != null) {
            seekBar.setThumb(null);
        }

        emptyLabel1 = this.findViewById(R.id.tv1);
        emptyLabel2 = this.findViewById(R.id.tv2);
        this.recyclerView = this.findViewById(R.id.recycler_items);

        if (this.recyclerView != null) {
            this.recyclerView.setHasFixedSize(true);
        }

        this.recordItems = new ArrayList();
        final LinearLayoutManager localLinearLayoutManager = new LinearLayoutManager(1);
        localLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout draws recordItems in reverse order. Stacking from the end keeps a short
        // list anchored to the start of the view.
        localLinearLayoutManager.setReverseLayout(true);
        localLinearLayoutManager.setStackFromEnd(true);

        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(localLinearLayoutManager);
        }

        if (this.backButton != null) {
            this.backButton.setOnClickListener(new RecordListBackListener(5, this));
        }

        // From API 29 the folder sits in the app-specific external files directory. Below that,
        // the path comes from AppUtils.externalStoragePath with the same suffix.
        if (Build.VERSION.SDK_INT >= 29) {
            final File file = this.getExternalFilesDir(null);
            recordDir = new File(file + "/Guitar_recordings/");
        } else {
            recordDir = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Guitar_recordings/"));
        }

        // mkdir creates only the last folder level and returns false on failure. If it fails,
        // listFiles below yields null and the screen falls into the empty case.
        if (!recordDir.exists()) {
            if (recordDir != null) {
                recordDir.mkdir();
            }
        }

        File[] localRecordFiles = null;

        if (recordDir != null) {
            localRecordFiles = recordDir.listFiles();
        }

        recordFiles = localRecordFiles;
        Integer fileCount;
        if (recordFiles != null) {
            fileCount = recordFiles.length;
        } else {
            fileCount = 0;
        }
        // In the empty case onCreate only shows the two labels and sets no adapter. onResume,
        // which always follows, also clears any old adapter.
        if (fileCount != null && fileCount.intValue() == 0) {
            if (emptyLabel1 != null) {
                emptyLabel1.setVisibility(0);
            }

            if (emptyLabel2 != null) {
                emptyLabel2.setVisibility(0);
            }
        } else {
            // The range covers the valid indices of the array. The loop visits each index once,
            // from first through last, and stops right after handling last.
            final IndexRange range = ArrayUtils.indicesOf(recordFiles);
            if (range.first <= range.last) {
                int nextIndex = range.first;
                int index;

                do {
                    String fileName = null;
                    String filePath = null;
                    String absolutePath = null;
                    index = nextIndex++;
                    if (recordFiles != null) {
                        File nameFile = recordFiles[index];
                        if (nameFile != null) {
                            fileName = nameFile.getName();
                        }
                    }

                    if (recordFiles != null) {
                        File pathFile = recordFiles[index];
                        if (pathFile != null) {
                            filePath = pathFile.getPath();
                        }
                    }

                    if (recordFiles != null) {
                        File absoluteFile = recordFiles[index];
                        if (absoluteFile != null) {
                            absolutePath = absoluteFile.getAbsolutePath();
                        }
                    }

                    // Size in kilobytes, passed to formatSize. For example, 512,000 bytes gives
                    // 512000 / 1024 = 500.0, which is shown as "500.00 KB".
                    final String formattedFileSize = this.formatSize(Double.parseDouble(String.valueOf(new File(absolutePath).length() / (double) 1024)));
                    Long lastModified = null;
                    if (recordFiles != null) {
                        File dateFile = recordFiles[index];
                        if (dateFile != null) {
                            lastModified = dateFile.lastModified();
                        }
                    }
                    long modifiedTime = lastModified;

                    // The stamp uses the device's default time zone and a day-first pattern, for
                    // example "05/03/2024 14:07:09".
                    String fileDate = (new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")).format(new Date(modifiedTime));

                    RecordingInfo recordingInfo = new RecordingInfo(String.valueOf(fileName), String.valueOf(filePath), formattedFileSize, fileDate);

                    if (recordItems != null) {
                        recordItems.add(recordingInfo);
                    }

                    // Once any file has been listed, both empty-state labels are set to INVISIBLE
                    // (4). They still take up their layout space.
                    if (emptyLabel1 != null) {
                        emptyLabel1.setVisibility(4);
                    }

                    if (emptyLabel2 != null) {
                        emptyLabel2.setVisibility(4);
                    }
                } while (index != range.last);
            }

            // The adapter gets the same recordItems list built above, so its rows match the order
            // of the scan.
            final GuitarRecordAdapter recordAdapter = new GuitarRecordAdapter(activity, recordItems);
            if (recyclerView != null) {
                recyclerView.setAdapter(recordAdapter);
            }
        }
    }

    @Override
    public final void onResume() {
        // The list is built again on every return to the screen, so files that were added or
        // removed in the meantime show up. On first start this replaces the list and adapter that
        // onCreate has just built.
        super.onResume();

        emptyLabel1 = findViewById(R.id.tv1);
        emptyLabel2 = findViewById(R.id.tv2);

        recyclerView = findViewById(R.id.recycler_items);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }

        // A fresh list on each resume stops rows from an earlier pass being shown twice.
        recordItems = new ArrayList();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        if (Build.VERSION.SDK_INT >= 29) {
            final String dirPath = this.getExternalFilesDir(null) + "/Guitar_recordings/";
            recordDir = new File(dirPath);
        } else {
            recordDir = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Guitar_recordings/"));
        }

        if (!recordDir.exists()) {
            if (recordDir != null) {
                recordDir.mkdir();
            }
        }

        // recordDir was just assigned, so it is not null here. listFiles can still return null,
        // and that is counted as zero files below.
        recordFiles = recordDir.listFiles();

        Integer fileCount;
        if (recordFiles != null) {
            final File[] files = recordFiles;
            fileCount = files.length;
        } else {
            fileCount = 0;
        }

        if (fileCount != null && fileCount == 0) {
            if (emptyLabel1 != null) {
                emptyLabel1.setVisibility(0);
            }
            if (emptyLabel2 != null) {
                emptyLabel2.setVisibility(0);
            }
            // The rows of recordings deleted while away go with the adapter that showed them.
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
            }
        } else {
            final IndexRange range = ArrayUtils.indicesOf(recordFiles);
            if (range.first <= range.last) {
                int nextIndex = range.first;
                // This loop works like the do-while in onCreate: it handles index k, then stops
                // once k equals range.last.
                while (true) {
                    int k = nextIndex++;
                    String absolutePath = null;
                    String fileName = null;
                    String filePath = null;
                    if (recordFiles != null) {
                        final File file = recordFiles[k];
                        if (file != null) {
                            fileName = file.getName();
                        }
                    }
                    if (recordFiles != null) {
                        final File file2 = recordFiles[k];
                        if (file2 != null) {
                            filePath = file2.getPath();
                        }
                    }
                    if (recordFiles != null) {
                        final File file3 = recordFiles[k];
                        if (file3 != null) {
                            absolutePath = file3.getAbsolutePath();
                        }
                    }
                    // Same kilobyte size as in onCreate. For example, 3,145,728 bytes gives 3072.0
                    // KB, which formatSize turns into "3.00 MB".
                    final Double sizeKb = Double.parseDouble(String.valueOf(new File(absolutePath).length() / 1024.0));
                    final String fileSize = formatSize(sizeKb);
                    Long lastModified = null;
                    if (recordFiles != null) {
                        final File file4 = recordFiles[k];
                        if (file4 != null) {
                            lastModified = file4.lastModified();
                        }
                    }
                    final long modifiedTime = lastModified;
                    final Date date = new Date(modifiedTime);
                    final String formattedDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
                    RecordingInfo recordingInfo = new RecordingInfo(String.valueOf(fileName), String.valueOf(filePath), fileSize, formattedDate);
                    if (recordItems != null) {
                        recordItems.add(recordingInfo);
                    }
                    if (emptyLabel1 != null) {
                        emptyLabel1.setVisibility(4);
                    }
                    if (emptyLabel2 != null) {
                        emptyLabel2.setVisibility(4);
                    }
                    if (k == range.last) {
                        break;
                    }
                }
            }
            // This adapter replaces the one set on an earlier pass.
            RecyclerView.Adapter adapter = new GuitarRecordAdapter(activity, recordItems);
            if (recyclerView != null) {
                recyclerView.setAdapter((RecyclerView.Adapter)adapter);
            }
        }
    }

    /**
     * The input is kilobytes; from 1024 KB on it is shown in megabytes. For example, 2,048,000
     * bytes gives 2000.0 here, which is shown as "1.95 MB".
     */
    public final String formatSize(double size) {
        // DecimalFormat rounds half-even and uses the default locale's decimal separator. For
        // example, 1023.5 gives "1023.50 KB", while exactly 1024.0 gives "1.00 MB".
        double scaled = size / (double)1024;
        DecimalFormat format = new DecimalFormat("0.00");
        // The " MB" suffix is used once the input reaches 1024 KB.
        if (size >= (double)1024) {
            StringBuilder megabytes = new StringBuilder();
            megabytes.append(format.format(scaled));
            megabytes.append(" MB");
            return megabytes.toString();
        } else {
            StringBuilder kilobytes = new StringBuilder();
            kilobytes.append(format.format(size));
            kilobytes.append(" KB");
            return kilobytes.toString();
        }
    }

    // Stops a running playback and closes the player panel before leaving the screen.
    @Override
    public final void onBackPressed()
    {
        // The playback state is shared with the adapter. Its player is null when nothing has been
        // started or after an earlier release.
        PercussionRouter playback = GuitarRecordAdapter.playback;
        MediaPlayer player = playback.getPlayer();
        boolean layoutVisible = false;
        if (player != null) {
            player = playback.getPlayer();
            if (player.isPlaying()) {
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.list_play);
                }

                // The player is stopped, reset and released, then the reference is set to null, so
                // later code sees no player rather than a released one.
                if (playback.getPlayer() != null) {
                    player = playback.getPlayer();
                    player.stop();
                    player = playback.getPlayer();
                    player.reset();
                    player = playback.getPlayer();
                    player.release();
                    playback.setPlayer((MediaPlayer) null);
                }

                if (seekBar != null) {
                    seekBar.setProgress(seekBar.getMax());
                }

                // This flips the shared playing flag instead of setting it to a fixed value, so it
                // relies on the flag being true while playback runs.
                playback.setPlaying(true ^ playback.isPlaying());
                if (seekBar != null) {
                    seekBar.setProgress(seekBar.getMax());
                }
            }
        }

        if (playItemLayout != null) {
            // Visibility 0 is VISIBLE. When the player panel is open, a back press only hides the
            // panel and the divider and keeps the screen. A second press then reaches the default
            // back handling.
            if (playItemLayout.getVisibility() == 0) {
                layoutVisible = true;
            }
        }

        if (layoutVisible) {
            if (playItemLayout != null) {
                playItemLayout.setVisibility(4);
            }

            if (divider != null) {
                divider.setVisibility(4);
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The panel views are static; dropping them lets the closed screen be freed. A newer
        // screen that has already set its own views keeps them.
        if (playItemLayout == this.findViewById(R.id.playitem_layout)) {
            emptyLabel1 = null;
            emptyLabel2 = null;
            playButton = null;
            playItemLayout = null;
            fileNameView = null;
            divider = null;
            seekBar = null;
            seekProgressView = null;
        }
    }
}
