/*
 * Handles every tap on the xylophone screen and its save dialog through one listener class, with
 * the action number fixed at construction and read on each click. Bar taps animate a key view and
 * play a preloaded SoundPool sample. The record action either checks permissions and starts a
 * MediaRecorder writing a file whose name ends in .mp3 under Xylophone_recordings, or stops it and
 * opens a dialog. That dialog's cancel button is another instance of this class and its save
 * button a RecordingActionListener. Leaving the screen and opening the list both compare the time
 * since install_time with adThresholdMillis to choose between an ad path and going straight on.
 * State lives in fields of XylophoneActivity, so later taps depend on what earlier ones stored
 * there, such as recordFileName and dialog.
 */
package app.xylophone;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.media.SoundPool;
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
import com.music.instruments.chords.editing.recording.Xylophone_RecordList;
import com.music.instruments.chords.editing.recording.xylophone.XylophoneActivity;

import app.playback.RecordingActionListener;

import util.NullChecks;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import strings.FileNames;

import androidx.core.content.PermissionChecker;

/**
 * Click handler of the xylophone screen; {@code action} selects the button:
 * 0 and 5-11 play the bars, 1 opens the rating screen, 2 and 3 toggle the drawer,
 * 4 starts or stops recording, 12 leaves the screen, 13 opens the recordings list
 * and any other value discards the unsaved recording.
 */
