/*
 * Handles the drum kit screen's button clicks, one instance per button, with the constructor's
 * mode choosing the action. The actions are exit (through an ad once an install-age threshold is
 * met), closing or toggling the navigation drawer, starting and stopping a recording, opening the
 * recordings list (optionally behind an interstitial shown by AdShowRunnable), opening the rate
 * screen, and discarding an unsaved recording. Every action works through the shared DrumKit
 * activity and its fields: recorder, isRecording, chronometer, recording names, preferences and
 * save dialog. So the record toggle, the drawer toggle and the discard action depend on one
 * another through that state.
 */
package app.ads;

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
import com.music.instruments.chords.editing.recording.Drum_Kit_RecordList;
import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.RateActivity;
import com.music.instruments.chords.editing.recording.drum_kit.DrumKit;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import androidx.core.content.PermissionChecker;
import app.playback.RecordingActionListener;
import strings.FileNames;
import util.NullChecks;

public final class DrumKitClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0 exit, 1 close drawer, 2 record toggle, 3 recordings list, 4
     * rate screen, 5 drawer toggle. Any other value, such as the 6 given to the save dialog's
     * cancel button, discards the recording.
     */
    public final int mode;

    /**
     * Activity whose views, recorder, file names and preferences the actions read and change.
     */
    public final DrumKit kit;

    @Override
    public final void onClick(View view) {
        // Filled only by mode 3, with the listing of the recordings directory.
        File[] files = null;
        switch (mode) {
            case 0: {
                SharedPreferences sharedPreferences = kit.preferences;
                NullChecks.requireNonNull(sharedPreferences);
                // install_time defaults to 0 when it was never stored. The value
                // AppUtils.secondsSince derives from it is compared with kit.minInstallTime. Only
                // at or above that threshold does exit go through exitWithAd; below it the
                // activity finishes at once.
                if (AppUtils.secondsSince(sharedPreferences.getLong("install_time", 0L), TimeUnit.MILLISECONDS) >= kit.minInstallTime) {
                    kit.exitWithAd();
                    return;
                } else {
                    kit.finish();
                    return;
                }
            }
            case 1: {
                DrawerLayout drawerLayout = kit.drawerLayout;
                NullChecks.requireNonNull(drawerLayout);
                // Only closes the drawer, so a click while it is closed does nothing; mode 5 is
                // the one that also opens it.
                if (drawerLayout.isOpen()) {
                    DrawerLayout drawerLayout1 = kit.drawerLayout;
                    if (drawerLayout1 != null) {
                        drawerLayout1.close();
                    }
                }
                return;
            }
            case 2: {
                // When idle, a click checks permissions and then starts recording or requests the
                // missing permissions, and returns either way. When recording, it stops and then
                // opens the save dialog, or says the recording failed if stop() threw. So the save
                // dialog is reached only from the stop path.
                boolean recording = kit.isRecording;
                if (!recording) {
                    int sdk = Build.VERSION.SDK_INT;
                    // Storage access is checked through media audio permission on newer releases
                    if (sdk >= 33) {
                        kit.storagePermission = PermissionChecker.check(kit.getApplicationContext(), "android.permission.READ_MEDIA_AUDIO");
                    } else {
                        kit.storagePermission = PermissionChecker.check(kit.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    int audioPermission = PermissionChecker.check(kit.getApplicationContext(), "android.permission.RECORD_AUDIO");
                    // PermissionChecker results are compared with 0, which this code treats as
                    // granted. Recording starts only when both the storage result kept in
                    // kit.storagePermission and the audio result pass.
                    if (kit.storagePermission == 0 && audioPermission == 0) {
                        kit.chronometer = (Chronometer) kit.findViewById(R.id.cmTimer);
                        // Below API 29 recordings go under the shared external storage root, and
                        // from 29 on under the app's own external files directory, both in a
                        // Drumkit_recordings subfolder. recordingPath keeps the base name from
                        // FileNames.build (Drumkit_ plus a yyyy_MM_dd_HH_mm_ss timestamp).
                        // recordingName is built by Helpers.concat from the directory prefix, that
                        // base name and .mp3, and is the file the recorder writes.
                        if (sdk < 29) {
                            Date date = new Date();
                            String format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Long.valueOf(date.getTime()));
                            kit.folder = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Drumkit_recordings"));
                            kit.recordingPath = FileNames.build("Drumkit_", format);
                            StringBuilder sb = new StringBuilder();
                            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                            sb.append("/Drumkit_recordings/");
                            kit.recordingName = Helpers.concat(sb, kit.recordingPath, ".mp3");
                        } else {
                            Date date2 = new Date();
                            String format2 = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Long.valueOf(date2.getTime()));
                            kit.folder = new File(kit.getExternalFilesDir(null) + "/Drumkit_recordings");
                            kit.recordingPath = FileNames.build("Drumkit_", format2);
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(kit.getExternalFilesDir(null));
                            sb2.append("/Drumkit_recordings/");
                            kit.recordingName = Helpers.concat(sb2, kit.recordingPath, ".mp3");
                        }
                        File file = kit.folder;
                        if (file == null) {
                            NullChecks.fail("folder");
                            throw null;
                        }
                        // mkdirs also creates missing parent directories; its boolean result is
                        // not checked.
                        if (!file.exists()) {
                            File file2 = kit.folder;
                            if (file2 == null) {
                                NullChecks.fail("folder");
                                throw null;
                            }
                            file2.mkdirs();
                        }
                        (kit.recorder = new MediaRecorder()).setAudioSource(5);
                        MediaRecorder mediaRecorder2 = kit.recorder;
                        if (mediaRecorder2 != null) {
                            mediaRecorder2.setOutputFormat(6);
                        }
                        MediaRecorder mediaRecorder3 = kit.recorder;
                        if (mediaRecorder3 != null) {
                            mediaRecorder3.setAudioEncoder(3);
                        }
                        MediaRecorder mediaRecorder4 = kit.recorder;
                        if (mediaRecorder4 != null) {
                            mediaRecorder4.setAudioEncodingBitRate(256000);
                        }
                        MediaRecorder mediaRecorder5 = kit.recorder;
                        if (mediaRecorder5 != null) {
                            mediaRecorder5.setAudioSamplingRate(44100);
                        }
                        MediaRecorder mediaRecorder6 = kit.recorder;
                        if (mediaRecorder6 != null) {
                            mediaRecorder6.setOutputFile(kit.recordingName);
                        }
                        try {
                            MediaRecorder mediaRecorder7 = kit.recorder;
                            if (mediaRecorder7 != null) {
                                mediaRecorder7.prepare();
                            }
                        } catch (Exception unused) {
                            Log.e("TAG", "prepare() failed");
                            // Nothing records: free the recorder, say so and stay idle.
                            kit.recorder.release();
                            kit.recorder = null;
                            Toast.makeText(kit, "Recording failed", 0).show();
                            return;
                        }
                        // isRecording is set only after start() returns, so a throw here leaves
                        // the kit idle after the same release as a prepare() failure.
                        try {
                            MediaRecorder mediaRecorder8 = kit.recorder;
                            if (mediaRecorder8 != null) {
                                mediaRecorder8.start();
                            }
                            kit.isRecording = true;
                        } catch (Exception e) {
                            Log.e("TAG", "Timeoutexception");
                            kit.recorder.release();
                            kit.recorder = null;
                            Toast.makeText(kit, "Recording failed", 0).show();
                            return;
                        }
                        Toast.makeText(kit, "Recording started...", 0).show();
                        Chronometer chronometer = kit.chronometer;
                        if (chronometer != null) {
                            chronometer.setOnChronometerTickListener(kit);
                        }
                        // Both branches end with elapsedMillis at 0 and the base at the current
                        // elapsedRealtime, so the display starts from zero. For example, a
                        // leftover elapsedMillis of 5000 is reset to 0 first rather than added to
                        // the base.
                        if (kit.elapsedMillis == 0L) {
                            Chronometer chronometer2 = kit.chronometer;
                            if (chronometer2 != null) {
                                chronometer2.setBase(SystemClock.elapsedRealtime() + kit.elapsedMillis);
                            }
                        } else {
                            kit.elapsedMillis = 0L;
                            Chronometer chronometer3 = kit.chronometer;
                            if (chronometer3 != null) {
                                chronometer3.setBase(SystemClock.elapsedRealtime() + kit.elapsedMillis);
                            }
                        }
                        // While recording, the progress view is hidden, the button shows the pause
                        // image, and the chronometer is shown and started; the stop path reverses
                        // each of these.
                        View view2 = kit.progressAnimation;
                        if (view2 != null) {
                            view2.setVisibility(4);
                        }
                        ImageView imageView = kit.recordButton;
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.piano_pause);
                        }
                        Chronometer chronometer4 = kit.chronometer;
                        if (chronometer4 != null) {
                            chronometer4.setVisibility(0);
                        }
                        Chronometer chronometer5 = kit.chronometer;
                        if (chronometer5 != null) {
                            chronometer5.start();
                        }
                    } else if (PermissionChecker.check(kit.getApplicationContext(), "android.permission.RECORD_AUDIO") != 0
                            && PermissionChecker.check(kit.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        if (sdk >= 33) {
                            kit.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO"}, 1);
                        } else {
                            kit.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                        }
                    } else if (PermissionChecker.check(kit.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        if (sdk >= 33) {
                            kit.requestPermissions(new String[]{"android.permission.READ_MEDIA_AUDIO"}, 1);
                        } else {
                            kit.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                        }
                    } else if (PermissionChecker.check(kit.getApplicationContext(), "android.permission.RECORD_AUDIO") != 0) {
                        kit.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
                    }
                    return;
                }
                if (recording) {
                    boolean stopFailed = false;
                    // In both outcomes the recorder is released and the field cleared, so the next
                    // start builds a new one.
                    MediaRecorder mediaRecorder9 = kit.recorder;
                    if (mediaRecorder9 != null) {
                        try {
                            mediaRecorder9.stop();
                            MediaRecorder mediaRecorder10 = kit.recorder;
                            if (mediaRecorder10 != null) {
                                mediaRecorder10.reset();
                            }
                            MediaRecorder mediaRecorder11 = kit.recorder;
                            if (mediaRecorder11 != null) {
                                mediaRecorder11.release();
                            }
                            kit.recorder = null;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            // stop() throws when too little was recorded: the recorder is freed
                            // all the same, and the broken file is dropped below.
                            mediaRecorder9.reset();
                            mediaRecorder9.release();
                            kit.recorder = null;
                            stopFailed = true;
                        }
                        // isRecording returns to false only inside this block, that is, only when
                        // a recorder was present.
                        kit.isRecording = false;
                    }
                    Chronometer chronometer6 = kit.chronometer;
                    if (chronometer6 != null) {
                        chronometer6.stop();
                    }
                    Chronometer chronometer7 = kit.chronometer;
                    if (chronometer7 != null) {
                        chronometer7.setVisibility(4);
                    }
                    View view3 = kit.progressAnimation;
                    if (view3 != null) {
                        view3.setVisibility(0);
                    }
                    ImageView imageView2 = kit.recordButton;
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.piano_recording);
                    }
                    if (stopFailed) {
                        // recordingName still holds the full path built when recording started, so
                        // this removes exactly the file that was being written.
                        new File(kit.recordingName).delete();
                        Toast.makeText(kit, "Recording failed", 0).show();
                        return;
                    }
                }
                // Ask for a name to save the recording under
                (kit.loadingDialog = new Dialog(kit)).setContentView(R.layout.save_record);
                Dialog dialog2 = kit.loadingDialog;
                if (dialog2 != null) {
                    // Touching outside the dialog does not dismiss it.
                    dialog2.setCanceledOnTouchOutside(false);
                }
                Dialog dialog3 = kit.loadingDialog;
                if (dialog3 != null) {
                    Window window = dialog3.getWindow();
                    if (window != null) {
                        // ColorDrawable(0) is fully transparent, so only the layout's own
                        // background shows.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }
                }
                Dialog dialog5 = kit.loadingDialog;
                if (dialog5 != null) {
                    dialog5.show();
                }
                Dialog dialog6 = kit.loadingDialog;
                RelativeLayout relativeLayout = dialog6 != null ? (RelativeLayout) dialog6.findViewById(R.id.cancel) : null;
                Dialog dialog7 = kit.loadingDialog;
                RelativeLayout relativeLayout2 = dialog7 != null ? (RelativeLayout) dialog7.findViewById(R.id.save_record) : null;
                Dialog dialog8 = kit.loadingDialog;
                final EditText editText = dialog8 != null ? (EditText) dialog8.findViewById(R.id.recording_name) : null;
                if (editText != null) {
                    // The name field is prefilled with recordingPath, the generated base name
                    // without directory or .mp3.
                    editText.setText(kit.recordingPath);
                }
                if (relativeLayout != null) {
                    // Cancel gets mode 6, which falls to the default branch and deletes the
                    // unsaved file. Save passes the name field to RecordingActionListener with
                    // mode 6.
                    relativeLayout.setOnClickListener(new DrumKitClickListener(kit, 6));
                }
                if (relativeLayout2 != null) {
                    relativeLayout2.setOnClickListener(new RecordingActionListener(kit, 6, editText));
                    return;
                }
                return;
            }
            case 3: {
                DrumKit drumKit = kit;
                // Uses the same choice of directory by API level as the recording path, so the
                // listing covers the folder that recordings were written to. mkdir creates only
                // the last directory level.
                if (Build.VERSION.SDK_INT >= 29) {
                    drumKit.outputDir = new File(drumKit.getExternalFilesDir(null) + "/Drumkit_recordings/");
                } else {
                    drumKit.outputDir = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Drumkit_recordings/"));
                }
                File file5 = drumKit.outputDir;
                NullChecks.requireNonNull(file5);
                if (!file5.exists()) {
                    File file6 = drumKit.outputDir;
                    if (file6 != null) {
                        file6.mkdir();
                    }
                }
                File file7 = drumKit.outputDir;
                if (file7 != null) {
                    files = file7.listFiles();
                }
                // listFiles() returns null when the directory cannot be listed, which counts as 0
                // files. With no recordings the list opens directly, with no ad.
                Integer valueOf = files != null ? Integer.valueOf((int) files.length) : 0;
                if (valueOf == null || valueOf.intValue() != 0) {
                    SharedPreferences sharedPreferences2 = kit.preferences;
                    NullChecks.requireNonNull(sharedPreferences2);
                    // With recordings present and the install-age threshold met, the ad starts
                    // loading and a progress dialog that cannot be cancelled covers the wait.
                    // AdShowRunnable mode 1 then runs 6000 ms later to show the ad or open the
                    // list. Below the threshold the list opens at once.
                    if (AppUtils.secondsSince(sharedPreferences2.getLong("install_time", 0L), TimeUnit.MILLISECONDS) >= kit.minInstallTime) {
                        kit.loadInterstitialAd();
                        ProgressDialog progressDialog = new ProgressDialog(kit);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("loading...");
                        progressDialog.show();
                        new Handler().postDelayed(new AdShowRunnable(kit, progressDialog, 1), 6000L);
                        return;
                    }
                    kit.startActivity(new Intent(kit.getApplicationContext(), Drum_Kit_RecordList.class));
                    return;
                }
                kit.startActivity(new Intent(kit.getApplicationContext(), Drum_Kit_RecordList.class));
                return;
            }
            case 4: {
                DrumKit drumKit2 = kit;
                drumKit2.startActivity(new Intent(kit.getApplicationContext(), RateActivity.class));
                return;
            }
            case 5: {
                // Opening or closing the drawer first ends a running recording through
                // kit.stopRecording().
                if (kit.isRecording) {
                    kit.stopRecording();
                }
                DrawerLayout drawerLayout2 = kit.drawerLayout;
                // The drawer must be set before this click; unlike the open and close calls, this
                // read is not guarded by a null branch.
                NullChecks.requireNonNull(drawerLayout2);
                if (!drawerLayout2.isOpen()) {
                    DrawerLayout drawerLayout3 = kit.drawerLayout;
                    if (drawerLayout3 != null) {
                        drawerLayout3.open();
                        return;
                    }
                    return;
                }
                DrawerLayout drawerLayout4 = kit.drawerLayout;
                if (drawerLayout4 != null) {
                    drawerLayout4.close();
                    return;
                }
                return;
            }
            default: {
                // Discard the unsaved recording
                if (kit.recordingName != null && (kit.deleteTarget = new File(String.valueOf(kit.recordingName))).exists()) {
                    File file9 = kit.deleteTarget;
                    if (file9 != null) {
                        file9.delete();
                    }
                }
                Dialog dialog9 = kit.loadingDialog;
                if (dialog9 != null) {
                    dialog9.dismiss();
                    return;
                }
                return;
            }
        }
    }

    /**
     * One instance per button; mode is fixed for the listener's lifetime.
     */
    public DrumKitClickListener(DrumKit kit, int mode) {
        this.mode = mode;
        this.kit = kit;
    }
}
