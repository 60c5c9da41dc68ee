/*
 * One click listener serves several PianoActivity controls, and type selects the branch. Type 0
 * starts a recording or stops it and opens the save dialog, 1 exits, possibly through an ad, 2
 * opens the recordings list, possibly through an ad, 3 opens RateActivity, 4 stops a recording and
 * toggles the drawer, and 5 closes the drawer. Any other value deletes the current recording file
 * and dismisses the save dialog. The branches share state through the activity: static fields
 * recorder, recordDir, recordPath, recordName and recordFile, plus instance fields such as
 * recording, timer, dialog and storagePermission. The save dialog opened by type 0 points its
 * cancel button back here with type 6 and its save button at SaveDialogClickListener. The ad gates
 * read the "install_time" stamp that the ad callbacks write.
 */
package app.recorder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.util.Helpers;

import app.util.AppUtils;
import com.music.instruments.chords.editing.recording.Piano_RecordList;
import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.RateActivity;
import com.music.instruments.chords.editing.recording.keyboard.PianoActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import strings.FileNames;

import app.measurement2.ActionRunnable;

import androidx.core.content.PermissionChecker;

public final class RecordClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. A single instance always runs the same branch.
     */
    public final int type;
    public final PianoActivity activity;

    public RecordClickListener(PianoActivity pianoActivity, int type) {
        this.type = type;
        this.activity = pianoActivity;
    }

    @Override
    public final void onClick(View view) {
        File[] fileArrListFiles;
        int i = this.type;
        PianoActivity pianoActivity = this.activity;
        switch (i) {
            case 0:
                boolean recording = pianoActivity.recording;
                if (!recording) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 33) {
                        // From API 33 the storage check is READ_MEDIA_AUDIO.
                        pianoActivity.storagePermission = PermissionChecker.checkSelf(pianoActivity.getApplicationContext(), "android.permission.READ_MEDIA_AUDIO");
                    } else {
                        pianoActivity.storagePermission = PermissionChecker.checkSelf(pianoActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    // Zero is taken as granted, the platform's PERMISSION_GRANTED value, and
                    // recording starts only when both checks pass.
                    int audioPermission = PermissionChecker.checkSelf(pianoActivity.getApplicationContext(), "android.permission.RECORD_AUDIO");
                    if (pianoActivity.storagePermission == 0 && audioPermission == 0) {
                        pianoActivity.timer = (Chronometer) pianoActivity.findViewById(R.id.cmTimer);
                        // From API 29 files go to the app's own external files directory, and
                        // before that to Piano_recordings under the shared external storage root.
                        // In both cases recordPath is "Piano_" joined with the second-resolution
                        // timestamp, and recordName is the directory plus recordPath plus ".mp3".
                        if (sdkInt >= 29) {
                            Date date = new Date();
                            String strFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Long.valueOf(date.getTime()));
                            PianoActivity.recordDir = new File(pianoActivity.getExternalFilesDir(null) + "/Piano_recordings");
                            PianoActivity.recordPath = FileNames.join("Piano_", strFormat);
                            PianoActivity.recordName = Helpers.concat(new StringBuilder().append(pianoActivity.getExternalFilesDir(null)).append("/Piano_recordings/"), PianoActivity.recordPath, ".mp3");
                        } else {
                            Date date2 = new Date();
                            String strFormat2 = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Long.valueOf(date2.getTime()));
                            PianoActivity.recordDir = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Piano_recordings"));
                            PianoActivity.recordPath = FileNames.join("Piano_", strFormat2);
                            PianoActivity.recordName = Helpers.concat(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Piano_recordings/"), PianoActivity.recordPath, ".mp3");
                        }
                        // mkdirs also creates missing parent folders. Its result is not checked.
                        if (!PianoActivity.recordDir.exists()) {
                            PianoActivity.recordDir.mkdirs();
                        }
                        // The new recorder is stored in the static field before it is configured,
                        // so the failure paths below can release it through that field.
                        // MediaRecorder needs source, format and encoder set in this order, before
                        // the output file and prepare().
                        MediaRecorder mediaRecorder2 = new MediaRecorder();
                        PianoActivity.recorder = mediaRecorder2;
                        mediaRecorder2.setAudioSource(5);
                        PianoActivity.recorder.setOutputFormat(6);
                        PianoActivity.recorder.setAudioEncoder(3);
                        // Encodes at 256000 bits per second and 44100 samples per second.
                        PianoActivity.recorder.setAudioEncodingBitRate(256000);
                        PianoActivity.recorder.setAudioSamplingRate(44100);
                        PianoActivity.recorder.setOutputFile(PianoActivity.recordName);
                        // If prepare() fails, the recorder is released and nulled and recording
                        // stays false, so the next tap starts over.
                        try {
                            PianoActivity.recorder.prepare();
                        } catch (Exception e) {
                            Log.e("TAG", "prepare() failed");
                            // Nothing records: free the recorder, say so and stay idle.
                            PianoActivity.recorder.release();
                            PianoActivity.recorder = null;
                            Toast.makeText(pianoActivity, "Recording failed", 0).show();
                            return;
                        }
                        try {
                            PianoActivity.recorder.start();
                            // Set only after start() succeeds, so a failed start leaves the
                            // activity idle.
                            pianoActivity.recording = true;
                        } catch (Exception e) {
                            Log.e("TAG", "IllegalStateException");
                            PianoActivity.recorder.release();
                            PianoActivity.recorder = null;
                            Toast.makeText(pianoActivity, "Recording failed", 0).show();
                            return;
                        }
                        Toast.makeText(pianoActivity, "Recording started...", 0).show();
                        pianoActivity.timer.setOnChronometerTickListener(pianoActivity);
                        // Both branches leave elapsedTime at 0 and the base at the current
                        // elapsedRealtime, so every new recording's timer counts up from zero.
                        if (pianoActivity.elapsedTime == 0) {
                            pianoActivity.timer.setBase(SystemClock.elapsedRealtime() + pianoActivity.elapsedTime);
                        } else {
                            pianoActivity.elapsedTime = 0L;
                            pianoActivity.timer.setBase(SystemClock.elapsedRealtime() + pianoActivity.elapsedTime);
                        }
                        // Hides the idle animation and shows the pause icon and the running timer.
                        pianoActivity.progressAnimation.setVisibility(4);
                        pianoActivity.recordButton.setImageResource(R.drawable.piano_pause);
                        pianoActivity.timer.setVisibility(0);
                        pianoActivity.timer.start();
                    } else if (PermissionChecker.checkSelf(pianoActivity.getApplicationContext(), "android.permission.RECORD_AUDIO") != 0 && PermissionChecker.checkSelf(pianoActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        if (sdkInt >= 33) {
                            pianoActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO"}, 1);
                        } else {
                            pianoActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                        }
                    } else if (PermissionChecker.checkSelf(pianoActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        if (sdkInt >= 33) {
                            pianoActivity.requestPermissions(new String[]{"android.permission.READ_MEDIA_AUDIO"}, 1);
                        } else {
                            pianoActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                        }
                    } else if (PermissionChecker.checkSelf(pianoActivity.getApplicationContext(), "android.permission.RECORD_AUDIO") != 0) {
                        pianoActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
                    }
                } else {
                    if (recording) {
                        boolean stopFailed = false;
                        MediaRecorder mediaRecorder = PianoActivity.recorder;
                        if (mediaRecorder != null) {
                            // stop() finalizes the file before reset() and release(). If it
                            // throws (too little was recorded), the recorder is still released
                            // and nulled, the broken file is dropped and no save dialog opens.
                            try {
                                // reset() and release() are called through the static field, which
                                // still refers to this same recorder.
                                mediaRecorder.stop();
                                PianoActivity.recorder.reset();
                                PianoActivity.recorder.release();
                                PianoActivity.recorder = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                                mediaRecorder.reset();
                                mediaRecorder.release();
                                PianoActivity.recorder = null;
                                stopFailed = true;
                            }
                            // Cleared whether or not stop() succeeded, so the next tap takes the
                            // start path.
                            pianoActivity.recording = false;
                        }
                        pianoActivity.timer.stop();
                        pianoActivity.timer.setVisibility(4);
                        pianoActivity.progressAnimation.setVisibility(0);
                        pianoActivity.recordButton.setImageResource(R.drawable.piano_recording);
                        // A failed stop deletes the partial file and returns before the save
                        // dialog opens.
                        if (stopFailed) {
                            new File(PianoActivity.recordName).delete();
                            Toast.makeText(pianoActivity, "Recording failed", 0).show();
                            return;
                        }
                    }
                    // The dialog is kept on the activity so the type 6 cancel listener can dismiss
                    // it. An outside touch does not close it, so the user has to choose cancel or
                    // save.
                    Dialog dialog = new Dialog(pianoActivity);
                    pianoActivity.dialog = dialog;
                    dialog.setContentView(R.layout.save_record);
                    pianoActivity.dialog.setCanceledOnTouchOutside(false);
                    pianoActivity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    pianoActivity.dialog.show();
                    RelativeLayout relativeLayout = (RelativeLayout) pianoActivity.dialog.findViewById(R.id.cancel);
                    RelativeLayout relativeLayout2 = (RelativeLayout) pianoActivity.dialog.findViewById(R.id.save_record);
                    EditText editText = (EditText) pianoActivity.dialog.findViewById(R.id.recording_name);
                    // The name field starts as recordPath, the timestamped name without the
                    // directory or ".mp3".
                    editText.setText(PianoActivity.recordPath);
                    relativeLayout.setOnClickListener(new RecordClickListener(pianoActivity, 6));
                    relativeLayout2.setOnClickListener(new SaveDialogClickListener(pianoActivity, editText, 2));
                    Toast.makeText(pianoActivity, "Record Saved Successfully", 1).show();
                }
                break;
            case 1:
                // Show the exit ad only once enough time has passed since the last one
                if (AppUtils.secondsSince(pianoActivity.prefs.getLong("install_time", 0L), TimeUnit.MILLISECONDS) >= pianoActivity.installThreshold) {
                    pianoActivity.showAdThenExit();
                } else {
                    pianoActivity.finish();
                }
                break;
            case 2:
                // Same directory that type 0 records into. mkdir creates only this last level.
                if (Build.VERSION.SDK_INT >= 29) {
                    pianoActivity.cacheFile = new File(pianoActivity.getExternalFilesDir(null) + "/Piano_recordings/");
                } else {
                    pianoActivity.cacheFile = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Piano_recordings/"));
                }
                if (!pianoActivity.cacheFile.exists()) {
                    pianoActivity.cacheFile.mkdir();
                }
                fileArrListFiles = pianoActivity.cacheFile.listFiles();
                // A null from listFiles counts as empty, and an empty folder opens the list with
                // no ad.
                if ((fileArrListFiles != null ? fileArrListFiles.length : 0) != 0) {
                    long installTime = pianoActivity.prefs.getLong("install_time", 0L);
                    // Seconds since the last ad stamp. For example, with installThreshold 30 and a stamp
                    // 20 s old, the list opens directly; a missing stamp (0) always takes the ad
                    // path.
                    if (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - installTime) >= pianoActivity.installThreshold) {
                        // Starts an ad load and shows a progress dialog that cannot be cancelled.
                        // After 6000 ms the handler runs an ActionRunnable built from this
                        // listener, code 14 and the dialog.
                        pianoActivity.loadInterstitialAd();
                        ProgressDialog progressDialog = new ProgressDialog(pianoActivity);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Loading...");
                        // The dialog is not shown while the activity is finishing, since a window
                        // cannot be added for a finishing activity.
                        if (!pianoActivity.isFinishing()) {
                            progressDialog.show();
                        }
                        // Handler() binds to the looper of the calling thread, which for a click
                        // is the main thread.
                        new Handler().postDelayed(new ActionRunnable(this, 14, progressDialog), 6000L);
                    } else {
                        pianoActivity.startActivity(new Intent(pianoActivity.getApplicationContext(), Piano_RecordList.class));
                    }
                } else {
                    pianoActivity.startActivity(new Intent(pianoActivity.getApplicationContext(), Piano_RecordList.class));
                }
                break;
            case 3:
                // Uses the application context to start RateActivity.
                pianoActivity.startActivity(new Intent(pianoActivity.getApplicationContext(), RateActivity.class));
                break;
            case 4:
                // This stops and keeps the recording without showing the save dialog. A recording
                // whose stop() throws is dropped, and the recorder is released all the same.
                if (pianoActivity.recording) {
                    // Tracks a failed stop so the toast below reports failure rather than success.
                    boolean stopFailed = false;
                    MediaRecorder mediaRecorder3 = PianoActivity.recorder;
                    if (mediaRecorder3 != null) {
                        try {
                            mediaRecorder3.stop();
                            PianoActivity.recorder.reset();
                            PianoActivity.recorder.release();
                            PianoActivity.recorder = null;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            mediaRecorder3.reset();
                            mediaRecorder3.release();
                            PianoActivity.recorder = null;
                            // Unlike type 0, this branch deletes the partial file inside the catch
                            // block.
                            new File(PianoActivity.recordName).delete();
                            stopFailed = true;
                        }
                        pianoActivity.recording = false;
                    }
                    // The timer is stopped and hidden, but the idle animation is not made visible
                    // here.
                    pianoActivity.timer.stop();
                    pianoActivity.timer.setVisibility(4);
                    pianoActivity.recordButton.setImageResource(R.drawable.piano_recording);
                    // A successful stop keeps the file without asking for a name.
                    Toast.makeText(pianoActivity.getApplicationContext(), stopFailed ? "Recording failed" : "Record Saved Successfully", 1).show();
                }
                // The drawer toggles whether or not a recording was running.
                if (pianoActivity.drawerLayout.isOpen()) {
                    pianoActivity.drawerLayout.close();
                    break;
                } else {
                    pianoActivity.drawerLayout.open();
                    break;
                }
            case 5:
                // Only closes the drawer, and does nothing when it is already closed.
                if (pianoActivity.drawerLayout.isOpen()) {
                    pianoActivity.drawerLayout.close();
                    break;
                }
                break;
            default:
                // A null recordName means no file name has been set yet, so nothing is deleted.
                if (PianoActivity.recordName != null) {
                    File file2 = new File(PianoActivity.recordName.toString());
                    // The deleted file is also left in the static recordFile field.
                    PianoActivity.recordFile = file2;
                    if (file2.exists()) {
                        PianoActivity.recordFile.delete();
                    }
                }
                Dialog dialog2 = pianoActivity.dialog;
                // dialog stays null until type 0 first opens the save dialog, so the check covers
                // that case as well as a dialog already dismissed.
                if (dialog2 != null && dialog2.isShowing()) {
                    pianoActivity.dialog.dismiss();
                    break;
                }
                break;
        }
    }
}
