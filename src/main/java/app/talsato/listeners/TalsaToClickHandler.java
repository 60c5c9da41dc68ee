/*
 * Handles the drum machine screen's clicks in one listener, with action picking the behaviour:
 * leave the screen, start or stop a recording and offer a save dialog, open the recordings list,
 * open the rate screen, toggle or close the drawer, or discard an unsaved recording. It keeps no
 * state of its own; it reads and writes fields on TalsaToActivity such as recorder, isRecording,
 * recordingName, recordingTimer and progressDialog, so a recording started by one click is stopped
 * and then saved or discarded by later clicks. The recording flow runs start, then stop, then
 * either save through RecordingActionListener or cancel through this class with action 6. The ad
 * paths hand off to AdNavigationTask after a fixed delay.
 */
package app.talsato.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import app.playback.RecordingActionListener;

import app.util.AppUtils;
import com.music.instruments.chords.editing.recording.TalsaTo_RecordList;
import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.RateActivity;
import com.music.instruments.chords.editing.recording.drum_machine.TalsaToActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import util.NullChecks;
import strings.FileNames;
import androidx.core.content.PermissionChecker;

// Click handler shared by the drum machine screen's buttons; action selects which button it serves.
public final class TalsaToClickHandler implements View.OnClickListener {

    /**
     * The screen whose fields this handler reads and changes; all state lives there, so several
     * handler instances with different actions act on the same recording.
     */
    public final TalsaToActivity activity;
    /**
     * Picks the branch in onClick: 0 exit, 1 record toggle, 2 recordings list, 3 rate, 4 drawer
     * toggle, 5 drawer close; any other value, such as 6 from the save dialog's cancel button,
     * discards the recording.
     */
    public final int action;

