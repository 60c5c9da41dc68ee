/*
 * Handles the clicks on a GuitarActivity's controls, with one listener instance per control and
 * the action number set at construction choosing the branch. Each branch reads and writes the
 * activity's public fields directly. prefs and installAgeThreshold decide whether an ad is due,
 * and outputFile and folder name the recordings folder. recorder, isRecording, chronometer and
 * elapsedMillis carry the recording state from one click to the next. recordingName, recordingPath
 * and dialog carry the finished recording into the save dialog. A record click either starts a
 * MediaRecorder, or stops it and opens that dialog, whose cancel control gets a new listener of
 * this class and whose save control gets a RecordingActionListener. Cancel therefore relies on
 * recordingName still holding the path that the last start set.
 */
package app.guitar;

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

import util.NullChecks;

import app.util.AppUtils;
import com.music.instruments.chords.editing.recording.Guitar_RecordList;
import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.RateActivity;
import com.music.instruments.chords.editing.recording.guitar.GuitarActivity;

import app.playback.RecordingActionListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import strings.FileNames;

import androidx.core.content.PermissionChecker;

/**
 * Actions 0 to 5 are guitar-screen buttons. Action 6 is created here for the save dialog's cancel
 * button and lands in the default branch, as does any unlisted value.
 */
public final class GuitarButtonListener implements View.OnClickListener {
    /**
     * Fixed for each instance. 0 is exit, 1 the recordings list, 2 the rate screen, 3 the drawer
     * toggle, 4 drawer close, 5 record start or stop, and any other value discards the recording
     * and dismisses the dialog.
     */
    public final int action;
    /**
     * Never null-checked; every branch dereferences it.
     */
    public final GuitarActivity activity;

