/*
 * Maps an integer variant onto one of three further recording screens and playback adapters. It
 * also supplies fixed defaults and no-op implementations for the logging, event, settings and
 * instance-provider hooks. The variant is fixed at construction. Screen properties branch on 22,
 * 25 and everything else, and playback properties branch on 21, 23 and everything else, so variant
 * 22 pairs the TalsaTo screen with TablaRecordAdapter. All targets are static fields, so a write
 * through any router reaches every other router and screen.
 */
package app.measurement2

import android.content.Context
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import app.playback.GuitarRecordAdapter
import app.playback.RecordingAdapter
import app.playback.RecordingInfo
import app.playback.TablaRecordAdapter
import com.google.android.gms.internal.ads.lt1
import com.google.android.gms.internal.measurement.c8_2
import com.google.android.gms.internal.measurement.e8_2
import com.google.android.gms.internal.measurement.t7_2
import com.google.android.gms.internal.measurement.v7_2
import com.music.instruments.chords.editing.recording.TalsaTo_RecordList
import com.music.instruments.chords.editing.recording.Piano_RecordList
import com.music.instruments.chords.editing.recording.Xylophone_RecordList
import events.EventLogger
import inject.InstanceProvider
import limits.SessionLimits
import logging.LogSink
import sessions.SessionService
import settings.CrashSettings
import settings.SettingsListener
import java.io.File
import org.json.JSONObject

/**
 * Routes calls to the recording screens and adapters selected by [variant],
 * and supplies no-op defaults for the crash reporting hooks.
 */
