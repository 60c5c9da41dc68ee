/*
 * Handles clicks from recording lists and instrument save dialogs, with kind choosing the action
 * and the types that owner and payload are cast to. Kinds 0 to 5 stop that list's static player if
 * it is playing, hide its playback panel, and share the recording at the holder's position through
 * a FileProvider URI and a chooser. Kinds 6 to 9, and any other value, log an analytics event and
 * require 10 MiB free on the data partition. They then strip one extension from the typed name and
 * rename the current recording's mp3 inside the instrument's folder, reporting the result in a
 * Toast.
 */
package app.playback

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.view.View
import android.widget.EditText
import android.widget.Toast

import app.util.Helpers
import androidx.core.content.FileProvider

import app.util.AppUtils
import com.music.instruments.chords.editing.recording.TalsaTo_RecordList
import com.music.instruments.chords.editing.recording.Drum_Kit_RecordList
import com.music.instruments.chords.editing.recording.Guitar_RecordList
import com.music.instruments.chords.editing.recording.Piano_RecordList
import com.music.instruments.chords.editing.recording.SampleApplication
import com.music.instruments.chords.editing.recording.Tabla_RecordList
import com.music.instruments.chords.editing.recording.Xylophone_RecordList
import com.music.instruments.chords.editing.recording.drum_kit.DrumKit
import com.music.instruments.chords.editing.recording.drum_machine.TalsaToActivity
import com.music.instruments.chords.editing.recording.guitar.GuitarActivity
import com.music.instruments.chords.editing.recording.tabla.TablaActivity
import com.music.instruments.chords.editing.recording.xylophone.XylophoneActivity

import java.io.File

/**
 * Click listener shared by the recording lists (cases 0-5 share the selected
 * recording) and the instrument screens (the other cases rename the saved
 * recording to the name typed in the dialog). [kind] selects the action,
 * [owner] is the adapter or activity and [payload] the view holder or EditText.
 */