    /**
     * No range check. An action outside 0 to 5 is accepted and takes the discard-and-dismiss path.
     */
    public GuitarButtonListener(GuitarActivity guitarActivity, int action) {
        this.action = action;
        this.activity = guitarActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        GuitarActivity activity = this.activity;
        // The action selects which button of the guitar screen this listener serves.
        switch (action) {
            // Exit control. When an ad is due, the exit goes through finishWithAd instead of a
            // direct finish().
            case 0:
                SharedPreferences sharedPreferences = activity.prefs;
                NullChecks.checkNotNull(sharedPreferences);
                // Ads are only shown once the threshold has passed since install_time was last stored.
                if (AppUtils.secondsSince(sharedPreferences.getLong("install_time", 0L), TimeUnit.MILLISECONDS) >= activity.installAgeThreshold) {
                    activity.finishWithAd();
                    return;
                } else {
                    // When not yet eligible for an ad, the activity finishes without one.
                    activity.finish();
                    return;
                }
            // Recordings-list control. It works out the folder, creates it if needed and counts
            // its entries before deciding whether an ad is due.
            case 1:
                // From API 29 the folder is the app-specific external directory, which needs no
                // storage permission. Older releases use the path built below.
                if (Build.VERSION.SDK_INT >= 29) {
                    // outputFile is reassigned on every click, so it always names the folder for
                    // the current API level and not one left from an earlier click.
                    activity.outputFile = new File(activity.getExternalFilesDir(null) + "/Guitar_recordings/");
                } else {
                    activity.outputFile = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Guitar_recordings/"));
                }
                File file = activity.outputFile;
                NullChecks.checkNotNull(file);
                if (!file.exists()) {
                    File file2 = activity.outputFile;
                    if (file2 != null) {
                        // mkdir creates only the last path segment.
                        file2.mkdir();
                    }
                }
                File file3 = activity.outputFile;
                // listFiles() returns null when the folder is missing or unreadable, and that
                // counts as zero files.
                File[] listFiles = file3 != null ? file3.listFiles() : null;
                // The count covers every entry, including subfolders and non-audio files. A folder
                // holding one leftover file gives 1 and goes on to the ad check.
                Integer valueOf = listFiles != null ? listFiles.length : 0;
                // With no recordings there is nothing to show an ad before, so the list opens at
                // once.
                if (valueOf != null && valueOf.intValue() == 0) {
                    activity.startActivity(new Intent(activity.getApplicationContext(), Guitar_RecordList.class));
                    return;
                }
                SharedPreferences sharedPreferences2 = activity.prefs;
                NullChecks.checkNotNull(sharedPreferences2);
                // This is the same test as the exit control. When no ad is due, the list opens
                // directly below without the progress dialog.
                if (AppUtils.secondsSince(sharedPreferences2.getLong("install_time", 0L), TimeUnit.MILLISECONDS) >= activity.installAgeThreshold) {
                    activity.loadInterstitialAd();
                    // The dialog cannot be cancelled, so it stays up for the whole wait and is
                    // dismissed by DelayedAdAction.
                    ProgressDialog progressDialog = new ProgressDialog(activity);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("loading...");
                    progressDialog.show();
                    // The ad gets 6000 ms to load after loadInterstitialAd(). The no-argument Handler posts
                    // to the looper of the thread handling this click.
                    new Handler().postDelayed(new DelayedAdAction(activity, progressDialog, 1), 6000L);
                    return;
                }
                activity.startActivity(new Intent(activity.getApplicationContext(), Guitar_RecordList.class));
                return;
            case 2:
                activity.startActivity(new Intent(activity.getApplicationContext(), RateActivity.class));
                return;
            // Drawer toggle. isOpen() decides the direction: an open drawer closes and a closed
            // one opens.
            case 3:
                // Any active recording stops before the drawer state changes.
                if (activity.isRecording) {
                    activity.stopRecording();
                }
                DrawerLayout drawerLayout = activity.drawerLayout;
                NullChecks.checkNotNull(drawerLayout);
                if (!drawerLayout.isOpen()) {
                    DrawerLayout drawerLayout2 = activity.drawerLayout;
                    if (drawerLayout2 != null) {
                        drawerLayout2.open();
                        return;
                    }
                    return;
                }
                DrawerLayout drawerLayout3 = activity.drawerLayout;
                if (drawerLayout3 != null) {
                    drawerLayout3.close();
                    return;
                }
                return;
            // Unlike action 3, this action never opens the drawer and never touches an active
            // recording.
            case 4:
                DrawerLayout drawerLayout4 = activity.drawerLayout;
                NullChecks.checkNotNull(drawerLayout4);
                // Acts only when drawerLayout.isOpen() is true; otherwise the click does nothing.
                if (drawerLayout4.isOpen()) {
                    DrawerLayout drawerLayout5 = activity.drawerLayout;
                    if (drawerLayout5 != null) {
                        drawerLayout5.close();
                        return;
                    }
                    return;
                }
                return;
            // isRecording is read once into a local, so the later else-if tests the same value the
            // first test saw.
            case 5:
                boolean recording = activity.isRecording;
                if (!recording) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        // playingStreamId holds the media or storage permission result here, and 0
                        // means granted. From API 33 READ_MEDIA_AUDIO is checked instead of
                        // WRITE_EXTERNAL_STORAGE.
                        activity.playingStreamId = PermissionChecker.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_MEDIA_AUDIO");
                    } else {
                        activity.playingStreamId = PermissionChecker.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    // RECORD_AUDIO is checked at every API level. Only the storage-related
                    // permission changes with the release.
                    int recordPermission = PermissionChecker.checkSelfPermission(activity.getApplicationContext(), "android.permission.RECORD_AUDIO");
                    // Recording starts only when both checks return 0.
                    boolean permitted = activity.playingStreamId == 0 && recordPermission == 0;
                    if (permitted) {
                        // The chronometer is looked up again by the id cmTimer on every start, not
                        // cached from an earlier click.
                        activity.chronometer = (Chronometer) activity.findViewById(R.id.cmTimer);
                        if (Build.VERSION.SDK_INT < 29) {
                            Date date = new Date();
                            // The timestamp runs from year down to second, joined by underscores.
                            // Two starts within the same second therefore get the same name.
                            String format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Long.valueOf(date.getTime()));
                            // folder has no trailing slash while the prefix of recordingName has
                            // one, but both name the same Guitar_recordings directory. Recording
                            // uses folder; outputFile is set only by the list control.
                            activity.folder = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Guitar_recordings"));
                            // recordingPath has the form Guitar_yyyy_MM_dd_HH_mm_ss, and
                            // recordingName is the folder path, a slash, that name and .mp3.
                            activity.recordingPath = FileNames.concat("Guitar_", format);
                            StringBuilder sb = new StringBuilder();
                            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                            sb.append("/Guitar_recordings/");
                            // recordingName is the full output path: folder, then recordingPath,
                            // then ".mp3". recordingPath alone is the name later offered in the
                            // save dialog.
                            activity.recordingName = Helpers.concat(sb, activity.recordingPath, ".mp3");
                        } else {
                            Date date2 = new Date();
                            String format2 = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Long.valueOf(date2.getTime()));
                            // From API 29 recordings go to the same app-specific folder that the
                            // list button checks.
                            activity.folder = new File(activity.getExternalFilesDir(null) + "/Guitar_recordings");
                            activity.recordingPath = FileNames.concat("Guitar_", format2);
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(activity.getExternalFilesDir(null));
                            sb2.append("/Guitar_recordings/");
                            activity.recordingName = Helpers.concat(sb2, activity.recordingPath, ".mp3");
                        }
                        File file4 = activity.folder;
                        // A null folder ends the click with an exception before any recorder is
                        // built.
                        if (file4 == null) {
                            NullChecks.throwUninitialized("folder");
                            throw null;
                        }
                        if (!file4.exists()) {
                            File file5 = activity.folder;
                            if (file5 == null) {
                                NullChecks.throwUninitialized("folder");
                                throw null;
                            }
                            // mkdirs also creates any missing parent folders.
                            file5.mkdirs();
                        }
                        // A new recorder is built for each start. MediaRecorder needs the source
                        // before the output format, the encoder after the format, and every
                        // setting before prepare(). Reordering these calls raises
                        // IllegalStateException.
                        activity.recorder = new MediaRecorder();
                        MediaRecorder mediaRecorder = activity.recorder;
                        if (mediaRecorder != null) {
                            mediaRecorder.setAudioSource(5);
                        }
                        MediaRecorder mediaRecorder2 = activity.recorder;
                        if (mediaRecorder2 != null) {
                            mediaRecorder2.setOutputFormat(6);
                        }
                        MediaRecorder mediaRecorder3 = activity.recorder;
                        if (mediaRecorder3 != null) {
                            mediaRecorder3.setAudioEncoder(3);
                        }
                        MediaRecorder mediaRecorder4 = activity.recorder;
                        if (mediaRecorder4 != null) {
                            // The output is encoded at 256000 bit/s and sampled at 44100 Hz.
                            mediaRecorder4.setAudioEncodingBitRate(256000);
                        }
                        MediaRecorder mediaRecorder5 = activity.recorder;
                        if (mediaRecorder5 != null) {
                            mediaRecorder5.setAudioSamplingRate(44100);
                        }
                        MediaRecorder mediaRecorder6 = activity.recorder;
                        if (mediaRecorder6 != null) {
                            // The recorder writes straight to recordingName. That same path is
                            // later deleted if stop fails or cancel is pressed.
                            mediaRecorder6.setOutputFile(activity.recordingName);
                        }
                        try {
                            MediaRecorder mediaRecorder7 = activity.recorder;
                            if (mediaRecorder7 != null) {
                                mediaRecorder7.prepare();
                            }
                        } catch (Exception unused) {
                            // After a failed prepare() nothing can record: the recorder is freed,
                            // the user is told, and the screen stays idle.
                            Log.e("TAG", "prepare() failed");
                            activity.recorder.release();
                            activity.recorder = null;
                            Toast.makeText(activity, "Recording failed", 0).show();
                            return;
                        }
                        try {
                            MediaRecorder mediaRecorder8 = activity.recorder;
                            if (mediaRecorder8 != null) {
                                mediaRecorder8.start();
                            }
                            // isRecording becomes true only when start() returns normally. After a
                            // failed start, the next click tries to start again.
                            activity.isRecording = true;
                        } catch (Exception unused2) {
                            Log.e("TAG", "Timeoutexception");
                            activity.recorder.release();
                            activity.recorder = null;
                            Toast.makeText(activity, "Recording failed", 0).show();
                            return;
                        }
                        // This toast appears only after both prepare() and start() have succeeded,
                        // because each failure returns early.
                        Toast.makeText(activity, "Recording started...", 0).show();
                        Chronometer chronometer = activity.chronometer;
                        if (chronometer != null) {
                            // The activity itself is the tick listener, so per-tick handling lives
                            // in GuitarActivity.
                            chronometer.setOnChronometerTickListener(activity);
                        }
                        // Both branches start the timer from zero: base = elapsedRealtime() + 0,
                        // so the display begins at 00:00.
                        if (activity.elapsedMillis == 0) {
                            Chronometer chronometer2 = activity.chronometer;
                            if (chronometer2 != null) {
                                chronometer2.setBase(SystemClock.elapsedRealtime() + activity.elapsedMillis);
                            }
                        } else {
                            // Clearing elapsedMillis means a new recording never carries on from
                            // an earlier count.
                            activity.elapsedMillis = 0L;
                            Chronometer chronometer3 = activity.chronometer;
                            if (chronometer3 != null) {
                                chronometer3.setBase(SystemClock.elapsedRealtime() + activity.elapsedMillis);
                            }
                        }
                        // Switches to the recording look: progressAnimation hidden, pause icon
                        // set, chronometer shown and started.
                        View view2 = activity.progressAnimation;
                        if (view2 != null) {
                            view2.setVisibility(4);
                        }
                        ImageView imageView = activity.recordButton;
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.guiter_pause);
                        }
                        View view3 = activity.chronometer;
                        if (view3 != null) {
                            view3.setVisibility(0);
                        }
                        Chronometer chronometer4 = activity.chronometer;
                        if (chronometer4 != null) {
                            chronometer4.start();
                            return;
                        }
                        return;
                    }
                    // Requests only the permissions that are missing. Every request uses request
                    // code 1.
                    if (PermissionChecker.checkSelfPermission(activity.getApplicationContext(), "android.permission.RECORD_AUDIO") != 0 && PermissionChecker.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO"}, 1);
                            return;
                        } else {
                            activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                            return;
                        }
                    } else if (PermissionChecker.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            activity.requestPermissions(new String[]{"android.permission.READ_MEDIA_AUDIO"}, 1);
                            return;
                        } else {
                            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                            return;
                        }
                    } else if (PermissionChecker.checkSelfPermission(activity.getApplicationContext(), "android.permission.RECORD_AUDIO") != 0) {
                        activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
                        return;
                    } else {
                        // When neither fresh check reports a missing permission, no request is
                        // sent and the click ends here.
                        return;
                    }
                } else if (recording) {
                    // stopFailed carries the outcome of stop() past the UI reset, so the broken
                    // file is deleted only after the screen has been restored.
                    boolean stopFailed = false;
                    MediaRecorder mediaRecorder9 = activity.recorder;
                    if (mediaRecorder9 != null) {
                        try {
                            // The order is stop, reset, release. The recorder is then nulled so no
                            // later call reaches a released object.
                            mediaRecorder9.stop();
                            MediaRecorder mediaRecorder10 = activity.recorder;
                            if (mediaRecorder10 != null) {
                                mediaRecorder10.reset();
                            }
                            MediaRecorder mediaRecorder11 = activity.recorder;
                            if (mediaRecorder11 != null) {
                                mediaRecorder11.release();
                            }
                            activity.recorder = null;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            // stop() throws when too little was recorded: the recorder is freed
                            // all the same, and the broken file is dropped below.
                            mediaRecorder9.reset();
                            mediaRecorder9.release();
                            activity.recorder = null;
                            stopFailed = true;
                        }
                        // Cleared whenever a recorder existed, even if stop() threw.
                        activity.isRecording = false;
                    }
                    // Reverses the start branch's UI: chronometer stopped and hidden,
                    // progressAnimation shown, record icon restored.
                    Chronometer chronometer5 = activity.chronometer;
                    if (chronometer5 != null) {
                        chronometer5.stop();
                    }
                    View view4 = activity.chronometer;
                    if (view4 != null) {
                        view4.setVisibility(4);
                    }
                    View view5 = activity.progressAnimation;
                    if (view5 != null) {
                        view5.setVisibility(0);
                    }
                    ImageView imageView2 = activity.recordButton;
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.guiter_recording);
                    }
                    if (stopFailed) {
                        // recordingName is the path the recorder was writing, so this removes the
                        // partial file, and the return skips the save dialog.
                        new File(activity.recordingName).delete();
                        Toast.makeText(activity, "Recording failed", 0).show();
                        return;
                    }
                }
                // After stopping, ask for a name under which to save the recording.
                activity.dialog = new Dialog(activity);
                Dialog dialog = activity.dialog;
                if (dialog != null) {
                    dialog.setContentView(R.layout.save_record);
                }
                Dialog dialog2 = activity.dialog;
                if (dialog2 != null) {
                    // An outside tap must not close the dialog, or neither cancel nor save would
                    // run.
                    dialog2.setCanceledOnTouchOutside(false);
                }
                Dialog dialog3 = activity.dialog;
                if (dialog3 != null) {
                    Window window = dialog3.getWindow();
                    if (window != null) {
                        // A transparent window background leaves only the layout's own shape
                        // visible.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }
                }
                Dialog dialog4 = activity.dialog;
                if (dialog4 != null) {
                    dialog4.show();
                }
                Dialog dialog5 = activity.dialog;
                // The three views are looked up inside the dialog's layout. A missing id gives
                // null and its setup step below is skipped.
                RelativeLayout relativeLayout = dialog5 != null ? (RelativeLayout) dialog5.findViewById(R.id.cancel) : null;
                Dialog dialog6 = activity.dialog;
                RelativeLayout relativeLayout2 = dialog6 != null ? (RelativeLayout) dialog6.findViewById(R.id.save_record) : null;
                Dialog dialog7 = activity.dialog;
                EditText editText = dialog7 != null ? (EditText) dialog7.findViewById(R.id.recording_name) : null;
                if (editText != null) {
                    // The name field is prefilled with the timestamped base name.
                    editText.setText(activity.recordingPath);
                }
                if (relativeLayout != null) {
                    // Action 6 is not a listed case, so this listener runs the default branch that
                    // discards the recording.
                    relativeLayout.setOnClickListener(new GuitarButtonListener(activity, 6));
                }
                if (relativeLayout2 != null) {
                    // The save button's listener is handed the name field.
                    relativeLayout2.setOnClickListener(new RecordingActionListener(activity, 8, editText));
                    return;
                }
                return;
            // Also reached by any listener built with an unlisted action. Such a listener would
            // likewise delete the file at recordingName and dismiss the current dialog.
            default:
                // Cancelling the save dialog discards the recorded file.
                if (activity.recordingName != null) {
                    // savedFile is set only when recordingName is non-null, and the file is
                    // deleted only if it exists.
                    File file6 = new File(String.valueOf(activity.recordingName));
                    activity.savedFile = file6;
                    if (file6.exists()) {
                        File file7 = activity.savedFile;
                        if (file7 != null) {
                            file7.delete();
                        }
                    }
                }
                Dialog dialog8 = activity.dialog;
                if (dialog8 != null) {
                    // Dismissal comes after the delete, and it also happens when there was nothing
                    // to delete.
                    dialog8.dismiss();
                    return;
                }
                return;
        }
    }
}
