/*
 * Handles taps on TablaActivity's buttons, with action choosing the behaviour: leaving the screen,
 * closing or toggling the navigation drawer, opening the recordings list or rating screen,
 * starting and stopping audio recording, and discarding a recording from the save dialog. All
 * state lives on the activity, so listeners share the recorder, output path, timer and dialog
 * through its fields. Recording toggles on isRecording: one tap builds and starts a MediaRecorder,
 * the next stops it and opens a save dialog. That dialog's cancel button is another instance of
 * this class with action 6, and its save button is a RecordingActionListener. The back and list
 * actions may pass through an interstitial ad, gated by the install_time preference.
 */
package app.tabla.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.util.Helpers;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util.AppUtils;
import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.RateActivity;
import com.music.instruments.chords.editing.recording.Tabla_RecordList;
import com.music.instruments.chords.editing.recording.tabla.TablaActivity;

import app.playback.RecordingActionListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import strings.FileNames;

import androidx.core.content.PermissionChecker;

import util.NullChecks;

public final class TablaButtonClickListener implements View.OnClickListener {
    /**
     * Fixed per instance. Action 6, and any value outside 0 to 5, falls to the cancel-recording
     * branch.
     */
    public final int action;
    public final TablaActivity activity;

    public TablaButtonClickListener(TablaActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        EditText editText = null;
        TablaActivity tablaActivity = this.activity;
        java.io.File[] files = null;
        switch (i) {
            case 0:
                SharedPreferences sharedPreferences = tablaActivity.preferences;
                NullChecks.checkNotNull(sharedPreferences);
                // A missing install_time reads as 0L. If less than minInstallAge has passed since
                // the stored millisecond timestamp, the activity closes at once; otherwise
                // finishWithAd takes over. TablaAdCallback rewrites the timestamp on every ad
                // click or dismissal, so this window restarts after each ad.
                if (AppUtils.secondsSince(sharedPreferences.getLong("install_time", 0L), TimeUnit.MILLISECONDS) < tablaActivity.minInstallAge) {
                    tablaActivity.finish();
                    break;
                } else {
                    tablaActivity.finishWithAd();
                    break;
                }
            case 1:
                DrawerLayout drawerLayout = tablaActivity.drawerLayout;
                NullChecks.checkNotNull(drawerLayout);
                // close() is called only when isOpen() returns true; otherwise this tap does nothing.
                if (drawerLayout.isOpen()) {
                    DrawerLayout drawerLayout2 = tablaActivity.drawerLayout;
                    if (drawerLayout2 != null) {
                        drawerLayout2.close();
                        break;
                    }
                }
                break;
            case 2:
                int defaultIndex = TablaActivity.defaultIndex;
                // On SDK 29 and above the folder is under the app's external files directory.
                // Below that it comes from AppUtils.externalStoragePath, so both paths must stay in step with the ones
                // case 5 records into.
                if (Build.VERSION.SDK_INT >= 29) {
                    tablaActivity.cacheFile = new File(tablaActivity.getExternalFilesDir(null) + "/Tabla_recordings/");
                } else {
                    tablaActivity.cacheFile = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Tabla_recordings/"));
                }
                // cacheFile is rebuilt on every tap. mkdir creates only the last folder level, so
                // the parent directory must already exist for it to succeed.
                File file = tablaActivity.cacheFile;
                NullChecks.checkNotNull(file);
                if (!file.exists()) {
                    File file1 = tablaActivity.cacheFile;
                    if (file1 != null) {
                        file1.mkdir();
                    }
                }
                File file2 = tablaActivity.cacheFile;
                if (file2 != null) {
                    // listFiles returns null when the path is not a readable directory, for
                    // example after mkdir failed. That case counts as zero files and leads
                    // straight to the list.
                    files = file2.listFiles();
                }
                Integer fileCount = files != null ? Integer.valueOf(files.length) : Integer.valueOf(0);
                // An empty folder never triggers an ad. Example: with 0 recordings
                // Tabla_RecordList opens directly, while with 3 recordings and enough time since
                // install_time the ad path is taken.
                if (fileCount != null && fileCount.intValue() == 0) {
                    tablaActivity.startActivity(new Intent(tablaActivity.getApplicationContext(), Tabla_RecordList.class));
                    break;
                } else {
                    SharedPreferences sharedPreferences2 = tablaActivity.preferences;
                    NullChecks.checkNotNull(sharedPreferences2);
                    if (AppUtils.secondsSince(sharedPreferences2.getLong("install_time", 0L), TimeUnit.MILLISECONDS) < tablaActivity.minInstallAge) {
                        tablaActivity.startActivity(new Intent(tablaActivity.getApplicationContext(), Tabla_RecordList.class));
                        break;
                    } else {
                        // The ad load starts here, but the ad is looked up only 6000 ms later when
                        // AdDelayRunnable runs, so whether it appears depends on
                        // tablaActivity.interstitialAd being set by then. The progress dialog
                        // cannot be cancelled, so the user waits out that delay, and the runnable
                        // dismisses it.
                        tablaActivity.loadInterstitialAd();
                        ProgressDialog progressDialog = new ProgressDialog(tablaActivity);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("loading...");
                        progressDialog.show();
                        // new Handler() with no Looper argument binds to the current thread's
                        // looper, here the UI thread because this runs in onClick. Action 1 makes
                        // the runnable open the list, with or without an ad.
                        new Handler().postDelayed(new AdDelayRunnable(tablaActivity, progressDialog, 1), 6000L);
                        break;
                    }
                }
            case 3:
                int defaultIndex2 = TablaActivity.defaultIndex;
                // Opens RateActivity with no extras.
                tablaActivity.startActivity(new Intent(tablaActivity.getApplicationContext(), RateActivity.class));
                break;
            case 4:
                // Any active recording is stopped before the drawer is toggled: open() is called when
                // isOpen() is false and close() when it is true.
                if (tablaActivity.isRecording) {
                    tablaActivity.stopRecording();
                }
                DrawerLayout drawerLayout3 = tablaActivity.drawerLayout;
                NullChecks.checkNotNull(drawerLayout3);
                if (!drawerLayout3.isOpen()) {
                    DrawerLayout drawerLayout4 = tablaActivity.drawerLayout;
                    if (drawerLayout4 != null) {
                        drawerLayout4.open();
                        break;
                    }
                } else {
                    DrawerLayout drawerLayout5 = tablaActivity.drawerLayout;
                    if (drawerLayout5 != null) {
                        drawerLayout5.close();
                        break;
                    }
                }
                break;
            case 5:
                // This class sets isRecording to true only after start() succeeds, and the stop
                // path below clears it.
                boolean recording = tablaActivity.isRecording;
                if (!recording) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        // sampleIndex holds the storage-side permission result: READ_MEDIA_AUDIO
                        // from SDK 33, WRITE_EXTERNAL_STORAGE before that. Recording starts only
                        // when both this and the RECORD_AUDIO check return 0.
                        tablaActivity.sampleIndex = PermissionChecker.check(tablaActivity.getApplicationContext(), "android.permission.READ_MEDIA_AUDIO");
                    } else {
                        tablaActivity.sampleIndex = PermissionChecker.check(tablaActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    if (PermissionChecker.check(tablaActivity.getApplicationContext(), "android.permission.RECORD_AUDIO") == 0 && tablaActivity.sampleIndex == 0) {
                        // The timer view is looked up on each start and kept in recordTimer so the
                        // stop path can reach it.
                        tablaActivity.recordTimer = (Chronometer) tablaActivity.findViewById(R.id.cmTimer);
                        if (Build.VERSION.SDK_INT >= 29) {
                            java.util.Date date = new Date();
                            // The timestamp pattern has one-second resolution. outputFileName is
                            // also put into the save dialog's name field later.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                            String formattedDate = simpleDateFormat.format(Long.valueOf(date.getTime()));
                            tablaActivity.folder = new File(tablaActivity.getExternalFilesDir(null) + "/Tabla_recordings");
                            tablaActivity.outputFileName = FileNames.buildName("Tabla_", formattedDate);
                            // outputPath is the folder path, then outputFileName, then .mp3. On
                            // SDK 29 and up, folder and outputPath both use
                            // getExternalFilesDir(null). Below that, folder comes from
                            // AppUtils.externalStoragePath and outputPath from
                            // Environment.getExternalStorageDirectory().
                            tablaActivity.outputPath = Helpers.concat(new StringBuilder().append(tablaActivity.getExternalFilesDir(null)).append("/Tabla_recordings/"), tablaActivity.outputFileName, ".mp3");
                        } else {
                            java.util.Date date2 = new Date();
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                            String formattedDate2 = simpleDateFormat2.format(Long.valueOf(date2.getTime()));
                            tablaActivity.folder = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Tabla_recordings"));
                            tablaActivity.outputFileName = FileNames.buildName("Tabla_", formattedDate2);
                            tablaActivity.outputPath = Helpers.concat(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Tabla_recordings/"), tablaActivity.outputFileName, ".mp3");
                        }
                        File file3 = tablaActivity.folder;
                        // Each null check ends in throw null, which raises a NullPointerException
                        // if NullChecks.throwUninitialized returns.
                        if (file3 == null) {
                            NullChecks.throwUninitialized("folder");
                            throw null;
                        }
                        if (!file3.exists()) {
                            File file4 = tablaActivity.folder;
                            if (file4 == null) {
                                NullChecks.throwUninitialized("folder");
                                throw null;
                            }
                            // mkdirs also creates missing parent folders, so the folder exists
                            // before setOutputFile and prepare() run.
                            file4.mkdirs();
                        }
                        // A new MediaRecorder is made for every recording. Its calls must follow
                        // its state order: setAudioSource before setOutputFormat, which must come
                        // before setAudioEncoder and setOutputFile, all before prepare() and then
                        // start(). Out of order, they throw IllegalStateException.
                        tablaActivity.mediaRecorder = new MediaRecorder();
                        MediaRecorder mediaRecorder = tablaActivity.mediaRecorder;
                        if (mediaRecorder != null) {
                            mediaRecorder.setAudioSource(5);
                        }
                        MediaRecorder mediaRecorder2 = tablaActivity.mediaRecorder;
                        if (mediaRecorder2 != null) {
                            mediaRecorder2.setOutputFormat(6);
                        }
                        MediaRecorder mediaRecorder3 = tablaActivity.mediaRecorder;
                        if (mediaRecorder3 != null) {
                            mediaRecorder3.setAudioEncoder(3);
                        }
                        MediaRecorder mediaRecorder4 = tablaActivity.mediaRecorder;
                        if (mediaRecorder4 != null) {
                            // The recording is encoded at 256000 bits per second with 44100 Hz
                            // sampling.
                            mediaRecorder4.setAudioEncodingBitRate(256000);
                        }
                        MediaRecorder mediaRecorder5 = tablaActivity.mediaRecorder;
                        if (mediaRecorder5 != null) {
                            mediaRecorder5.setAudioSamplingRate(44100);
                        }
                        MediaRecorder mediaRecorder6 = tablaActivity.mediaRecorder;
                        if (mediaRecorder6 != null) {
                            mediaRecorder6.setOutputFile(tablaActivity.outputPath);
                        }
                        // After a failed prepare() or start() nothing records: the recorder is
                        // freed, the user is told, and the screen stays idle.
                        try {
                            MediaRecorder mediaRecorder7 = tablaActivity.mediaRecorder;
                            if (mediaRecorder7 != null) {
                                mediaRecorder7.prepare();
                            }
                        } catch (Exception e) {
                            Log.e("TAG", "prepare() failed");
                            tablaActivity.mediaRecorder.release();
                            tablaActivity.mediaRecorder = null;
                            Toast.makeText(tablaActivity, "Recording failed", 0).show();
                            return;
                        }
                        try {
                            MediaRecorder mediaRecorder8 = tablaActivity.mediaRecorder;
                            if (mediaRecorder8 != null) {
                                mediaRecorder8.start();
                            }
                            // isRecording is set only after start() has returned, so a start()
                            // that throws leaves the next tap on this start path.
                            tablaActivity.isRecording = true;
                        } catch (Exception e) {
                            Log.e("TAG", "Timeoutexception");
                            tablaActivity.mediaRecorder.release();
                            tablaActivity.mediaRecorder = null;
                            Toast.makeText(tablaActivity, "Recording failed", 0).show();
                            return;
                        }
                        // The toast and the UI changes below run only when neither catch returned
                        // early.
                        Toast.makeText(tablaActivity, "Recording started...", 0).show();
                        Chronometer chronometer = tablaActivity.recordTimer;
                        if (chronometer != null) {
                            // The activity itself receives the timer's tick callbacks.
                            chronometer.setOnChronometerTickListener(tablaActivity);
                        }
                        // Both branches leave elapsedMillis at 0 before setting the base, so the
                        // timer always counts up from zero at elapsedRealtime().
                        if (tablaActivity.elapsedMillis == 0) {
                            Chronometer chronometer2 = tablaActivity.recordTimer;
                            if (chronometer2 != null) {
                                chronometer2.setBase(SystemClock.elapsedRealtime() + tablaActivity.elapsedMillis);
                            }
                        } else {
                            tablaActivity.elapsedMillis = 0L;
                            Chronometer chronometer3 = tablaActivity.recordTimer;
                            if (chronometer3 != null) {
                                chronometer3.setBase(SystemClock.elapsedRealtime() + tablaActivity.elapsedMillis);
                            }
                        }
                        View view2 = tablaActivity.progressAnimation;
                        if (view2 != null) {
                            // While recording, progressAnimation is invisible (4), the timer is
                            // visible (0), and the button shows the pause image. The stop path
                            // swaps all three back.
                            view2.setVisibility(4);
                        }
                        ImageView imageView = tablaActivity.recordButton;
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.tabala_pause);
                        }
                        Chronometer chronometer4 = tablaActivity.recordTimer;
                        if (chronometer4 != null) {
                            chronometer4.setVisibility(0);
                        }
                        Chronometer chronometer5 = tablaActivity.recordTimer;
                        if (chronometer5 != null) {
                            chronometer5.start();
                        }
                    } else if (PermissionChecker.check(tablaActivity.getApplicationContext(), "android.permission.RECORD_AUDIO") != 0 && PermissionChecker.check(tablaActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            tablaActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO"}, 1);
                        } else {
                            tablaActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                        }
                    } else if (PermissionChecker.check(tablaActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            tablaActivity.requestPermissions(new String[]{"android.permission.READ_MEDIA_AUDIO"}, 1);
                        } else {
                            tablaActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                        }
                    } else if (PermissionChecker.check(tablaActivity.getApplicationContext(), "android.permission.RECORD_AUDIO") != 0) {
                        // Only RECORD_AUDIO is missing here, because the storage check above
                        // returned 0.
                        tablaActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
                    }
                } else {
                    if (recording) {
                        // Stop path: stop(), reset() and release() run in one try block. If stop()
                        // throws (too little was recorded), the catch still frees the recorder and
                        // the broken file is dropped below. isRecording is cleared either way, so
                        // the next tap goes to the start path.
                        boolean stopFailed = false;
                        MediaRecorder mediaRecorder9 = tablaActivity.mediaRecorder;
                        if (mediaRecorder9 != null) {
                            try {
                                mediaRecorder9.stop();
                                MediaRecorder mediaRecorder10 = tablaActivity.mediaRecorder;
                                if (mediaRecorder10 != null) {
                                    mediaRecorder10.reset();
                                }
                                MediaRecorder mediaRecorder11 = tablaActivity.mediaRecorder;
                                if (mediaRecorder11 != null) {
                                    mediaRecorder11.release();
                                }
                                tablaActivity.mediaRecorder = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                                mediaRecorder9.reset();
                                mediaRecorder9.release();
                                tablaActivity.mediaRecorder = null;
                                stopFailed = true;
                            }
                            tablaActivity.isRecording = false;
                        }
                        // The timer is stopped and hidden even when mediaRecorder was null.
                        Chronometer chronometer6 = tablaActivity.recordTimer;
                        if (chronometer6 != null) {
                            chronometer6.stop();
                        }
                        Chronometer chronometer7 = tablaActivity.recordTimer;
                        if (chronometer7 != null) {
                            chronometer7.setVisibility(4);
                        }
                        View view3 = tablaActivity.progressAnimation;
                        if (view3 != null) {
                            view3.setVisibility(0);
                        }
                        ImageView imageView2 = tablaActivity.recordButton;
                        if (imageView2 != null) {
                            imageView2.setImageResource(R.drawable.tabala_recording);
                        }
                        // The idle UI is restored before this check, so after a failure the record
                        // button is ready for a new start.
                        if (stopFailed) {
                            new File(tablaActivity.outputPath).delete();
                            Toast.makeText(tablaActivity, "Recording failed", 0).show();
                            return;
                        }
                    }
                    // The save dialog opens after every stop that succeeded, with the recording
                    // already written to outputPath.
                    tablaActivity.dialog = new Dialog(tablaActivity);
                    Dialog dialog = tablaActivity.dialog;
                    if (dialog != null) {
                        // A new dialog is created on each successful stop and stored in
                        // tablaActivity.dialog, which the cancel branch below dismisses.
                        dialog.setContentView(R.layout.save_record);
                    }
                    Dialog dialog2 = tablaActivity.dialog;
                    if (dialog2 != null) {
                        // This stops only outside taps; the dialog can still be cancelled with the
                        // back key.
                        dialog2.setCanceledOnTouchOutside(false);
                    }
                    Dialog dialog3 = tablaActivity.dialog;
                    if (dialog3 != null) {
                        Window window = dialog3.getWindow();
                        if (window != null) {
                            // A ColorDrawable of 0 is fully transparent, so only the layout's own
                            // background shows.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                    }
                    Dialog dialog4 = tablaActivity.dialog;
                    if (dialog4 != null) {
                        dialog4.show();
                    }
                    Dialog dialog5 = tablaActivity.dialog;
                    // The views are looked up after setContentView and show(), and any that come
                    // back null are skipped below.
                    RelativeLayout relativeLayout = dialog5 != null ? (RelativeLayout) dialog5.findViewById(R.id.cancel) : null;
                    Dialog dialog6 = tablaActivity.dialog;
                    RelativeLayout relativeLayout2 = dialog6 != null ? (RelativeLayout) dialog6.findViewById(R.id.save_record) : null;
                    Dialog dialog7 = tablaActivity.dialog;
                    if (dialog7 != null) {
                        editText = (EditText) dialog7.findViewById(R.id.recording_name);
                    }
                    if (editText != null) {
                        // The field is prefilled with the generated name, without the folder or
                        // the .mp3 extension.
                        editText.setText(tablaActivity.outputFileName);
                    }
                    if (relativeLayout != null) {
                        relativeLayout.setOnClickListener(new TablaButtonClickListener(tablaActivity, 6));
                    }
                    if (relativeLayout2 != null) {
                        // The save listener is given the EditText, from which the name the user
                        // typed can be read when save is tapped.
                        relativeLayout2.setOnClickListener(new RecordingActionListener(tablaActivity, 9, editText));
                    }
                }
                break;
            default:
                // Cancel in the save dialog: discard the recorded file and close the dialog
                String path = tablaActivity.outputPath;
                if (path != null) {
                    File file5 = new File(path);
                    // tempFile is set to the current recording path even if the file no longer
                    // exists. A null outputPath, as before any recording, skips deletion and only
                    // dismisses.
                    tablaActivity.tempFile = file5;
                    if (file5.exists()) {
                        File file6 = tablaActivity.tempFile;
                        if (file6 != null) {
                            file6.delete();
                        }
                    }
                }
                // When no dialog has been created, nothing more happens.
                Dialog dialog8 = tablaActivity.dialog;
                if (dialog8 != null) {
                    dialog8.dismiss();
                    break;
                }
                break;
        }
    }
}