class RecordingActionListener(
    val owner: Any?,
    val kind: Int,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // kind selects both the action and the types that owner and payload must have. A mismatch
        // fails with ClassCastException on the first cast. Any kind outside 0-9, negatives
        // included, falls through to saveRecording and then needs a XylophoneActivity.
        when (kind) {
            0 -> {
                // Kinds 0 to 5 pair a list adapter with one of its view holders; owner is cast
                // before payload, so when both are wrong the adapter cast is the one that throws.
                val adapter = owner as RecordingAdapter
                val holder = payload as RecordingHolder
                // Set to false before the chooser opens; nothing in this listener sets it back to
                // true, so it stays false after the click.
                SampleApplication.showLoadingOnForeground = false
                // A running player is stopped before the chooser opens. If nothing is playing, the
                // player is left as it is.
                if (RecordingAdapter.player?.isPlaying == true) {
                    // resetPlayer belongs to the adapter instance in owner, while the player it is
                    // asked to stop is static on RecordingAdapter.
                    adapter.resetPlayer()
                }
                // Hides the playback panel and its play view, but only while the panel is visible.
                // layout!! throws if the list screen has no layout view.
                Drum_Kit_RecordList.Companion.let {
                    if (it.layout!!.visibility == View.VISIBLE) {
                        it.layout?.visibility = View.INVISIBLE
                        it.playView?.visibility = View.INVISIBLE
                    }
                }
                // The holder position is bounds-checked against the shared static list. A negative
                // position, or a list that has shrunk since binding, opens no chooser. items!!
                // still throws if the list itself is null.
                if (holder.adapterPosition >= 0 && holder.adapterPosition < RecordingAdapter.items!!.size) {
                    val index = holder.adapterPosition
                    // ACTION_SEND carries one file in EXTRA_STREAM plus subject and text extras,
                    // and the receiving app decides which of them it uses.
                    val intent = Intent(Intent.ACTION_SEND)
                    // The wildcard MIME type lets any app that accepts audio appear in the
                    // chooser.
                    intent.type = "audio/*"
                    // A null entry or path turns into the file path "null" through toString()
                    // below.
                    val path = RecordingAdapter.items?.get(index)?.path
                    // The subject is fixed. The body text ends with the package name of the
                    // adapter's context, and the string concatenation writes null there if that
                    // context is null.
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Band")
                    intent.putExtra(Intent.EXTRA_TEXT, "Record guitar voice using Voice recorder App. Download from Play Store : https://play.google.com/store/apps/details?id=" + adapter.context?.packageName)
                    val file = File(path.toString())
                    // The cast throws ClassCastException if the adapter's context is not an
                    // Activity.
                    val activity = adapter.context as Activity
                    // The authority is the package name plus .provider. FileProvider.getUriForFile
                    // throws IllegalArgumentException when the file lies outside the paths that
                    // provider shares, which ends the click before the chooser.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.packageName + ".provider", file))
                    // Wrapping the intent in createChooser makes the picker appear each time
                    // instead of using a default app; it is started from the adapter's activity,
                    // not from this view.
                    activity.startActivity(Intent.createChooser(intent, "Share Image via"))
                }
            }
            // Same sequence as case 0, for RecordAdapter2 and the drum machine recording list.
            1 -> {
                // Case 1 casts to the drum machine list types; RecordAdapter2.playbackManager is
                // read into a local before anything else.
                val adapter = owner as RecordAdapter2
                val holder = payload as RecordItemHolder
                val playbackManager = RecordAdapter2.playbackManager
                SampleApplication.showLoadingOnForeground = false
                // RecordAdapter2.mediaPlayer is the player checked here, and stopAndReset stands
                // in for case 0's resetPlayer; a null player skips it.
                if (RecordAdapter2.mediaPlayer?.isPlaying == true) {
                    adapter.stopAndReset()
                }
                // Only TalsaTo_RecordList's panel is hidden, so each kind touches just its own
                // list screen's views.
                TalsaTo_RecordList.Companion.let {
                    if (it.layout!!.visibility == View.VISIBLE) {
                        it.layout?.visibility = View.INVISIBLE
                        it.playView?.visibility = View.INVISIBLE
                    }
                }
                // Same bounds rule as case 0, checked against RecordAdapter2.recordings.
                if (holder.adapterPosition >= 0 && holder.adapterPosition < RecordAdapter2.recordings!!.size) {
                    val index = holder.adapterPosition
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "audio/*"
                    // The path is read from RecordAdapter2.recordings, the same static list the
                    // bounds check used.
                    val path = RecordAdapter2.recordings?.get(index)?.path
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Band")
                    intent.putExtra(Intent.EXTRA_TEXT, "Record guitar voice using Voice recorder App. Download from Play Store : https://play.google.com/store/apps/details?id=" + adapter.context?.packageName)
                    val file = File(path.toString())
                    // As in case 0, adapter.context must be an Activity, both for the cast and for
                    // starting the chooser.
                    val activity = adapter.context as Activity
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.packageName + ".provider", file))
                    activity.startActivity(Intent.createChooser(intent, "Share Image via"))
                }
            }
            // Same sequence as case 0, for GuitarRecordAdapter and the guitar recording list.
            2 -> {
                // Case 2 casts owner to GuitarRecordAdapter and payload to GuitarRecordHolder, and
                // reads GuitarRecordAdapter.playback into a local first.
                val adapter = owner as GuitarRecordAdapter
                val holder = payload as GuitarRecordHolder
                val playback = GuitarRecordAdapter.playback
                SampleApplication.showLoadingOnForeground = false
                // The guitar list's static player decides whether stopPlayback runs; a player that
                // exists but is paused is left alone.
                if (GuitarRecordAdapter.player?.isPlaying == true) {
                    adapter.stopPlayback()
                }
                Guitar_RecordList.Companion.let {
                    if (it.layout!!.visibility == View.VISIBLE) {
                        it.layout?.visibility = View.INVISIBLE
                        it.playView?.visibility = View.INVISIBLE
                    }
                }
                // An empty GuitarRecordAdapter.recordings fails the check for every position, so
                // the click does nothing beyond hiding the panel.
                if (holder.adapterPosition >= 0 && holder.adapterPosition < GuitarRecordAdapter.recordings!!.size) {
                    val index = holder.adapterPosition
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "audio/*"
                    // The share text and FileProvider steps below match case 0, using the guitar
                    // list entry's path.
                    val path = GuitarRecordAdapter.recordings?.get(index)?.path
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Band")
                    intent.putExtra(Intent.EXTRA_TEXT, "Record guitar voice using Voice recorder App. Download from Play Store : https://play.google.com/store/apps/details?id=" + adapter.context?.packageName)
                    val file = File(path.toString())
                    val activity = adapter.context as Activity
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.packageName + ".provider", file))
                    activity.startActivity(Intent.createChooser(intent, "Share Image via"))
                }
            }
            // Same sequence as case 0, for RecordAdapter and the piano recording list.
            3 -> {
                // Case 3 is the piano list: RecordAdapter with RecordViewHolder, with
                // RecordAdapter.router read into a local first.
                val adapter = owner as RecordAdapter
                val holder = payload as RecordViewHolder
                val playbackState = RecordAdapter.router
                SampleApplication.showLoadingOnForeground = false
                // RecordAdapter.mediaPlayer is checked here, and stopPlayer is the reset used for
                // the piano list.
                if (RecordAdapter.mediaPlayer?.isPlaying == true) {
                    adapter.stopPlayer()
                }
                Piano_RecordList.Companion.let {
                    if (it.layout!!.visibility == View.VISIBLE) {
                        it.layout?.visibility = View.INVISIBLE
                        it.playView?.visibility = View.INVISIBLE
                    }
                }
                // With three entries in RecordAdapter.records, positions 0 to 2 open the chooser,
                // while position 3 or -1 does nothing.
                if (holder.adapterPosition >= 0 && holder.adapterPosition < RecordAdapter.records!!.size) {
                    val index = holder.adapterPosition
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "audio/*"
                    val path = RecordAdapter.records?.get(index)?.path
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Band")
                    intent.putExtra(Intent.EXTRA_TEXT, "Record guitar voice using Voice recorder App. Download from Play Store : https://play.google.com/store/apps/details?id=" + adapter.context?.packageName)
                    val file = File(path.toString())
                    val activity = adapter.context as Activity
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.packageName + ".provider", file))
                    activity.startActivity(Intent.createChooser(intent, "Share Image via"))
                }
            }
            // Same sequence as case 0, for TablaRecordAdapter and the tabla recording list.
            4 -> {
                // Case 4 is the tabla list: TablaRecordAdapter with TablaRecordHolder, reading
                // TablaRecordAdapter.playback first.
                val adapter = owner as TablaRecordAdapter
                val holder = payload as TablaRecordHolder
                val playback = TablaRecordAdapter.playback
                SampleApplication.showLoadingOnForeground = false
                // TablaRecordAdapter.player is checked, and stopPlayback runs only while it is
                // playing.
                if (TablaRecordAdapter.player?.isPlaying == true) {
                    adapter.stopPlayback()
                }
                Tabla_RecordList.Companion.let {
                    if (it.layout!!.visibility == View.VISIBLE) {
                        it.layout?.visibility = View.INVISIBLE
                        it.playView?.visibility = View.INVISIBLE
                    }
                }
                // Bounds come from TablaRecordAdapter.recordings, and the entry at that index
                // supplies the shared file.
                if (holder.adapterPosition >= 0 && holder.adapterPosition < TablaRecordAdapter.recordings!!.size) {
                    val index = holder.adapterPosition
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "audio/*"
                    val path = TablaRecordAdapter.recordings?.get(index)?.path
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Band")
                    intent.putExtra(Intent.EXTRA_TEXT, "Record guitar voice using Voice recorder App. Download from Play Store : https://play.google.com/store/apps/details?id=" + adapter.context?.packageName)
                    val file = File(path.toString())
                    val activity = adapter.context as Activity
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.packageName + ".provider", file))
                    activity.startActivity(Intent.createChooser(intent, "Share Image via"))
                }
            }
            // Same sequence as case 0, for RecordingAdapter2 and the xylophone recording list.
            5 -> {
                // Case 5 is the xylophone list: RecordingAdapter2 with RecordingViewHolder,
                // reading RecordingAdapter2.playerHolder first.
                val adapter = owner as RecordingAdapter2
                val holder = payload as RecordingViewHolder
                val playerHolder = RecordingAdapter2.playerHolder
                SampleApplication.showLoadingOnForeground = false
                // RecordingAdapter2.player is checked, and resetPlayer stops it as in case 0.
                if (RecordingAdapter2.player?.isPlaying == true) {
                    adapter.resetPlayer()
                }
                Xylophone_RecordList.Companion.let {
                    if (it.layout!!.visibility == View.VISIBLE) {
                        it.layout?.visibility = View.INVISIBLE
                        it.playView?.visibility = View.INVISIBLE
                    }
                }
                // Bounds come from RecordingAdapter2.recordings, a list separate from the drum
                // kit's RecordingAdapter.items.
                if (holder.adapterPosition >= 0 && holder.adapterPosition < RecordingAdapter2.recordings!!.size) {
                    val index = holder.adapterPosition
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "audio/*"
                    val path = RecordingAdapter2.recordings?.get(index)?.path
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Band")
                    intent.putExtra(Intent.EXTRA_TEXT, "Record guitar voice using Voice recorder App. Download from Play Store : https://play.google.com/store/apps/details?id=" + adapter.context?.packageName)
                    val file = File(path.toString())
                    val activity = adapter.context as Activity
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.packageName + ".provider", file))
                    activity.startActivity(Intent.createChooser(intent, "Share Image via"))
                }
            }
            // Drum kit save: renames the file named by recordingPath plus ".mp3" inside
            // Drumkit_recordings to the typed name plus ".mp3", then dismisses loadingDialog.
            6 -> {
                // Case 6 runs from the drum kit save dialog; owner is the DrumKit activity and
                // payload is the name field.
                val kit = owner as DrumKit
                // The cast is to a nullable EditText, so a null payload gets through and only a
                // non-null value of another type throws.
                val text = payload as EditText?
                val zero = DrumKit.ZERO
                // Both bundleOf arguments are the same activity tag. The bundle and the event name
                // drumkit_record_save go to analytics.a, and analytics!! throws
                // NullPointerException if the field is null.
                val bundle = Helpers.bundleOf("Drumkit_Activity", "Drumkit_Activity")
                // The analytics event is logged before the space check, so it is recorded even
                // when nothing is saved.
                kit.analytics!!.a(bundle, "drumkit_record_save")
                // StatFs measures the data partition from Environment.getDataDirectory, which is
                // not the folder the recording is renamed in.
                val statFs = StatFs(Environment.getDataDirectory().path)
                val blockSize = statFs.blockSizeLong
                // Free space in whole MiB: available blocks times block size, divided by 1048576
                // (1024 * 1024) with integer truncation. With 4096-byte blocks, 2560 blocks give
                // exactly 10 and pass the check, while 2559 blocks give 10481664 bytes, which
                // truncates to 9 and skips the rename. Both factors are Long, so the product does
                // not overflow on large volumes.
                val availableMb = statFs.availableBlocksLong * blockSize / 1048576
                // the recording is only renamed when at least 10 MB are free
                var saved = false
                if (availableMb >= 10) {
                    // If payload is null, this yields the string "null", because Kotlin's
                    // toString() on a null receiver returns that text. An empty field is refused
                    // below, and the dialog stays open.
                    var name = text?.text.toString()
                    // Only the last extension is stripped, and only when a dot appears after the
                    // first character. "take.v2.mp3" becomes "take.v2", ".mp3" stays as typed
                    // because its first dot is at index 0, and "take" is left alone. ".mp3" is
                    // appended again when the target file is built below.
                    if (name.indexOf(".") > 0) {
                        val lastIndexOf = name.lastIndexOf(".")
                        name = name.substring(0, lastIndexOf)
                    }
                    // Stripping can never empty the name, since at least one character before the
                    // first dot survives. So only an empty field reaches this return, which also
                    // skips the final Toast.
                    if (name.isEmpty()) {
                        Toast.makeText(kit, "Enter a name for the record", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Both branches set the same folder and rename the same way. When the names
                    // are equal, the source and target name the same path.
                    if (kit.recordingPath == name) {
                        // From Android 10 (Q) on, the folder is under the app-specific external
                        // files directory. Older releases build the path through AppUtils.externalStoragePath instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // The trailing slash does not change which directory File resolves to.
                            // The target below is built with File(folder, child) in both branches.
                            kit.folder = File(kit.getExternalFilesDir(null).toString() + "/Drumkit_recordings/")
                        } else {
                            kit.folder = File(AppUtils.externalStoragePath(StringBuilder(), "/Drumkit_recordings"))
                        }
                        // The folder is never created here. If it is missing, nothing is renamed,
                        // but the dialog below is still dismissed.
                        if (kit.folder.exists()) {
                            val file = File(kit.folder, Helpers.concat(StringBuilder(), kit.recordingPath, ".mp3"))
                            // cacheFile is reassigned on every attempt that finds the folder, even
                            // when the rename that follows fails or is skipped.
                            kit.cacheFile = File(kit.folder, "$name.mp3")
                            // The Boolean returned by renameTo decides the Toast below.
                            if (file.exists()) {
                                saved = kit.cacheFile?.let { file.renameTo(it) } == true
                            }
                        }
                        // The dialog is dismissed only on the enough-space path. With less than 10
                        // MB free, it stays open.
                        if (kit.loadingDialog != null) {
                            kit.loadingDialog?.dismiss()
                        }
                    } else {
                        // This branch repeats the folder choice of the equal-name branch; only the
                        // taken-name check and the rename call differ.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            kit.folder = File(kit.getExternalFilesDir(null).toString() + "/Drumkit_recordings/")
                        } else {
                            kit.folder = File(AppUtils.externalStoragePath(StringBuilder(), "/Drumkit_recordings"))
                        }
                        // A missing folder skips the rename but not the dismiss below, so the
                        // dialog closes and the Toast reports a failed save.
                        if (kit.folder.exists()) {
                            // Helpers.concat joins recordingPath and .mp3: with recordingPath rec1
                            // and the typed name song, rec1.mp3 is renamed to song.mp3 in the same
                            // folder.
                            val file = File(kit.folder, Helpers.concat(StringBuilder(), kit.recordingPath, ".mp3"))
                            kit.cacheFile = File(kit.folder, "$name.mp3")
                            // renameTo would replace a recording already saved under this name.
                            if (file.exists() && kit.cacheFile?.exists() != true) {
                                // A taken name leaves saved false, so the dialog still closes and
                                // the Toast reports that the record could not be saved.
                                saved = file.renameTo(kit.cacheFile)
                            }
                        }
                        if (kit.loadingDialog != null) {
                            kit.loadingDialog?.dismiss()
                        }
                    }
                }
                // Success is shown only when the file was renamed.
                Toast.makeText(kit, if (saved) "Record Saved Successfully" else if (availableMb < 10) "Not enough space to save the record" else "Record could not be saved", Toast.LENGTH_LONG).show()
            }
            // Drum machine save: same steps and 10 MB threshold as case 6, in
            // TalsaTo_recordings, storing the target in tempFile and dismissing
            // progressDialog.
            7 -> {
                // Case 7 is the drum machine save: TalsaToActivity is the owner, the name field is
                // a nullable EditText payload, and TalsaToActivity.DEFAULT_ZERO is read into a
                // local.
                val activity = owner as TalsaToActivity
                val text = payload as EditText?
                val defaultZero = TalsaToActivity.DEFAULT_ZERO
                val bundle = Helpers.bundleOf("DrumPad_Activity", "DrumPad_Activity")
                // drumPad_record_save is logged with the DrumPad_Activity bundle before the space
                // check, and analytics!! throws if the field is null.
                activity.analytics!!.a(bundle, "drumPad_record_save")
                val statFs = StatFs(Environment.getDataDirectory().path)
                val blockSize = statFs.blockSizeLong
                val blockCount = statFs.availableBlocksLong
                // The folder name sits in str and feeds both the Q and the pre-Q path, so within
                // this case the two cannot drift apart.
                val str = "TalsaTo_recordings"

                val availableMb = blockCount * blockSize / 1048576
                // Same whole-MiB check as case 6. For example, 5000 blocks of 4096 bytes give 19
                // MiB after truncation, which passes.
                var saved = false
                if (availableMb >= 10) {
                    var name = text?.text.toString()
                    if (name.indexOf(".") > 0) {
                        val lastIndexOf = name.lastIndexOf(".")
                        name = name.substring(0, lastIndexOf)
                    }
                    if (name.isEmpty()) {
                        Toast.makeText(activity, "Enter a name for the record", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // TalsaToActivity.recordingPath is compared after the strip, so typing
                    // loop.mp3 for a recording named loop takes this branch.
                    if (activity.recordingPath == name) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activity.folder = File(activity.getExternalFilesDir(null).toString() + "/" + str + "/")
                        } else {
                            activity.folder = File(AppUtils.externalStoragePath(StringBuilder(), "/" + str))
                        }
                        if (activity.folder.exists()) {
                            val file = File(activity.folder, Helpers.concat(StringBuilder(), activity.recordingPath, ".mp3"))
                            // tempFile plays the part of cacheFile from case 6 and is reassigned
                            // on every attempt that finds the folder.
                            activity.tempFile = File(activity.folder, "$name.mp3")
                            if (file.exists()) {
                                saved = activity.tempFile?.let { file.renameTo(it) } == true
                            }
                        }
                        // progressDialog is the drum machine's dialog; as in case 6, it closes on
                        // every path with enough space, whether or not the file was renamed.
                        if (activity.progressDialog != null) {
                            activity.progressDialog?.dismiss()
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activity.folder = File(activity.getExternalFilesDir(null).toString() + "/" + str + "/")
                        } else {
                            activity.folder = File(AppUtils.externalStoragePath(StringBuilder(), "/" + str))
                        }
                        // As in case 6, a missing folder leaves saved false while progressDialog
                        // still closes.
                        if (activity.folder.exists()) {
                            val file = File(activity.folder, Helpers.concat(StringBuilder(), activity.recordingPath, ".mp3"))
                            activity.tempFile = File(activity.folder, "$name.mp3")
                            // renameTo would replace a recording already saved under this name.
                            if (file.exists() && activity.tempFile?.exists() != true) {
                                // saved reflects the Boolean from renameTo; a false result reaches
                                // the Toast as could not be saved.
                                saved = file.renameTo(activity.tempFile)
                            }
                        }
                        if (activity.progressDialog != null) {
                            activity.progressDialog?.dismiss()
                        }
                    }
                }
                // The message is chosen in order: saved first, then free space below 10, then the
                // generic failure. For example, with 8 MiB free the second message shows.
                Toast.makeText(activity, if (saved) "Record Saved Successfully" else if (availableMb < 10) "Not enough space to save the record" else "Record could not be saved", Toast.LENGTH_LONG).show()
            }
            // Guitar save: same steps as case 6, in Guitar_recordings, storing the target in
            // cacheFile and dismissing dialog.
            8 -> {
                // Case 8 is the guitar save: GuitarActivity is the owner, a nullable EditText is
                // the payload, and GuitarActivity.INITIAL_STATE is read into a local.
                val activity = owner as GuitarActivity
                val text = payload as EditText?
                val initialState = GuitarActivity.INITIAL_STATE
                val bundle = Helpers.bundleOf("Guitar_Activity", "Guitar_Activity")
                // guitar_record_save is logged with the Guitar_Activity bundle before any checks,
                // so an empty name still logs the event.
                activity.analytics!!.a(bundle, "guitar_record_save")
                val statFs = StatFs(Environment.getDataDirectory().path)
                val blockSize = statFs.blockSizeLong
                val availableBlocksLong = statFs.availableBlocksLong
                val str = "Guitar_recordings"
                // This uses the same whole-MiB truncation as case 6: 3000 blocks of 4096 bytes
                // give 12288000 bytes, which is 11 MiB after truncation and passes.
                val availableMb = availableBlocksLong * blockSize / 1048576
                var saved = false
                if (availableMb >= 10) {
                    var name = text?.text.toString()
                    if (name.indexOf(".") > 0) {
                        val lastIndexOf = name.lastIndexOf(".")
                        name = name.substring(0, lastIndexOf)
                    }
                    if (name.isEmpty()) {
                        Toast.makeText(activity, "Enter a name for the record", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // GuitarActivity.recordingPath is the current name compared here; equal names
                    // take the branch that skips the taken-name check.
                    if (activity.recordingPath == name) {
                        // The folder is chosen by SDK level as in case 6, with Guitar_recordings
                        // as the folder name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activity.folder = File(activity.getExternalFilesDir(null).toString() + "/" + str + "/")
                        } else {
                            activity.folder = File(AppUtils.externalStoragePath(StringBuilder(), "/" + str))
                        }
                        if (activity.folder.exists()) {
                            val file = File(activity.folder, Helpers.concat(StringBuilder(), activity.recordingPath, ".mp3"))
                            // cacheFile on GuitarActivity holds the target and is reassigned on
                            // each attempt that finds the folder.
                            activity.cacheFile = File(activity.folder, "$name.mp3")
                            if (file.exists()) {
                                saved = activity.cacheFile?.let { file.renameTo(it) } == true
                            }
                        }
                        if (activity.dialog != null) {
                            // GuitarActivity.dialog is closed whether or not the rename worked.
                            activity.dialog?.dismiss()
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activity.folder = File(activity.getExternalFilesDir(null).toString() + "/" + str + "/")
                        } else {
                            activity.folder = File(AppUtils.externalStoragePath(StringBuilder(), "/" + str))
                        }
                        if (activity.folder.exists()) {
                            val file = File(activity.folder, Helpers.concat(StringBuilder(), activity.recordingPath, ".mp3"))
                            activity.cacheFile = File(activity.folder, "$name.mp3")
                            // renameTo would replace a recording already saved under this name.
                            if (file.exists() && activity.cacheFile?.exists() != true) {
                                // renameTo reports success as a Boolean, and saved stays false for
                                // a missing source or a taken name.
                                saved = file.renameTo(activity.cacheFile)
                            }
                        }
                        if (activity.dialog != null) {
                            activity.dialog?.dismiss()
                        }
                    }
                }
                // Only saved decides the success message, and a Toast shows here on every path
                // except the empty-name return.
                Toast.makeText(activity, if (saved) "Record Saved Successfully" else if (availableMb < 10) "Not enough space to save the record" else "Record could not be saved", Toast.LENGTH_LONG).show()
            }
            // Tabla save: same steps as case 6, in Tabla_recordings. Here the current name comes
            // from outputFileName and the target is stored in backupFile.
            9 -> {
                // Case 9 is the tabla save: TablaActivity is the owner, a nullable EditText is the
                // payload, and TablaActivity.defaultIndex is read into a local.
                val activity = owner as TablaActivity
                val text = payload as EditText?
                val defaultIndex = TablaActivity.defaultIndex
                val bundle = Helpers.bundleOf("Tabla_Activity", "Tabla_Activity")
                // The tabla screen keeps its analytics in firebaseAnalytics. tabla_record_save is
                // logged with the Tabla_Activity bundle, and !! throws if that field is null.
                activity.firebaseAnalytics!!.a(bundle, "tabla_record_save")
                val statFs = StatFs(Environment.getDataDirectory().path)
                val blockSize = statFs.blockSizeLong
                val availableBlocksLong = statFs.availableBlocksLong
                val str = "Tabla_recordings"
                // For example, 2000 blocks of 4096 bytes give 8192000 bytes, which is 7 MiB after
                // truncation, so nothing is renamed and the not-enough-space Toast shows.
                val availableMb = availableBlocksLong * blockSize / 1048576
                var saved = false
                if (availableMb >= 10) {
                    var name = text?.text.toString()
                    if (name.indexOf(".") > 0) {
                        val lastIndexOf = name.lastIndexOf(".")
                        name = name.substring(0, lastIndexOf)
                    }
                    if (name.isEmpty()) {
                        Toast.makeText(activity, "Enter a name for the record", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // The comparison uses outputFileName after the extension strip above.
                    // "beat.mp3" typed for a recording named "beat" therefore counts as equal.
                    if (activity.outputFileName == name) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activity.folder = File(activity.getExternalFilesDir(null).toString() + "/" + str + "/")
                        } else {
                            activity.folder = File(AppUtils.externalStoragePath(StringBuilder(), "/" + str))
                        }
                        if (activity.folder.exists()) {
                            // The source is outputFileName plus .mp3, with no extension removed
                            // from outputFileName itself.
                            val file = File(activity.folder, Helpers.concat(StringBuilder(), activity.outputFileName, ".mp3"))
                            // backupFile holds the target here and is reassigned on each attempt
                            // that finds the folder.
                            activity.backupFile = File(activity.folder, "$name.mp3")
                            if (file.exists()) {
                                saved = activity.backupFile?.let { file.renameTo(it) } == true
                            }
                        }
                        if (activity.dialog != null) {
                            // TablaActivity.dialog closes on both branches once the space check
                            // has passed.
                            activity.dialog?.dismiss()
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activity.folder = File(activity.getExternalFilesDir(null).toString() + "/" + str + "/")
                        } else {
                            activity.folder = File(AppUtils.externalStoragePath(StringBuilder(), "/" + str))
                        }
                        // With names that differ, a missing Tabla_recordings folder skips both
                        // file objects, so backupFile keeps its earlier value.
                        if (activity.folder.exists()) {
                            val file = File(activity.folder, Helpers.concat(StringBuilder(), activity.outputFileName, ".mp3"))
                            activity.backupFile = File(activity.folder, "$name.mp3")
                            // renameTo would replace a recording already saved under this name.
                            if (file.exists() && activity.backupFile?.exists() != true) {
                                saved = file.renameTo(activity.backupFile)
                            }
                        }
                        if (activity.dialog != null) {
                            activity.dialog?.dismiss()
                        }
                    }
                }
                // As in the other save cases, the space message is checked after saved, so a
                // successful rename always reports success.
                Toast.makeText(activity, if (saved) "Record Saved Successfully" else if (availableMb < 10) "Not enough space to save the record" else "Record could not be saved", Toast.LENGTH_LONG).show()
            }
            else -> saveRecording()
        }
    }

    /**
     * Xylophone save, reached by every kind not matched in onClick. It follows case 6 in
     * Xylophone_recordings, comparing against recordFilePath and storing the target in exportFile.
     */
    private fun saveRecording() {
        // owner must be a XylophoneActivity and payload a nullable EditText;
        // XylophoneActivity.NONE is read into a local first.
        val activity = owner as XylophoneActivity
        val text = payload as EditText?
        val none = XylophoneActivity.NONE
        val bundle = Helpers.bundleOf("Xylo_Activity", "Xylo_Activity")
        // xylo_record_save is logged with the Xylo_Activity bundle before the space check, and
        // analytics!! throws if the field is null.
        activity.analytics!!.a(bundle, "xylo_record_save")
        val statFs = StatFs(Environment.getDataDirectory().path)
        val blockSize = statFs.blockSizeLong
        val availableBlocksLong = statFs.availableBlocksLong
        // The same truncating division applies: exactly 10485760 free bytes give 10 and pass,
        // while one block fewer does not.
        val availableMb = availableBlocksLong * blockSize / 1048576
        // Below 10 MiB nothing is renamed and the dialog stays open, and the Toast at the end
        // says so.
        var saved = false
        if (availableMb >= 10) {
            var name = text?.text.toString()
            if (name.indexOf(".") > 0) {
                val lastIndexOf = name.lastIndexOf(".")
                name = name.substring(0, lastIndexOf)
            }
            if (name.isEmpty()) {
                Toast.makeText(activity, "Enter a name for the record", Toast.LENGTH_SHORT).show()
                return
            }
            // recordFilePath is compared after the strip, so equal names take the branch without
            // the taken-name check.
            if (activity.recordFilePath == name) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.folder = File(activity.getExternalFilesDir(null).toString() + "/Xylophone_recordings/")
                } else {
                    activity.folder = File(AppUtils.externalStoragePath(StringBuilder(), "/" + "Xylophone_recordings"))
                }
                // If the folder does not exist, exportFile keeps whatever value it held before
                // this click.
                if (activity.folder.exists()) {
                    // The source name is recordFilePath plus ".mp3". Whatever recordFilePath holds
                    // is used as is, with no extension stripped from it.
                    val file = File(activity.folder, Helpers.concat(StringBuilder(), activity.recordFilePath, ".mp3"))
                    activity.exportFile = File(activity.folder, "$name.mp3")
                    if (file.exists()) {
                        saved = activity.exportFile?.let { file.renameTo(it) } == true
                    }
                }
                // XylophoneActivity.dialog closes on this branch even when the folder is missing
                // or the rename fails.
                if (activity.dialog != null) {
                    activity.dialog?.dismiss()
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.folder = File(activity.getExternalFilesDir(null).toString() + "/Xylophone_recordings/")
                } else {
                    activity.folder = File(AppUtils.externalStoragePath(StringBuilder(), "/" + "Xylophone_recordings"))
                }
                if (activity.folder.exists()) {
                    val file = File(activity.folder, Helpers.concat(StringBuilder(), activity.recordFilePath, ".mp3"))
                    // exportFile is reassigned before the checks, so it names the attempted target
                    // even when the rename is skipped.
                    activity.exportFile = File(activity.folder, "$name.mp3")
                    // renameTo would replace a recording already saved under this name.
                    if (file.exists() && activity.exportFile?.exists() != true) {
                        // saved mirrors renameTo, and a false result leads to the generic could
                        // not be saved message.
                        saved = file.renameTo(activity.exportFile)
                    }
                }
                if (activity.dialog != null) {
                    activity.dialog?.dismiss()
                }
            }
        }
        // This Toast runs after both the space check and the rename, and tells which failed.
        Toast.makeText(activity, if (saved) "Record Saved Successfully" else if (availableMb < 10) "Not enough space to save the record" else "Record could not be saved", Toast.LENGTH_LONG).show()
    }
}
