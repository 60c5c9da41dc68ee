/*
 * Lists the drum kit recordings kept in a Drumkit_recordings folder and hosts a playback panel for
 * them. onCreate binds the views, many into static fields shared by every instance, then finds the
 * folder and creates it if it is missing. It turns each file into a RecordingInfo holding its
 * name, path, formatted size and modification time, and hands the list to a RecordingAdapter.
 * onResume scans the folder again, so the list matches the files on disk each time the screen
 * returns. Back first stops any player held by RecordingAdapter.playerManager, then closes the
 * panel, and leaves the screen only when the panel is already hidden.
 */
package com.music.instruments.chords.editing.recording;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsSeekBar;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import base.BaseActivity;

import util.NullChecks;

import ranges.IndexRange;

import app.playback.RecordingInfo;
import app.playback.RecordingAdapter;

import app.collections.ArrayUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;

public final class Drum_Kit_RecordList extends BaseActivity {
   /**
    * Static, so every instance sees the folder resolved by the last onCreate or onResume to run.
    */
   public static File recordingsDir;
   /**
    * Snapshot from the last listFiles call. It is null when the listing failed, and the code then
    * treats it as zero files.
    */
   public static File[] recordingFiles;
   public RecyclerView recyclerView;
   /**
    * Raw list of RecordingInfo rows. It is replaced by a new list on every scan so rows are never
    * added twice.
    */
   public ArrayList recordItems;
   /**
    * Set to this in onCreate and passed to each RecordingAdapter.
    */
   public Drum_Kit_RecordList activity;
   public ImageView backButton;
   /**
    * The panel and empty-state views are static: one copy for all instances, overwritten by
    * whichever screen binds last.
    */
   public static TextView fileNameView;
   public static TextView seekProgressView;
   public static SeekBar seekBar;
   public static ImageView playButton;
   public static RelativeLayout playItemLayout;
   public static View divider;
   public static TextView emptyTitle;
   public static TextView emptySubtitle;
   public static final InstrumentRouter Companion = new InstrumentRouter(23, 0);