public final class XylophoneClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; to change what a button does, build another instance, as the stop
     * branch does for the dialog's cancel button.
     */
    public final int action;
    /**
     * Everything onClick reads or writes lives on this activity, which XylophoneAdCallback,
     * InterstitialRunnable and RecordingActionListener also receive.
     */
    public final XylophoneActivity activity;

    public XylophoneClickListener(XylophoneActivity xylophoneActivity, int action) {
        this.action = action;
        this.activity = xylophoneActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Declared before the switch and left null unless case 4 finds the name field or case 13
        // lists the folder; the null checks further down rely on that starting value.
        EditText nameInput = null;
        File[] files = null;
        XylophoneActivity xylophoneActivity = this.activity;
        switch (action) {
            case 0:
                // The key view may be null; the animation is then skipped but the sound still
                // plays.
                View keyView1 = xylophoneActivity.noteButton1;
                if (keyView1 != null) {
                    keyView1.startAnimation(xylophoneActivity.keyAnimation);
                }
                // Case 0 and cases 5 to 11 follow one pattern, using noteButton1 to noteButton8 and
                // soundId1 to soundId8 in that order. The animation runs even when soundPool is
                // null, and the sound id is expected to be set whenever soundPool is. play() uses
                // full volume on both channels, priority 0, loop 0 (no repeat) and rate 1.0
                // (original pitch).
                SoundPool soundPool = xylophoneActivity.soundPool;
                if (soundPool != null) {
                    Integer soundId1 = xylophoneActivity.soundId1;
                    NullChecks.checkNotNull(soundId1);
                    soundPool.play(soundId1.intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
                    return;
                }
                return;
            case 1:
                // Opens RateActivity on top of this screen, which is not finished.
                xylophoneActivity.startActivity(new Intent(xylophoneActivity.getApplicationContext(), RateActivity.class));
                return;
            case 2:
                // Case 2 first hands an active recording to stopRecording(). It then calls open()
                // when isOpen() is false and close() when it is true. Case 3 calls close() only when isOpen() is
                // true and otherwise does nothing.
                if (xylophoneActivity.isRecording) {
                    xylophoneActivity.stopRecording();
                }
                DrawerLayout drawerLayout = xylophoneActivity.drawerLayout;
                NullChecks.checkNotNull(drawerLayout);
                if (!drawerLayout.isOpen()) {
                    DrawerLayout drawerLayout2 = xylophoneActivity.drawerLayout;
                    if (drawerLayout2 != null) {
                        drawerLayout2.open();
                        return;
                    }
                    return;
                }
                DrawerLayout drawerLayout3 = xylophoneActivity.drawerLayout;
                if (drawerLayout3 != null) {
                    drawerLayout3.close();
                    return;
                }
                return;
            case 3:
                DrawerLayout drawerLayout4 = xylophoneActivity.drawerLayout;
                NullChecks.checkNotNull(drawerLayout4);
                if (drawerLayout4.isOpen()) {
                    DrawerLayout drawerLayout5 = xylophoneActivity.drawerLayout;
                    if (drawerLayout5 != null) {
                        drawerLayout5.close();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // isRecording splits the record button into the start path here and the stop path
                // in the else branch below; a failed start leaves it false, so the next tap tries
                // to start again.
                if (!xylophoneActivity.isRecording) {
                    // On API 33 and later the media-audio read permission is checked in place of
                    // external-storage write. The result, where 0 is
                    // PermissionChecker.PERMISSION_GRANTED, is kept in pendingCount for the test
                    // below.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 33) {
                        xylophoneActivity.pendingCount = PermissionChecker.checkPermission(xylophoneActivity.getApplicationContext(), "android.permission.READ_MEDIA_AUDIO");
                    } else {
                        xylophoneActivity.pendingCount = PermissionChecker.checkPermission(xylophoneActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    // Recording starts only when the microphone permission and the storage or
                    // media permission checked above are both granted; otherwise the branches
                    // below ask for what is missing.
                    if (PermissionChecker.checkPermission(xylophoneActivity.getApplicationContext(), "android.permission.RECORD_AUDIO") == 0 && xylophoneActivity.pendingCount == 0) {
                        // The timer view is looked up again on each start and kept in timer, which
                        // the stop branch reads.
                        xylophoneActivity.timer = (Chronometer) xylophoneActivity.findViewById(R.id.cmTimer);
                        // Below API 29 files go under the shared external storage root; from 29 on
                        // they go under the app's own external files directory. Each branch sets
                        // the same three values: folder, recordFilePath and recordFileName.
                        if (sdkInt < 29) {
                            // The pattern gives 19 characters: six numeric fields joined by
                            // underscores. Its resolution is one second, so two recordings started
                            // in the same second get the same recordFilePath and the same path.
                            String format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Long.valueOf(new Date().getTime()));
                            // folder and the directory part of recordFileName are built by
                            // separate code, here through AppUtils.externalStoragePath and below
                            // from getExternalStorageDirectory(). They must name the same
                            // directory, since mkdirs works on folder while the recorder writes to
                            // recordFileName.
                            xylophoneActivity.folder = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Xylophone_recordings"));
                            xylophoneActivity.recordFilePath = FileNames.concat("Xylophone_", format);
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                            sb2.append("/Xylophone_recordings/");
                            // The default case later deletes the file at this same recordFileName,
                            // and the save dialog prefills recordFilePath.
                            xylophoneActivity.recordFileName = Helpers.concat(sb2, xylophoneActivity.recordFilePath, ".mp3");
                        } else {
                            String format2 = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Long.valueOf(new Date().getTime()));
                            // Same directory rule as above, with both values taken from
                            // getExternalFilesDir(null) plus the Xylophone_recordings suffix; case
                            // 13 lists this same place.
                            xylophoneActivity.folder = new File(xylophoneActivity.getExternalFilesDir((String) null) + "/Xylophone_recordings");
                            xylophoneActivity.recordFilePath = FileNames.concat("Xylophone_", format2);
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(xylophoneActivity.getExternalFilesDir((String) null));
                            sb3.append("/Xylophone_recordings/");
                            xylophoneActivity.recordFileName = Helpers.concat(sb3, xylophoneActivity.recordFilePath, ".mp3");
                        }
                        // mkdirs also creates missing parent directories; the directory has to
                        // exist before prepare() opens the output file.
                        File file = xylophoneActivity.folder;
                        if (file == null) {
                            NullChecks.throwUninitializedProperty("folder");
                            throw null;
                        } else if (!file.exists()) {
                            File file2 = xylophoneActivity.folder;
                            if (file2 == null) {
                                NullChecks.throwUninitializedProperty("folder");
                                throw null;
                            }
                            file2.mkdirs();
                        }
                        // The MediaRecorder calls keep the order the platform requires: audio
                        // source before output format, format before encoder and the other
                        // settings, output file before prepare(), and prepare() before start().
                        // Moving one of them earlier or later makes the recorder throw.
                        MediaRecorder mediaRecorder = new MediaRecorder();
                        xylophoneActivity.recorder = mediaRecorder;
                        mediaRecorder.setAudioSource(5);
                        MediaRecorder mediaRecorder2 = xylophoneActivity.recorder;
                        if (mediaRecorder2 != null) {
                            mediaRecorder2.setOutputFormat(6);
                        }
                        MediaRecorder mediaRecorder3 = xylophoneActivity.recorder;
                        if (mediaRecorder3 != null) {
                            mediaRecorder3.setAudioEncoder(3);
                        }
                        MediaRecorder mediaRecorder4 = xylophoneActivity.recorder;
                        if (mediaRecorder4 != null) {
                            // A requested bit rate of 256000 bits per second is 32000 bytes per
                            // second, so one minute would be about 1920000 bytes, roughly 1.9 MB,
                            // if the encoder keeps to it.
                            mediaRecorder4.setAudioEncodingBitRate(256000);
                        }
                        MediaRecorder mediaRecorder5 = xylophoneActivity.recorder;
                        if (mediaRecorder5 != null) {
                            mediaRecorder5.setAudioSamplingRate(44100);
                        }
                        MediaRecorder mediaRecorder6 = xylophoneActivity.recorder;
                        if (mediaRecorder6 != null) {
                            // recordFileName was set just above in both branches, so it is not
                            // null here.
                            mediaRecorder6.setOutputFile(xylophoneActivity.recordFileName);
                        }
                        try {
                            MediaRecorder mediaRecorder7 = xylophoneActivity.recorder;
                            if (mediaRecorder7 != null) {
                                mediaRecorder7.prepare();
                            }
                        } catch (Exception e) {
                            Log.e("TAG", "prepare() failed");
                            // Nothing records: free the recorder, say so and stay idle.
                            xylophoneActivity.recorder.release();
                            xylophoneActivity.recorder = null;
                            Toast.makeText(xylophoneActivity, "Recording failed", 0).show();
                            return;
                        }
                        try {
                            MediaRecorder mediaRecorder8 = xylophoneActivity.recorder;
                            if (mediaRecorder8 != null) {
                                mediaRecorder8.start();
                            }
                            // isRecording becomes true only when start() returns without throwing.
                            xylophoneActivity.isRecording = true;
                        } catch (Exception e) {
                            Log.e("TAG", "Timeoutexception");
                            // Same cleanup as a failed prepare(); because isRecording was never
                            // set, a later tap takes the start branch again and builds a new
                            // recorder and file name.
                            xylophoneActivity.recorder.release();
                            xylophoneActivity.recorder = null;
                            Toast.makeText(xylophoneActivity, "Recording failed", 0).show();
                            return;
                        }
                        // Reached only after start() succeeded, because the failure paths above
                        // returned with their own toast. The 0 passed to makeText is
                        // Toast.LENGTH_SHORT.
                        Toast.makeText(xylophoneActivity, "Recording started...", 0).show();
                        Chronometer chronometer = xylophoneActivity.timer;
                        if (chronometer != null) {
                            // The activity itself receives each tick of the running timer.
                            chronometer.setOnChronometerTickListener(xylophoneActivity);
                        }
                        // Both branches leave recordTime at 0 before setBase. The base is
                        // therefore always the current elapsedRealtime, the display starts from
                        // zero, and any non-zero offset left over is discarded.
                        long offset = xylophoneActivity.recordTime;
                        if (offset == 0) {
                            Chronometer chronometer2 = xylophoneActivity.timer;
                            if (chronometer2 != null) {
                                chronometer2.setBase(SystemClock.elapsedRealtime() + xylophoneActivity.recordTime);
                            }
                        } else {
                            xylophoneActivity.recordTime = 0;
                            Chronometer chronometer3 = xylophoneActivity.timer;
                            if (chronometer3 != null) {
                                chronometer3.setBase(SystemClock.elapsedRealtime() + xylophoneActivity.recordTime);
                            }
                        }
                        View idleView = xylophoneActivity.progressView;
                        if (idleView != null) {
                            // 4 is View.INVISIBLE and 0 is View.VISIBLE: progressView is hidden
                            // and the timer is shown in its place, keeping the layout space. The
                            // stop branch swaps them back with the same values.
                            idleView.setVisibility(4);
                        }
                        ImageView imageView = xylophoneActivity.recordButton;
                        if (imageView != null) {
                            // The pause icon marks the button's stop role; the stop branch
                            // restores xylophone_recording.
                            imageView.setImageResource(R.drawable.xylophone_pause);
                        }
                        Chronometer chronometer4 = xylophoneActivity.timer;
                        if (chronometer4 != null) {
                            chronometer4.setVisibility(0);
                        }
                        Chronometer chronometer5 = xylophoneActivity.timer;
                        if (chronometer5 != null) {
                            chronometer5.start();
                            return;
                        }
                        return;
                    } else if (PermissionChecker.checkPermission(xylophoneActivity.getApplicationContext(), "android.permission.RECORD_AUDIO") != 0 && PermissionChecker.checkPermission(xylophoneActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        if (sdkInt >= 33) {
                            // On API 33 and later the request names READ_MEDIA_AUDIO, matching the
                            // check stored in pendingCount.
                            xylophoneActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO"}, 1);
                            return;
                        } else {
                            xylophoneActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                            return;
                        }
                    } else if (PermissionChecker.checkPermission(xylophoneActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        if (sdkInt >= 33) {
                            xylophoneActivity.requestPermissions(new String[]{"android.permission.READ_MEDIA_AUDIO"}, 1);
                            return;
                        } else {
                            xylophoneActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                            return;
                        }
                    } else if (PermissionChecker.checkPermission(xylophoneActivity.getApplicationContext(), "android.permission.RECORD_AUDIO") != 0) {
                        // Only the microphone permission is missing here, so only it is requested.
                        xylophoneActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
                        return;
                    } else {
                        return;
                    }
                } else {
                    // This branch runs only while isRecording is true. The recorder is stopped
                    // before the save dialog opens, so the file at recordFileName is closed when
                    // the user saves or cancels.
                    boolean recording = xylophoneActivity.isRecording;
                    if (recording) {
                        boolean stopFailed = false;
                        MediaRecorder mediaRecorder = xylophoneActivity.recorder;
                        if (mediaRecorder != null) {
                            // If stop() throws (too little was recorded), the catch still resets,
                            // releases and clears the recorder, and the broken file is dropped
                            // below without a save dialog. isRecording is cleared either way, so
                            // the next tap takes the start branch again.
                            try {
                                mediaRecorder.stop();
                                MediaRecorder mediaRecorder9 = xylophoneActivity.recorder;
                                if (mediaRecorder9 != null) {
                                    mediaRecorder9.reset();
                                }
                                MediaRecorder mediaRecorder10 = xylophoneActivity.recorder;
                                if (mediaRecorder10 != null) {
                                    mediaRecorder10.release();
                                }
                                xylophoneActivity.recorder = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                                mediaRecorder.reset();
                                mediaRecorder.release();
                                xylophoneActivity.recorder = null;
                                stopFailed = true;
                            }
                            xylophoneActivity.isRecording = false;
                        }
                        // The idle layout is restored before stopFailed is checked, so a failed
                        // stop and a successful one leave the same controls on screen.
                        Chronometer chronometer6 = xylophoneActivity.timer;
                        if (chronometer6 != null) {
                            chronometer6.stop();
                        }
                        Chronometer chronometer7 = xylophoneActivity.timer;
                        if (chronometer7 != null) {
                            chronometer7.setVisibility(4);
                        }
                        View idleView = xylophoneActivity.progressView;
                        if (idleView != null) {
                            idleView.setVisibility(0);
                        }
                        ImageView imageView2 = xylophoneActivity.recordButton;
                        if (imageView2 != null) {
                            imageView2.setImageResource(R.drawable.xylophone_recording);
                        }
                        if (stopFailed) {
                            new File(xylophoneActivity.recordFileName).delete();
                            Toast.makeText(xylophoneActivity, "Recording failed", 0).show();
                            return;
                        }
                    }
                    // A new Dialog is made on every stop and stored in dialog, which is the
                    // one the default case dismisses.
                    Dialog dialog = new Dialog(xylophoneActivity);
                    xylophoneActivity.dialog = dialog;
                    // The layout must be set before the findViewById calls below, which search
                    // only this dialog's content.
                    dialog.setContentView(R.layout.save_record);
                    Dialog dialog2 = xylophoneActivity.dialog;
                    if (dialog2 != null) {
                        // Touches outside do not close the dialog, so a stray tap cannot skip the
                        // choice between its cancel and save buttons.
                        dialog2.setCanceledOnTouchOutside(false);
                    }
                    Dialog dialog3 = xylophoneActivity.dialog;
                    if (dialog3 != null) {
                        Window window = dialog3.getWindow();
                        if (window != null) {
                            // A ColorDrawable of 0 is fully transparent, so the window adds no
                            // background of its own behind the layout.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                    }
                    Dialog dialog4 = xylophoneActivity.dialog;
                    if (dialog4 != null) {
                        dialog4.show();
                    }
                    Dialog dialog5 = xylophoneActivity.dialog;
                    RelativeLayout cancelButton;
                    if (dialog5 != null) {
                        // Each lookup runs only when dialog is set; a view that is not found
                        // leaves its listener unset further down.
                        cancelButton = (RelativeLayout) dialog5.findViewById(R.id.cancel);
                    } else {
                        cancelButton = null;
                    }
                    Dialog dialog6 = xylophoneActivity.dialog;
                    RelativeLayout saveButton;
                    if (dialog6 != null) {
                        saveButton = (RelativeLayout) dialog6.findViewById(R.id.save_record);
                    } else {
                        saveButton = null;
                    }
                    Dialog dialog7 = xylophoneActivity.dialog;
                    if (dialog7 != null) {
                        nameInput = (EditText) dialog7.findViewById(R.id.recording_name);
                    }
                    if (nameInput != null) {
                        // The field is prefilled with recordFilePath, which lacks the folder and
                        // the .mp3 suffix that recordFileName adds.
                        nameInput.setText(xylophoneActivity.recordFilePath);
                    }
                    if (cancelButton != null) {
                        // Action 14 has no case of its own and falls to default, which deletes the
                        // unsaved file and dismisses dialog.
                        cancelButton.setOnClickListener(new XylophoneClickListener(xylophoneActivity, 14));
                    }
                    if (saveButton != null) {
                        // Saving is left to RecordingActionListener with action 10, which is given
                        // the name field.
                        saveButton.setOnClickListener(new RecordingActionListener(xylophoneActivity, 10, nameInput));
                        return;
                    }
                    return;
                }
            case 5:
                View keyView2 = xylophoneActivity.noteButton2;
                if (keyView2 != null) {
                    keyView2.startAnimation(xylophoneActivity.keyAnimation);
                }
                SoundPool soundPool3 = xylophoneActivity.soundPool;
                if (soundPool3 != null) {
                    Integer soundId2 = xylophoneActivity.soundId2;
                    NullChecks.checkNotNull(soundId2);
                    soundPool3.play(soundId2.intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
                    return;
                }
                return;
            case 6:
                View keyView3 = xylophoneActivity.noteButton3;
                if (keyView3 != null) {
                    keyView3.startAnimation(xylophoneActivity.keyAnimation);
                }
                SoundPool soundPool4 = xylophoneActivity.soundPool;
                if (soundPool4 != null) {
                    Integer soundId3 = xylophoneActivity.soundId3;
                    NullChecks.checkNotNull(soundId3);
                    soundPool4.play(soundId3.intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
                    return;
                }
                return;
            case 7:
                View keyView4 = xylophoneActivity.noteButton4;
                if (keyView4 != null) {
                    keyView4.startAnimation(xylophoneActivity.keyAnimation);
                }
                SoundPool soundPool5 = xylophoneActivity.soundPool;
                if (soundPool5 != null) {
                    Integer soundId4 = xylophoneActivity.soundId4;
                    NullChecks.checkNotNull(soundId4);
                    soundPool5.play(soundId4.intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
                    return;
                }
                return;
            case 8:
                View keyView5 = xylophoneActivity.noteButton5;
                if (keyView5 != null) {
                    keyView5.startAnimation(xylophoneActivity.keyAnimation);
                }
                SoundPool soundPool6 = xylophoneActivity.soundPool;
                if (soundPool6 != null) {
                    Integer soundId5 = xylophoneActivity.soundId5;
                    NullChecks.checkNotNull(soundId5);
                    soundPool6.play(soundId5.intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
                    return;
                }
                return;
            case 9:
                View keyView6 = xylophoneActivity.noteButton6;
                if (keyView6 != null) {
                    keyView6.startAnimation(xylophoneActivity.keyAnimation);
                }
                SoundPool soundPool7 = xylophoneActivity.soundPool;
                if (soundPool7 != null) {
                    Integer soundId6 = xylophoneActivity.soundId6;
                    NullChecks.checkNotNull(soundId6);
                    soundPool7.play(soundId6.intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
                    return;
                }
                return;
            case 10:
                View keyView7 = xylophoneActivity.noteButton7;
                if (keyView7 != null) {
                    keyView7.startAnimation(xylophoneActivity.keyAnimation);
                }
                SoundPool soundPool8 = xylophoneActivity.soundPool;
                if (soundPool8 != null) {
                    Integer soundId7 = xylophoneActivity.soundId7;
                    NullChecks.checkNotNull(soundId7);
                    soundPool8.play(soundId7.intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
                    return;
                }
                return;
            case 11:
                View keyView8 = xylophoneActivity.noteButton8;
                if (keyView8 != null) {
                    keyView8.startAnimation(xylophoneActivity.keyAnimation);
                }
                SoundPool soundPool9 = xylophoneActivity.soundPool;
                if (soundPool9 != null) {
                    Integer soundId8 = xylophoneActivity.soundId8;
                    NullChecks.checkNotNull(soundId8);
                    soundPool9.play(soundId8.intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
                    return;
                }
                return;
            case 12:
                SharedPreferences sharedPreferences = xylophoneActivity.preferences;
                NullChecks.checkNotNull(sharedPreferences);
                // install_time defaults to 0 when absent, and AppUtils.secondsSince's result for it is compared
                // with adThresholdMillis. XylophoneAdCallback overwrites install_time with the current
                // time on an ad click or dismissal. After an ad, the stored value is therefore the
                // time of that interaction.
                if (AppUtils.secondsSince(sharedPreferences.getLong("install_time", 0), TimeUnit.MILLISECONDS) >= xylophoneActivity.adThresholdMillis) {
                    // finishWithAd() belongs to the activity; below the threshold the screen
                    // closes with finish() and no ad.
                    xylophoneActivity.finishWithAd();
                    return;
                } else {
                    xylophoneActivity.finish();
                    return;
                }
            case 13:
                // Builds the same folder that the record button writes to, with a trailing slash,
                // and tries to create it if missing so the count below has a directory to list.
                if (Build.VERSION.SDK_INT >= 29) {
                    xylophoneActivity.outputFile = new File(xylophoneActivity.getExternalFilesDir((String) null) + "/Xylophone_recordings/");
                } else {
                    xylophoneActivity.outputFile = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Xylophone_recordings/"));
                }
                File file3 = xylophoneActivity.outputFile;
                NullChecks.checkNotNull(file3);
                if (!file3.exists()) {
                    File file4 = xylophoneActivity.outputFile;
                    if (file4 != null) {
                        file4.mkdir();
                    }
                }
                File file5 = xylophoneActivity.outputFile;
                if (file5 != null) {
                    // listFiles() returns null when the path is not a readable directory; that
                    // case counts as 0 entries, the same as an empty folder.
                    files = file5.listFiles();
                }
                Integer fileCount;
                if (files != null) {
                    // The count covers every entry in the folder, directories included, not only
                    // .mp3 files.
                    fileCount = Integer.valueOf(files.length);
                } else {
                    fileCount = 0;
                }
                // With no entries the list opens straight away without an ad check, so an ad is
                // only considered when the folder holds something. Example: an empty folder gives
                // fileCount 0 and goes to Xylophone_RecordList here.
                if (fileCount != null && fileCount.intValue() == 0) {
                    xylophoneActivity.startActivity(new Intent(xylophoneActivity.getApplicationContext(), Xylophone_RecordList.class));
                    return;
                }
                SharedPreferences sharedPreferences2 = xylophoneActivity.preferences;
                NullChecks.checkNotNull(sharedPreferences2);
                if (AppUtils.secondsSince(sharedPreferences2.getLong("install_time", 0), TimeUnit.MILLISECONDS) >= xylophoneActivity.adThresholdMillis) {
                    // The load starts now and the decision is made 6000 ms later by
                    // InterstitialRunnable with mode 1, which shows the ad if it has loaded and
                    // otherwise opens the list. An ad that loads after 2 seconds still waits the
                    // full 6 seconds.
                    xylophoneActivity.loadInterstitialAd();
                    // The dialog cannot be cancelled and is dismissed by InterstitialRunnable,
                    // unless the activity is destroyed first.
                    ProgressDialog progressDialog = new ProgressDialog(xylophoneActivity);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("loading...");
                    progressDialog.show();
                    // new Handler() uses the looper of the thread running onClick, so the runnable
                    // comes back on that same thread.
                    new Handler().postDelayed(new InterstitialRunnable(xylophoneActivity, progressDialog, 1), 6000);
                    return;
                }
                // Below the threshold the list opens directly, with no loading dialog and no ad.
                xylophoneActivity.startActivity(new Intent(xylophoneActivity.getApplicationContext(), Xylophone_RecordList.class));
                return;
            default:
                // The save dialog was cancelled: drop the unsaved recording
                if (xylophoneActivity.recordFileName != null && (xylophoneActivity.tempFile = new File(String.valueOf(xylophoneActivity.recordFileName))).exists()) {
                    File savedFile = xylophoneActivity.tempFile;
                    if (savedFile != null) {
                        savedFile.delete();
                    }
                }
                // Dismisses whichever dialog the stop branch stored last, after the file has been
                // removed.
                Dialog dialog8 = xylophoneActivity.dialog;
                if (dialog8 != null) {
                    dialog8.dismiss();
                    return;
                }
                return;
        }
    }
}