class PercussionRouter(@JvmField var variant: Int) :
    ConfigSource,
    LogSink,
    EventLogger,
    SettingsListener,
    InstanceProvider {

    /**
     * Variant 11 matches no branch, so a default router takes every fallback: readValue's else
     * case, Xylophone_RecordList and TablaRecordAdapter.
     */
    constructor() : this(11)

    // Unsupported variants fall back to 14; the second argument is not used.
    constructor(requested: Int, unused: Int) : this(
        when (requested) {
            // Unlike InstrumentRouter's constructor, this range includes 21; for example (21, x)
            // keeps 21, while (30, x) and (-1, x) give 14. Variant 14 then takes every fallback
            // branch.
            16, 17, 18, 19, 20, 21, 22,
            23, 24, 25, 26, 27, 28, 29 -> requested
            else -> 14
        }
    )

    companion object {

        @JvmField
        var shared: PercussionRouter? = null

        @JvmStatic
        fun defaultSettings(router: InstrumentRouter): CrashSettings {
            val sessionData = SessionLimits(8, 4)
            val featureFlags = lt1(true, false, false)
            val expiresAtMillis = System.currentTimeMillis() + (3600L * 1000L)

            return CrashSettings(
                expiresAtMillis,
                sessionData,
                featureFlags,
                10.0,
                1.2,
                60
            )
        }

        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            if (!connectivityManager.equals(null)) {

                val networkInfos: Array<NetworkInfo> =
                    connectivityManager.allNetworkInfo

                if (!networkInfos.equals(null)) {
                    for (networkInfo in networkInfos) {
                        if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                            return true
                        }
                    }
                }
            }

            return false
        }
    }

    /**
     * Has no effect, and getEmptyToken below always returns null.
     */
    override fun onReady() {
    }

    override fun getEmptyToken(): String? {
        return null
    }

    override fun parseSettings(router: InstrumentRouter, json: JSONObject): CrashSettings {
        // Discards json and delegates to defaultSettings, so fetched settings never change the
        // values this router produces.
        return defaultSettings(router)
    }

    /**
     * The text and timestamp are discarded, and nothing is stored.
     */
    override fun writeToLog(text: String, timestamp: Long) {
    }

    /**
     * Creates a new SessionService on each call, so callers never receive a shared instance from
     * this provider.
     */
    override fun get(): Any {
        return SessionService()
    }

    /**
     * The bundle is dropped, and at most a debug message is written, only when the
     * FirebaseCrashlytics tag is loggable at DEBUG.
     */
    override fun logCrashlyticsEvent(bundle: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    // Each variant reads one measurement flag value.
    override fun readValue(): Any? {

        // Variants 0 and 2 return a String, 1 a Long, 3 and 7 a Boolean, and 4–6 plus every other
        // value an Int. A flag of a different type makes the cast throw ClassCastException. The
        // default 11 and the fallback 14 both land in the else branch.
        var result: Any? = null

        when (variant) {

            0 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = v7_2.V.b() as String
            }

            1 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = (v7_2.i.b() as Long).toLong()
            }

            2 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = v7_2.t0.b() as String
            }

            3 -> {
                val flags = ConfigFlags.all
                // Only variant 3 reads its value from e8_2 rather than v7_2.
                c8_2.s.r.r
                result = (e8_2.a.b() as Boolean)
            }

            4 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = (v7_2.g0.b() as Long).toInt()
            }

            5 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = (v7_2.T.b() as Long).toInt()
            }

            6 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = (v7_2.u.b() as Long).toInt()
            }

            7 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = (v7_2.c.b() as Boolean)
            }

            else -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = (v7_2.z.b() as Long).toInt()
            }
        }

        return result
    }

    /**
     * Screen mapping: 22 selects TalsaTo_RecordList, 25 selects Piano_RecordList and anything else
     * selects Xylophone_RecordList. The view, file list and layout properties below use the same
     * mapping, and getter and setter agree, so a value written is read back for the same variant.
     */
    var recordFile: File?
        get() = when (variant) {

            22 -> TalsaTo_RecordList.recordingDir

            25 -> Piano_RecordList.recordingsDir

            else -> Xylophone_RecordList.recordingsDir
        }
        set(value) {
            when (variant) {

                22 -> TalsaTo_RecordList.recordingDir = value

                25 -> Piano_RecordList.recordingsDir = value

                else -> Xylophone_RecordList.recordingsDir = value
            }
        }

    /**
     * Playback mapping: 21 uses RecordingAdapter's isPlaying field, 23 uses GuitarRecordAdapter's
     * paused field, and every other value uses TablaRecordAdapter's paused field.
     */
    var isPlaying: Boolean
        get() = when (variant) {
            21 -> RecordingAdapter.isPlaying

            23 -> GuitarRecordAdapter.paused

            else -> TablaRecordAdapter.paused
        }
        set(value) {
            when (variant) {
                21 -> RecordingAdapter.isPlaying = value

                23 -> GuitarRecordAdapter.paused = value

                else -> {
                    TablaRecordAdapter.paused = value
                }
            }
        }

    /**
     * Assigning changes only the adapter's static reference and calls no MediaPlayer method, so
     * stopping or releasing an old player is left to the caller.
     */
    var player: MediaPlayer?
        get() = when (variant) {

            21 -> RecordingAdapter.player

            23 -> GuitarRecordAdapter.player

            else -> TablaRecordAdapter.player
        }
        set(value) {
            when (variant) {

                21 -> RecordingAdapter.player = value

                23 -> GuitarRecordAdapter.player = value

                else -> TablaRecordAdapter.player = value
            }
        }

    /**
     * The property is read-only but returns the adapter's live list, so the caller's edits are
     * seen by that adapter.
     */
    val list: ArrayList<RecordingInfo?>?
        get() {
            return when (variant) {

                21 -> RecordingAdapter.items

                23 -> GuitarRecordAdapter.recordings

                else -> TablaRecordAdapter.recordings
            }
        }

    val playView: View?
        get() = when (variant) {

            22 -> TalsaTo_RecordList.dividerView

            25 -> Piano_RecordList.divider

            else -> Xylophone_RecordList.divider
        }

    var fileList: Array<File>?
        get() = when (variant) {

            22 -> TalsaTo_RecordList.recordFiles

            25 -> Piano_RecordList.recordFiles

            else -> Xylophone_RecordList.recordingFiles
        }
        set(value) {

            when (variant) {
                22 -> TalsaTo_RecordList.recordFiles = value

                25 -> Piano_RecordList.recordFiles = value

                else -> Xylophone_RecordList.recordingFiles = value
            }
        }

    val layout: RelativeLayout?
        get() = when (variant) {

            22 -> TalsaTo_RecordList.playItemLayout

            25 -> Piano_RecordList.playItemLayout

            else -> Xylophone_RecordList.playItemLayout
        }

    val seekBar: SeekBar?
        get() = when (variant) {

            22 -> TalsaTo_RecordList.seekBar

            25 -> Piano_RecordList.seekBar

            else -> Xylophone_RecordList.seekBar
        }

    val currentTimeText: TextView?
        get() = when (variant) {

            22 -> TalsaTo_RecordList.seekProgressView

            25 -> Piano_RecordList.seekProgressView

            else -> Xylophone_RecordList.seekProgressView
        }

    val emptyTitle: TextView?
        get() = when (variant) {

            22 -> TalsaTo_RecordList.emptyTitleView

            // The Piano screen's empty-state labels are firstEmptyView and secondEmptyView;
            // emptyTitle returns the first and emptySubtitle returns the second.
            25 -> Piano_RecordList.firstEmptyView

            else -> Xylophone_RecordList.emptyView1
        }

    val emptySubtitle: TextView?
        get() = when (variant) {

            22 -> TalsaTo_RecordList.emptySubtitleView

            25 -> Piano_RecordList.secondEmptyView

            else -> Xylophone_RecordList.emptyView2
        }

    val fileNameView: TextView?
        get() = when (variant) {

            22 -> TalsaTo_RecordList.filenameView

            25 -> Piano_RecordList.filenameView

            else -> Xylophone_RecordList.fileNameView
        }

    val playButton: ImageView?
        get() = when (variant) {

            22 -> TalsaTo_RecordList.playButton

            // On the Piano screen the play control is the view held in fabPlay.
            25 -> Piano_RecordList.fabPlay

            else -> Xylophone_RecordList.playButton
        }
}