   @Override
   public final void onBackPressed() {
      // The player lives in a manager held by RecordingAdapter; a null player means none is
      // active.
      PercussionRouter playerManager = RecordingAdapter.playerManager;
      if (playerManager.getPlayer() != null) {
         MediaPlayer player = playerManager.getPlayer();
         NullChecks.checkNotNull(player);
         // Only a player that is currently playing is torn down here. A paused player is left
         // untouched.
         if (player.isPlaying()) {
            ImageView playView = playButton;
            if (playView != null) {
               playView.setImageResource(R.drawable.list_play);
            }

            // Stop and free the player that is still running
            if (playerManager.getPlayer() != null) {
               player = playerManager.getPlayer();
               NullChecks.checkNotNull(player);
               // Stop, reset and release run in that order, and then the reference is dropped, so
               // later getPlayer checks see no player instead of a released one.
               player.stop();
               player = playerManager.getPlayer();
               NullChecks.checkNotNull(player);
               player.reset();
               player = playerManager.getPlayer();
               NullChecks.checkNotNull(player);
               player.release();
               playerManager.setPlayer(null);
            }

            ProgressBar progressBar = seekBar;
            if (progressBar != null) {
               progressBar.setProgress(progressBar.getMax());
            }

            // The flag is flipped rather than cleared, so this step relies on it being true while
            // the player was playing.
            playerManager.setPlaying(!playerManager.isPlaying());
            progressBar = seekBar;
            if (progressBar != null) {
               progressBar.setProgress(progressBar.getMax());
            }
         }
      }

      boolean layoutShown = false;
      View layout = playItemLayout;
      if (layout != null) {
         // 0 is View.VISIBLE.
         if (layout.getVisibility() == 0) {
            layoutShown = true;
         }
      }

      // Close the player panel first; leave the screen only when it is already hidden
      if (layoutShown) {
         layout = playItemLayout;
         if (layout != null) {
            // 4 is View.INVISIBLE, so the hidden panel and divider still take up their space in
            // the layout.
            layout.setVisibility(4);
         }

         layout = divider;
         if (layout != null) {
            layout.setVisibility(4);
         }
      } else {
         // Also reached when playItemLayout is null, so back is never swallowed by a missing
         // panel.
         super.onBackPressed();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.drum_kit_recordings_layout);
      this.activity = this;
      fileNameView = this.findViewById(R.id.filename);
      seekProgressView = this.findViewById(R.id.seek_progress);
      seekBar = (SeekBar) this.findViewById(R.id.seek_bar);
      playButton = this.findViewById(R.id.fab_play);
      playItemLayout = this.findViewById(R.id.playitem_layout);
      divider = this.findViewById(R.id.divider);
      this.backButton = this.findViewById(R.id.back2);
      AbsSeekBar thumbBar = seekBar;
      if (thumbBar != null) {
         // Removing the thumb drawable leaves only the progress track drawn.
         thumbBar.setThumb(null);
      }

      emptyTitle = this.findViewById(R.id.tv1);
      emptySubtitle = this.findViewById(R.id.tv2);
      this.recyclerView = this.findViewById(R.id.recycler_items);
      RecyclerView list = this.recyclerView;
      if (list != null) {
         // Tells RecyclerView that changes to its items never change its own size.
         list.setHasFixedSize(true);
      }

      this.recordItems = new ArrayList();
      LinearLayoutManager layoutManager = new LinearLayoutManager(1);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      // With reverse layout, the last entry of recordItems is drawn at the top. Rows therefore
      // follow the reverse of listFiles order, which the platform does not sort.
      layoutManager.setReverseLayout(true);
      layoutManager.setStackFromEnd(true);
      list = this.recyclerView;
      if (list != null) {
         list.setLayoutManager(layoutManager);
      }

      View backView = this.backButton;
      if (backView != null) {
         backView.setOnClickListener(new RecordListBackListener(4, this));
      }

      // Android 10 and later keep recordings in app-specific storage
      if (Build.VERSION.SDK_INT >= 29) {
         recordingsDir = new File(this.getExternalFilesDir(null) + "/Drumkit_recordings/");
      } else {
         recordingsDir = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Drumkit_recordings/"));
      }

      File dir = recordingsDir;
      NullChecks.checkNotNull(dir);
      // mkdir creates only the last folder level, so its parent must already exist.
      if (!dir.exists()) {
         dir = recordingsDir;
         if (dir != null) {
            dir.mkdir();
         }
      }

      dir = recordingsDir;
      if (dir != null) {
         // listFiles returns null when the path is not a directory or cannot be read.
         recordingFiles = dir.listFiles();
      } else {
         recordingFiles = null;
      }

      Integer fileCount;
      if (recordingFiles != null) {
         fileCount = recordingFiles.length;
      } else {
         fileCount = 0;
      }

      // fileCount is never null here. With zero files only the empty texts are shown, and no
      // adapter is set.
      if (fileCount != null && fileCount.intValue() == 0) {
         TextView emptyView = emptyTitle;
         if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
         }

         emptyView = emptySubtitle;
         if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
         }
      } else {
         File[] files = recordingFiles;
         IndexRange range;
         if (files != null) {
            // The else branch runs only for a non-null, non-empty array, so the range check cannot
            // fail there. The range is inclusive, first through last.
            range = ArrayUtils.indicesOf(files);
         } else {
            range = null;
         }

         NullChecks.checkNotNull(range);
         int index = range.first;
         int last = range.last;
         // The loop handles last itself and then breaks, so each index in first..last is visited
         // once.
         if (index <= last) {
            while (true) {
               File entry;
               String name = null;
               files = recordingFiles;
               if (files != null && (entry = files[index]) != null) {
                  name = entry.getName();
               }

               String path = null;
               files = recordingFiles;
               if (files != null && (entry = files[index]) != null) {
                  path = entry.getPath();
               }

               String absolutePath = null;
               files = recordingFiles;
               if (files != null && (entry = files[index]) != null) {
                  absolutePath = entry.getAbsolutePath();
               }

               // Bytes are turned into kilobytes before formatting. A 3,145,728-byte file gives
               // 3072.0; the valueOf/parseDouble round trip returns the same double, and
               // formatSize returns "3.00 MB".
               String sizeText = this.formatSize(Double.parseDouble(String.valueOf(new File(absolutePath).length() / 1024.0)));
               Long modified = null;
               files = recordingFiles;
               if (files != null && (entry = files[index]) != null) {
                  modified = entry.lastModified();
               }

               NullChecks.checkNotNull(modified);
               long modifiedTime = modified;
               Date modifiedDate = new Date(modifiedTime);
               // HH is the 24-hour clock. The text uses the device's default time zone.
               String dateText = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(modifiedDate);
               // String.valueOf turns a null name or path into the text "null" rather than
               // failing.
               RecordingInfo info = new RecordingInfo(String.valueOf(name), String.valueOf(path), sizeText, dateText);
               ArrayList items = this.recordItems;
               if (items != null) {
                  items.add(info);
               }

               TextView emptyView = emptyTitle;
               if (emptyView != null) {
                  // Once any file is listed, the empty texts are hidden. Repeating this for each
                  // file has no further effect.
                  emptyView.setVisibility(4);
               }

               emptyView = emptySubtitle;
               if (emptyView != null) {
                  emptyView.setVisibility(4);
               }

               if (index == last) {
                  break;
               }

               ++index;
            }
         }

         RecordingAdapter adapter = new RecordingAdapter(this.activity, this.recordItems);
         list = this.recyclerView;
         if (list != null) {
            list.setAdapter(adapter);
         }
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      // Android calls onResume right after onCreate, so on first launch the folder is scanned
      // twice and the onCreate list and adapter are replaced. The panel views and the back
      // listener are not bound again here.
      emptyTitle = this.findViewById(R.id.tv1);
      emptySubtitle = this.findViewById(R.id.tv2);
      this.recyclerView = this.findViewById(R.id.recycler_items);
      RecyclerView list = this.recyclerView;
      if (list != null) {
         list.setHasFixedSize(true);
      }

      // A fresh list keeps rows from the previous scan from being added twice.
      this.recordItems = new ArrayList();
      LinearLayoutManager layoutManager = new LinearLayoutManager(1);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      layoutManager.setReverseLayout(true);
      layoutManager.setStackFromEnd(true);
      list = this.recyclerView;
      if (list != null) {
         list.setLayoutManager(layoutManager);
      }

      if (Build.VERSION.SDK_INT >= 29) {
         recordingsDir = new File(this.getExternalFilesDir(null) + "/Drumkit_recordings/");
      } else {
         recordingsDir = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Drumkit_recordings/"));
      }

      File dir = recordingsDir;
      NullChecks.checkNotNull(dir);
      if (!dir.exists()) {
         dir = recordingsDir;
         if (dir != null) {
            dir.mkdir();
         }
      }

      dir = recordingsDir;
      NullChecks.checkNotNull(dir);
      // Here a null folder stops at the check instead of falling back to a null listing as in
      // onCreate.
      recordingFiles = dir.listFiles();
      Integer fileCount;
      if (recordingFiles != null) {
         fileCount = recordingFiles.length;
      } else {
         fileCount = 0;
      }

      if (fileCount != null && fileCount.intValue() == 0) {
         TextView emptyView = emptyTitle;
         if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
         }

         emptyView = emptySubtitle;
         if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
         }

         // The rows of recordings deleted while away go with the adapter that showed them.
         list = this.recyclerView;
         if (list != null) {
            list.setAdapter(null);
         }
      } else {
         File[] files = recordingFiles;
         IndexRange range;
         if (files != null) {
            range = ArrayUtils.indicesOf(files);
         } else {
            range = null;
         }

         NullChecks.checkNotNull(range);
         int index = range.first;
         int last = range.last;
         if (index <= last) {
            while (true) {
               File entry;
               String name = null;
               files = recordingFiles;
               if (files != null && (entry = files[index]) != null) {
                  name = entry.getName();
               }

               String path = null;
               files = recordingFiles;
               if (files != null && (entry = files[index]) != null) {
                  path = entry.getPath();
               }

               String absolutePath = null;
               files = recordingFiles;
               if (files != null && (entry = files[index]) != null) {
                  absolutePath = entry.getAbsolutePath();
               }

               String sizeText = this.formatSize(Double.parseDouble(String.valueOf(new File(absolutePath).length() / 1024.0)));
               Long modified = null;
               files = recordingFiles;
               if (files != null && (entry = files[index]) != null) {
                  modified = entry.lastModified();
               }

               NullChecks.checkNotNull(modified);
               long modifiedTime = modified;
               Date modifiedDate = new Date(modifiedTime);
               String dateText = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(modifiedDate);
               RecordingInfo info = new RecordingInfo(String.valueOf(name), String.valueOf(path), sizeText, dateText);
               ArrayList items = this.recordItems;
               if (items != null) {
                  items.add(info);
               }

               TextView emptyView = emptyTitle;
               if (emptyView != null) {
                  emptyView.setVisibility(4);
               }

               emptyView = emptySubtitle;
               if (emptyView != null) {
                  emptyView.setVisibility(4);
               }

               if (index == last) {
                  break;
               }

               ++index;
            }
         }

         // A new adapter on each resume shows exactly the files present now.
         RecordingAdapter adapter = new RecordingAdapter(this.activity, this.recordItems);
         list = this.recyclerView;
         if (list != null) {
            list.setAdapter(adapter);
         }
      }

   }

   /**
    * Takes a size in kilobytes (bytes / 1024). For example, 512.0 gives 512.00 KB and 2000.0
    * gives 1.95 MB. Output always has two decimals.
    */
   public final String formatSize(double size) {
      // Computed up front but used only in the MB branch. For example, 1536.0 becomes 1.5 and
      // prints as "1.50 MB".
      double scaled = size / (double)1024;
      DecimalFormat format = new DecimalFormat("0.00");
      StringBuilder builder;
      // The MB suffix is used from 1024 KB on. Below that, the kilobytes are shown as KB.
      if (size >= (double)1024.0F) {
         builder = new StringBuilder();
         builder.append(format.format(scaled));
         builder.append(" MB");
         return builder.toString();
      } else {
         builder = new StringBuilder();
         // The branch test uses the unrounded value, so 1023.996 stays in KB yet prints as
         // "1024.00 KB".
         builder.append(format.format(size));
         builder.append(" KB");
         return builder.toString();
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // The panel views are static; dropping them lets the closed screen be freed. A newer screen
      // that has already set its own views keeps them.
      if (playItemLayout == this.findViewById(R.id.playitem_layout)) {
         fileNameView = null;
         seekProgressView = null;
         seekBar = null;
         playButton = null;
         playItemLayout = null;
         divider = null;
         emptyTitle = null;
         emptySubtitle = null;
      }
   }
}