    public TalsaToClickHandler(TalsaToActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                TalsaToActivity drum_machineactivity = activity;
                SharedPreferences p = drum_machineactivity.preferences;
                NullChecks.checkNotNull(p);
                // A missing install_time reads as 0; AppUtils.secondsSince turns the stamp into an
                // age that is compared with installAgeThreshold, so exitWithAd runs only when the
                // age is at or above the threshold and a smaller age just finishes the activity.
                long diff = p.getLong("install_time", 0L);
                long min = AppUtils.secondsSince(diff, TimeUnit.MILLISECONDS);
                long min1 = activity.installAgeThreshold;
                if (min >= min1) {
                    activity.exitWithAd();
                } else {
                    activity.finish();
                }
                break;

            case 1: {
                // isRecording decides the whole click: false tries to start a new recording, true
                // stops the running one and opens the save dialog.
                boolean check = activity.isRecording;
                if(!check){
                    // From API 33 the storage check uses READ_MEDIA_AUDIO, below it
                    // WRITE_EXTERNAL_STORAGE.
                    if(Build.VERSION.SDK_INT >= 33){
                        activity.storagePermission = PermissionChecker.check(activity.getApplicationContext(),
                                "android.permission.READ_MEDIA_AUDIO");
                    }else{
                        activity.storagePermission = PermissionChecker.check(activity.getApplicationContext(),
                                "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    // Both the storage result and this one must be 0 for recording to start;
                    // otherwise one of the request branches below runs instead.
                    int recordAudioPermission = PermissionChecker.check(activity.getApplicationContext(),
                            "android.permission.RECORD_AUDIO");
                    boolean isPermissionGranted = (activity.storagePermission == 0 &&
                            recordAudioPermission == 0);

                    if(isPermissionGranted){
                        // The timer view is looked up on every start; the later steps and the stop
                        // branch read it back from recordingTimer.
                        activity.recordingTimer = (Chronometer)activity.findViewById(R.id.cmTimer);
                        // Below API 29 the folder is under the external storage root, from 29
                        // under getExternalFilesDir(null); both branches build
                        // folder/TalsaTo_recordings, a recordingPath from FileNames.nameFor with
                        // prefix TalsaTo_ and a timestamp in yyyy_MM_dd_HH_mm_ss form, and
                        // recordingName as folder path plus recordingPath plus .mp3.
                        if(Build.VERSION.SDK_INT < 29){
                            java.util.Date date = new java.util.Date();
                            java.text.SimpleDateFormat simpleDateFormat2 =
                                    new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                            String dateString = simpleDateFormat2.format(date.getTime());
                            activity.folder = new File(AppUtils.externalStoragePath(
                                    new StringBuilder(), "/TalsaTo_recordings"));
                            activity.recordingPath = FileNames.nameFor("TalsaTo_", dateString);
                            StringBuilder sb = new StringBuilder();
                            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                            sb.append("/TalsaTo_recordings/");
                            // recordingName is the full path given to setOutputFile and later
                            // deleted on cancel or on a failed stop; recordingPath alone is the
                            // bare name prefilled in the save dialog.
                            activity.recordingName = sb + activity.recordingPath + ".mp3";
                        }else{
                            java.util.Date date1 = new java.util.Date();
                            java.text.SimpleDateFormat simpleDateFormat21 =
                                    new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                            String dateString1 = simpleDateFormat21.format(date1.getTime());
                            activity.folder = new File(activity.getExternalFilesDir(null) +
                                    "/TalsaTo_recordings");
                            activity.recordingPath = FileNames.nameFor("TalsaTo_", dateString1);
                            StringBuilder sb1 = new StringBuilder();
                            sb1.append(activity.getExternalFilesDir(null));
                            sb1.append("/TalsaTo_recordings/");
                            activity.recordingName = sb1 + activity.recordingPath + ".mp3";
                        }

                        File folder = activity.folder;
                        if (folder == null) {
                            NullChecks.missing("folder");
                            throw null;
                        }
                        // mkdirs also creates any missing parent directories of the recordings
                        // folder.
                        if (!folder.exists()) {
                            File folder1 = activity.folder;
                            if (folder1 == null) {
                                NullChecks.missing("folder");
                                throw null;
                            }
                            folder1.mkdirs();
                        }

                        // MediaRecorder needs this call order: audio source before output format,
                        // output format before encoder and output file, and prepare() before
                        // start(); moving these setters around makes the recorder throw
                        // IllegalStateException. The settings ask for AAC at 256000 bits per
                        // second and 44100 Hz.
                        MediaRecorder mediaRecorder = new MediaRecorder();
                        activity.recorder = mediaRecorder;
                        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                        MediaRecorder medr1 = activity.recorder;
                        if (medr1 != null) {
                            medr1.setOutputFormat(6);
                        }
                        MediaRecorder medr2 = activity.recorder;
                        if (medr2 != null) {
                            medr2.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                        }
                        MediaRecorder medr3 = activity.recorder;
                        if(medr3 != null){
                            medr3.setAudioEncodingBitRate(256000);
                        }
                        MediaRecorder medr4 = activity.recorder;
                        if(medr4 != null){
                            medr4.setAudioSamplingRate(44100);
                        }
                        MediaRecorder medr5 = activity.recorder;
                        if(medr5 != null){
                            medr5.setOutputFile(activity.recordingName);
                        }
                        // On a prepare failure the break leaves the switch before isRecording is
                        // set, so the screen stays idle and the next click starts over from
                        // scratch.
                        try {
                            MediaRecorder med6 = activity.recorder;
                            if(med6 != null){
                                med6.prepare();
                            }
                        } catch (Exception e) {
                            Log.e("TAG", "prepare() failed");
                            // Nothing records: free the recorder, say so and stay idle.
                            activity.recorder.release();
                            activity.recorder = null;
                            Toast.makeText(activity, "Recording failed", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        try {
                            MediaRecorder med7 = activity.recorder;
                            if(med7 != null){
                                med7.start();
                            }
                            // isRecording is set only after start() returns, so a failed start
                            // leaves it false.
                            activity.isRecording = true;
                        } catch (Exception e) {
                            Log.e("TAG", "Timeoutexception");
                            activity.recorder.release();
                            activity.recorder = null;
                            Toast.makeText(activity, "Recording failed", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        Toast.makeText(activity, "Recording started...", Toast.LENGTH_SHORT).show();
                        Chronometer chronometer = activity.recordingTimer;
                        if (chronometer != null) {
                            // The activity itself receives the timer's tick callbacks.
                            chronometer.setOnChronometerTickListener(activity);
                        }
                        // Both branches end with elapsedMillis at 0 and the base at the current
                        // elapsedRealtime, so the timer always counts from zero; a leftover
                        // elapsedMillis of 5000, for example, is cleared first rather than added
                        // to the base.
                        if(activity.elapsedMillis == 0){
                            Chronometer chronometer1 = activity.recordingTimer;
                            if(chronometer1 != null){
                                chronometer1.setBase(SystemClock.elapsedRealtime() + activity.elapsedMillis);
                            }
                        }else{
                            activity.elapsedMillis = 0;
                            Chronometer chronometer2 = activity.recordingTimer;
                            if(chronometer2 != null){
                                chronometer2.setBase(SystemClock.elapsedRealtime() + activity.elapsedMillis);
                            }
                        }
                        // Swaps the idle look for the recording look: loading animation hidden,
                        // pause icon, timer shown and started; the stop branch below reverses each
                        // of these.
                        View view2 = activity.loadingAnimation;
                        if(view2 != null){
                            view2.setVisibility(View.INVISIBLE);
                        }
                        ImageView imageView = activity.recordIcon;
                        if(imageView != null){
                            imageView.setImageResource(R.drawable.piano_pause);
                        }
                        Chronometer chronometer3 = activity.recordingTimer;
                        if(chronometer3 != null){
                            chronometer3.setVisibility(View.VISIBLE);
                        }
                        Chronometer chronometer4 = activity.recordingTimer;
                        if (chronometer4 != null) {
                            chronometer4.start();
                        }
                    }else if(PermissionChecker.check(activity.getApplicationContext(),
                            "android.permission.RECORD_AUDIO") != 0 &&
                            PermissionChecker.check(activity.getApplicationContext(),
                                    "android.permission.WRITE_EXTERNAL_STORAGE") != 0){
                        // Reached when the combined check failed and both RECORD_AUDIO and
                        // WRITE_EXTERNAL_STORAGE test as not 0; both are requested together with
                        // request code 1, the storage one being READ_MEDIA_AUDIO from API 33.
                        if(Build.VERSION.SDK_INT >= 33){
                            String[] permList = {"android.permission.RECORD_AUDIO",
                                    "android.permission.READ_MEDIA_AUDIO"};
                            activity.requestPermissions(permList, 1);
                        }else{
                            String[] permList1 = {"android.permission.RECORD_AUDIO",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"};
                            activity.requestPermissions(permList1, 1);
                        }
                    }else if(PermissionChecker.check(activity.getApplicationContext(),
                            "android.permission.WRITE_EXTERNAL_STORAGE") != 0){
                        // Reached when RECORD_AUDIO passes but WRITE_EXTERNAL_STORAGE does not;
                        // only the storage permission for this API level is requested.
                        if(Build.VERSION.SDK_INT >= 33){
                            String[] permList2 = {"android.permission.READ_MEDIA_AUDIO"};
                            activity.requestPermissions(permList2, 1);
                        }else{
                            String[] permList3 = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                            activity.requestPermissions(permList3, 1);
                        }
                    }else if(PermissionChecker.check(activity.getApplicationContext(),
                            "android.permission.RECORD_AUDIO") != 0){
                        // Reached when only RECORD_AUDIO is missing. If none of the three checks
                        // matches, the click ends without recording or requesting anything.
                        String[] permList4 = {"android.permission.RECORD_AUDIO"};
                        activity.requestPermissions(permList4, 1);
                    }
                }else{
                    if(check){
                        // The recorder is stopped, reset and released, then set to null. If stop()
                        // throws, the catch still resets, releases and nulls it, and the broken
                        // file is dropped below. isRecording becomes false either way.
                        boolean stopFailed = false;
                        // With a null recorder the stop calls and the isRecording reset are
                        // skipped, so isRecording keeps its value, yet the timer and icons are
                        // still restored and the save dialog still opens.
                        if (activity.recorder != null) {
                            try {
                                MediaRecorder med1 = activity.recorder;
                                if(med1 != null){
                                    med1.stop();
                                }
                                MediaRecorder med2 = activity.recorder;
                                if(med2 != null){
                                    med2.reset();
                                }
                                MediaRecorder med3 = activity.recorder;
                                if(med3 != null){
                                    med3.release();
                                }
                                activity.recorder = null;
                            } catch (Exception _ex) {
                                _ex.printStackTrace();
                                activity.recorder.reset();
                                activity.recorder.release();
                                activity.recorder = null;
                                stopFailed = true;
                            }
                            activity.isRecording = false;
                        }

                        // Undoes the start branch's UI: timer stopped and hidden, loading
                        // animation shown again, record icon restored.
                        Chronometer chronometer = activity.recordingTimer;
                        if (chronometer != null) {
                            chronometer.stop();
                        }
                        View timerView = activity.recordingTimer;
                        if(timerView != null){
                            timerView.setVisibility(View.INVISIBLE);
                        }
                        View view1 = activity.loadingAnimation;
                        if(view1 != null){
                            view1.setVisibility(View.VISIBLE);
                        }
                        ImageView imageView = activity.recordIcon;
                        if(imageView != null){
                            imageView.setImageResource(R.drawable.piano_recording);
                        }
                        // A failed stop leaves no usable file, so it is deleted by its full path
                        // and the break skips the save dialog.
                        if (stopFailed) {
                            new File(activity.recordingName).delete();
                            Toast.makeText(activity, "Recording failed", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    // A new save dialog is built on every click that gets past the stop. Its
                    // cancel button uses this handler with 6, which falls into the default branch.
                    // Save goes to RecordingActionListener with 7 and the name field.
                    activity.progressDialog = new Dialog(activity);
                    // progressDialog here holds the save dialog, a plain Dialog rather than a
                    // ProgressDialog; the default branch dismisses it through the same field.
                    android.app.Dialog dialog = activity.progressDialog;
                    if(dialog != null){
                        // setContentView inflates the save_record layout that the findViewById
                        // calls below search.
                        dialog.setContentView(R.layout.save_record);
                    }
                    android.app.Dialog dialog1 = activity.progressDialog;
                    if(dialog1 != null){
                        // Touches outside do not close it, leaving cancel and save as the ways
                        // out; setCancelable is not changed, so the back key still cancels with
                        // Dialog's default behaviour.
                        dialog1.setCanceledOnTouchOutside(false);
                    }
                    android.app.Dialog dialog2 = activity.progressDialog;
                    if (dialog2 != null) {
                        android.view.Window window = dialog2.getWindow();
                        if (window != null) {
                            android.graphics.drawable.ColorDrawable colorDrawable =
                                    new ColorDrawable(Color.TRANSPARENT);
                            // A transparent window background lets only the layout's own drawing
                            // show around the content.
                            window.setBackgroundDrawable(colorDrawable);
                        }
                    }
                    android.app.Dialog dialog3 = activity.progressDialog;
                    if(dialog3 != null){
                        dialog3.show();
                    }

                    RelativeLayout cancelButton = null;
                    android.app.Dialog dialog4 = activity.progressDialog;
                    if (dialog4 != null) {
                        cancelButton = (RelativeLayout) dialog4.findViewById(R.id.cancel);
                    }

                    RelativeLayout saveRecord = null;
                    android.app.Dialog dialog5 = activity.progressDialog;
                    if (dialog5 != null) {
                        saveRecord = (RelativeLayout) dialog5.findViewById(R.id.save_record);
                    }

                    EditText recordingName = null;
                    android.app.Dialog dialog6 = activity.progressDialog;
                    if (dialog6 != null) {
                        recordingName = (EditText) dialog6.findViewById(R.id.recording_name);
                    }
                    if (recordingName != null) {
                        // The name field starts with recordingPath, the generated timestamped name
                        // without folder or extension, which the user may edit before saving.
                        recordingName.setText(activity.recordingPath);
                    }

                    if (cancelButton != null) {
                        cancelButton.setOnClickListener(new TalsaToClickHandler(activity, 6));
                    }
                    final EditText rec_name = recordingName;
                    if (saveRecord != null) {
                        // RecordingActionListener gets the EditText itself rather than its text,
                        // so it can read the name as edited when save is tapped.
                        saveRecord.setOnClickListener(new RecordingActionListener(activity, 7, rec_name));
                    }
                }
                break;
            }

            case 2: {
                // Uses the same folder choice as recording: the app's external files directory
                // from API 29, the external storage root below it.
                if(Build.VERSION.SDK_INT >= 29){
                    activity.outputFile = new File(activity.getExternalFilesDir(null) +
                            "/TalsaTo_recordings/");
                }else{
                    activity.outputFile = new File(AppUtils.externalStoragePath(
                            new StringBuilder(), "/TalsaTo_recordings/"));
                }
                NullChecks.checkNotNull(activity.outputFile);
                // mkdir creates only the last level, unlike mkdirs in the recording branch.
                if(!activity.outputFile.exists()){
                    File outputFile = activity.outputFile;
                    if(outputFile != null){
                        outputFile.mkdir();
                    }
                }
                File outputFile1 = activity.outputFile;
                File[] filesList = null;
                if(outputFile1 != null){
                    // listFiles returns null when the path is not a readable directory; that case
                    // counts as 0 files.
                    filesList = outputFile1.listFiles();
                }
                Integer countValue;
                if(filesList != null){
                    int length = filesList.length;
                    countValue = Integer.valueOf(length);
                }else{
                    countValue = 0;
                }
                // An empty folder skips the ad and opens the list at once; with files present, the
                // ad path also depends on install age, using the same threshold test as action 0.
                if (countValue == null || countValue.intValue() != 0) {
                    SharedPreferences preferenceStore = activity.preferences;
                    NullChecks.checkNotNull(preferenceStore);
                    long installStamp =
                            preferenceStore.getLong("install_time", 0L);
                    long installAge = AppUtils.secondsSince(installStamp, TimeUnit.MILLISECONDS);
                    long ageLimit = activity.installAgeThreshold;
                    if (installAge >= ageLimit) {
                        // Ad path: the ad load starts, a non-cancelable loading dialog covers the
                        // screen, and after 6000 ms AdNavigationTask with action 1 dismisses it
                        // and shows the ad if interstitialAd is set by then, or else opens
                        // TalsaTo_RecordList directly.
                        activity.loadInterstitialAd();
                        ProgressDialog progressDialog =
                                new ProgressDialog(activity);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("loading...");
                        progressDialog.show();
                        // new Handler() binds to the looper of the calling thread, here the UI
                        // thread running onClick, so the task also runs on the UI thread.
                        new Handler().postDelayed(new AdNavigationTask(activity, progressDialog, 1), 6000L);
                    } else {
                        Intent goToRecordingFile = new Intent(
                                activity.getApplicationContext(), TalsaTo_RecordList.class);
                        activity.startActivity(goToRecordingFile);
                    }
                } else {
                    Intent goToRecordingFile = new Intent(
                            activity.getApplicationContext(), TalsaTo_RecordList.class);
                    activity.startActivity(goToRecordingFile);
                }
                break;
            }

            case 3: {
                // Opens RateActivity with no extras; nothing else on this screen changes.
                Intent rate_this = new Intent(activity.getApplicationContext(), RateActivity.class);
                activity.startActivity(rate_this);
                break;
            }

            case 4: {
                TalsaToActivity drum_machineactivity3 = activity;
                // A running recording is stopped through the activity's stopRecording before the
                // drawer moves.
                if (drum_machineactivity3.isRecording) {
                    drum_machineactivity3.stopRecording();
                }

                DrawerLayout drawerLayout = activity.drawerLayout;
                NullChecks.checkNotNull(drawerLayout);
                // Toggles the drawer: a closed one opens, an open one closes.
                if (!drawerLayout.isOpen()) {
                    DrawerLayout drawerLayout2 = activity.drawerLayout;
                    if (drawerLayout2 != null) {
                        drawerLayout2.open();
                    }
                } else {
                    DrawerLayout drawerLayout3 = activity.drawerLayout;
                    if (drawerLayout3 != null) {
                        drawerLayout3.close();
                    }
                }
                break;
            }

            case 5: {
                DrawerLayout drawerLayout = activity.drawerLayout;
                NullChecks.checkNotNull(drawerLayout);
                // Only closes the drawer; a click while it is already closed does nothing.
                if (drawerLayout.isOpen()) {
                    DrawerLayout drawerLayout1 = activity.drawerLayout;
                    if (drawerLayout1 != null) {
                        drawerLayout1.close();
                    }
                    break;
                }
                break;
            }

            default: { // cancel button inside the save dialog: drop the recorded file
                // With no recordingName nothing is deleted, but the dialog is still dismissed;
                // otherwise recordingDirectory is left pointing at the file path, even after the
                // file is deleted.
                if (activity.recordingName != null) {
                    File file = new File(String.valueOf(activity.recordingName));
                    activity.recordingDirectory = file;
                    if (file.exists()) {
                        file = activity.recordingDirectory;
                        if(file != null){
                            file.delete();
                        }
                    }
                }
                // progressDialog is the save dialog built in action 1; when it is null nothing is
                // dismissed.
                Dialog dialog = activity.progressDialog;
                if(dialog != null){
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
