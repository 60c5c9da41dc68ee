/*
 * Handles the Save button of the piano's save dialog. It logs an analytics event, checks free
 * space on the data partition, turns the typed text into a file name and renames the pending
 * recording under Piano_recordings to that name. The result is shared with PianoActivity through
 * its static recordDir and outputFile, and a toast reports success, lack of space or failure.
 */
package app.recorder;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.util.Helpers;

import app.util.AppUtils;
import com.music.instruments.chords.editing.recording.keyboard.PianoActivity;

import java.io.File;

/**
 * Click listener of a save dialog, chosen by kind. The app builds only kind 2: Save in the
 * piano's save dialog (RecordClickListener), which works like the other instruments' save
 * (RecordingActionListener kinds 6-10). Cancel in that dialog is RecordClickListener type 6.
 */
public final class SaveDialogClickListener implements View.OnClickListener {
    /**
     * Cast to PianoActivity for kind 2; the default branch never reads it.
     */
    public final Object owner;
    public final EditText text;
    public final int kind;

    public SaveDialogClickListener(Object owner, EditText text, int kind) {
        this.owner = owner;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                // Renames Piano_recordings/<recordPath>.mp3 to the typed name plus ".mp3" (its last
                // extension stripped), into outputFile, when at least 10 MiB are free.
                PianoActivity activity = (PianoActivity) this.owner;
                activity.analytics.a(Helpers.bundleOf("Piano_Activity", "Piano_Activity"), "piano_record_save");
                StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
                // Free bytes in whole MiB, rounded down; for example, 5,000 free blocks of 4,096
                // bytes give 20,480,000 / 1,048,576 = 19.
                long availableMb = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / 1048576;
                boolean saved = false;
                if (availableMb >= 10) {
                    String name = this.text.getText().toString();
                    // Only a dot after the first character counts, so "song.mp3" becomes "song"
                    // and "a.b.mp3" becomes "a.b", while ".mp3" is kept whole.
                    if (name.indexOf(".") > 0) {
                        name = name.substring(0, name.lastIndexOf("."));
                    }
                    if (name.isEmpty()) {
                        Toast.makeText(activity, "Enter a name for the record", Toast.LENGTH_SHORT).show();
                        // Returns with the dialog still open and no result toast, so a name can be
                        // typed again.
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        PianoActivity.recordDir = new File(activity.getExternalFilesDir(null) + "/Piano_recordings/");
                    } else {
                        PianoActivity.recordDir = new File(AppUtils.externalStoragePath(new StringBuilder(), "/Piano_recordings"));
                    }
                    // When the folder is missing, nothing is renamed and saved stays false; the
                    // dialog is still dismissed and the failure toast shows.
                    if (PianoActivity.recordDir.exists()) {
                        File file = new File(PianoActivity.recordDir, Helpers.concat(new StringBuilder(), PianoActivity.recordPath, ".mp3"));
                        PianoActivity.outputFile = new File(PianoActivity.recordDir, name + ".mp3");
                        // renameTo would replace a recording already saved under this name.
                        if (file.exists() && (file.equals(PianoActivity.outputFile) || !PianoActivity.outputFile.exists())) {
                            saved = file.renameTo(PianoActivity.outputFile);
                        }
                    }
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                }
                // When space is short the dialog stays open and the toast says so; otherwise the
                // toast reports whether the rename succeeded.
                Toast.makeText(activity, saved ? "Record Saved Successfully" : availableMb < 10 ? "Not enough space to save the record" : "Record could not be saved", Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }
}
