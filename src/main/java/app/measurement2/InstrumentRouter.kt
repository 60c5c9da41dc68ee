/*
 * Maps an integer variant onto one of several statically held recording screens and playback
 * adapters. It also parses crash settings, wraps registry components, fetches installation IDs and
 * reads measurement flags. The variant is fixed at construction, and each property's getter and
 * setter branch on it, so a value written through one variant is read back through that same
 * variant. Screen properties (views, directory, file list) branch on 23, 24 and everything else,
 * while playback properties (player, playing flag, track list) branch on 22, 25 and everything
 * else, so one variant can pair a screen with a different adapter. All targets are static fields,
 * so a write through one router is seen by every other router and by those screens.
 */
package app.measurement2

import android.media.MediaPlayer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import app.playback.RecordAdapter
import app.playback.RecordAdapter2
import app.playback.RecordingAdapter2
import app.playback.RecordingInfo
import com.google.android.gms.internal.ads.lt1
import com.google.android.gms.internal.measurement.b8_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.t7_2
import com.google.android.gms.internal.measurement.v7_2
import com.google.android.gms.internal.measurement.z7_2
import com.google.firebase.components.ComponentRegistrar
import com.music.instruments.chords.editing.recording.Drum_Kit_RecordList
import com.music.instruments.chords.editing.recording.Guitar_RecordList
import com.music.instruments.chords.editing.recording.Tabla_RecordList
import registry.AppRegistry as AppInstance
import installations.InstallationsApi
import installations.InstallationsClient
import installations.TokenResult
import limits.SessionLimits
import registry.ComponentProvider
import registry.ComponentSpec
import sessions.InstallationIds
import sessions.SessionService
import sessions.SessionsComponent
import sessions.SessionsComponentImpl
import settings.CrashSettings
import settings.SettingsListener
import tracing.ComponentFactoryWrapper
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Routes calls to the recording screens and adapters selected by [variant].
 */
class InstrumentRouter(@JvmField var variant: Int) : ConfigSource, SettingsListener, ComponentProvider {

    /**
     * Variant 10 matches no branch, so a default router always takes the fallback case:
     * readValue's else branch, Tabla_RecordList and RecordingAdapter2.
     */
    constructor() : this(10)

    // Unsupported variants fall back to 15; the second argument is not used.
    constructor(requested: Int, unused: Int) : this(when {
        // Only 16–20 and 22–29 are kept, and 21 is not among them; for example (21, x) and (5, x)
        // both give 15 while (23, x) gives 23. Variant 15 then takes the fallback branch of every
        // property.
        requested != 16 && requested != 17 && requested != 18 && requested != 19 && requested != 20 && requested != 22 && requested != 23 && requested != 24 && requested != 25 && requested != 26 && requested != 27 && requested != 28 && requested != 29 -> 15
        else -> requested
    })

    companion object {
        @JvmStatic
        fun sessionService(): SessionService {
            // Looks up the SessionsComponent on the registry's shared instance and reads from its
            // service provider; either cast throws ClassCastException if the registry or provider
            // returns a different type.
            return ((AppInstance.getInstance().get(SessionsComponent::class.java) as SessionsComponent) as SessionsComponentImpl)
                .serviceProvider.get() as SessionService
        }
    }

    /**
     * Builds a new list with the same size and order as the registrar's components. Each named
     * component is replaced by a copy whose factory is a ComponentFactoryWrapper built from the
     * original component and its name, and every other field is carried over unchanged.
     */
    override fun wrapComponents(registrar: ComponentRegistrar): List<*> {

        val result: MutableList<ComponentSpec> = ArrayList()

        (registrar.components as List<ComponentSpec>).forEach { component ->
            var componentToAdd = component
            val name = component.name

            // A component with a null name is added as it is, without a wrapper.
            if (name != null) {
                val factory = ComponentFactoryWrapper(1, component, name)
                componentToAdd = ComponentSpec(
                    name,
                    component.interfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    factory,
                    component.events
                )
            }

            result.add(componentToAdd)
        }

        return result
    }

    suspend fun fetchInstallationIds(installations: InstallationsApi): InstallationIds {

        var token: String

        // The token is fetched before the ID. If either fetch fails, the failure is logged and
        // that value becomes an empty string, and the other fetch still runs, so the result can
        // hold one real value and one empty one.
        try {
            token = (i4_2.b((installations as InstallationsClient).fetchToken()) as TokenResult).token
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
            token = ""
        }

        var installationId = ""
        try {
            installationId = i4_2.b((installations as InstallationsClient).fetchId()) as String
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
        }

        return InstallationIds(installationId, token)
    }

    /**
     * Missing top-level keys fall back to defaults: cache 3600 s, 10.0 uploads per minute, backoff
     * base 1.2 and 60 s steps. A missing "features" object makes getJSONObject throw JSONException
     * to the caller.
     */
    @Throws(JSONException::class)
    override fun parseSettings(router: InstrumentRouter, json: JSONObject): CrashSettings {

        val settingsVersion: Int = json.optInt("settings_version", 0)
        val cacheDuration: Int = json.optInt("cache_duration", 3600)

        // When "session" is absent the lookup runs on an empty JSONObject, which yields the
        // default 8. The second SessionLimits value is always 4 and is never read from the JSON.
        val maxCustomExceptions =
            if (json.has("session")) (json.getJSONObject("session")
                .optInt("max_custom_exception_events", 8)) else JSONObject().optInt(
                "max_custom_exception_events",
                8
            )

        val sessionData = SessionLimits(maxCustomExceptions, 4)

        val featuresJSON = json.getJSONObject("features")

        // Report collection defaults to on, while ANR and build ID collection default to off.
        val collectReportsEnabled = featuresJSON.optBoolean("collect_reports", true)
        val collectAnrEnabled = featuresJSON.optBoolean("collect_anrs", false)
        val collectBuildIdEnabled = featuresJSON.optBoolean("collect_build_ids", false)

        val featureFlags =
            lt1(collectReportsEnabled, collectAnrEnabled, collectBuildIdEnabled)

        val onDemandUploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)

        // Without an explicit expiry the settings stay valid for the cache duration.
        val expiresAtMillis = if (json.has("expires_at"))
            // An explicit expires_at is stored unchanged, with nothing added. Without it, a
            // cache_duration of 3600 becomes 3,600,000 ms added to the current time, which is one
            // hour from now.
            json.optLong("expires_at")
        else
            TimeUnit.SECONDS.toMillis(cacheDuration.toLong()) + System.currentTimeMillis()

        return CrashSettings(
            expiresAtMillis,
            sessionData,
            featureFlags,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    // Each variant reads one measurement flag value.
    override fun readValue(): Any? {

        // Variants 0–4 return a String, 5 a Long, 6 and 7 an Int, and 8 and every other value a
        // Boolean. Each cast throws ClassCastException if the flag holds a different type.
        var result: Any? = null

        when (variant) {

            0 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = v7_2.Z.b() as String
            }

            1 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = v7_2.X.b() as String
            }

            2 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = v7_2.B.b() as String
            }

            3 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = v7_2.j.b() as String
            }

            4 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = v7_2.Y.b() as String
            }

            5 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = (v7_2.W.b() as Long).toLong()
            }

            6 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                // toInt keeps only the low 32 bits of the Long, so a flag above Int.MAX_VALUE
                // wraps to a different number.
                result = (v7_2.U.b() as Long).toInt()
            }

            7 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = (v7_2.t.b() as Long).toInt()
            }

            8 -> {
                val flags = ConfigFlags.all
                t7_2.s.get()
                result = (v7_2.A.b() as Boolean)
            }

            else -> {
                // Every variant outside 0–8, including the default 10 and the fallback 15, reads
                // this flag from b8_2.
                val flags = ConfigFlags.all
                z7_2.s.r.r
                result = (b8_2.b.b() as Boolean)
            }
        }

        return result
    }

    /**
     * Variant 23 selects Drum_Kit_RecordList, 24 selects Guitar_RecordList and any other value
     * selects Tabla_RecordList. The view properties below use the same mapping, and each returns
     * whatever that screen currently holds, which may be null.
     */
    val seekBar: SeekBar? get() = when (variant) {

        23 -> Drum_Kit_RecordList.seekBar
        24 -> Guitar_RecordList.seekBar
        else -> Tabla_RecordList.seekBar
    }

    val currentTimeText: TextView? get() = when (variant) {

        23 -> Drum_Kit_RecordList.seekProgressView
        24 -> Guitar_RecordList.seekProgressView
        else -> Tabla_RecordList.seekProgressView
    }

    val emptyTitle: TextView? get() = when (variant) {

        23 -> Drum_Kit_RecordList.emptyTitle
        // The Guitar screen names its two empty-state labels emptyLabel1 and emptyLabel2; this
        // property returns the first and emptySubtitle returns the second.
        24 -> Guitar_RecordList.emptyLabel1
        else -> Tabla_RecordList.emptyView1
    }

    val emptySubtitle: TextView? get() = when (variant) {

        23 -> Drum_Kit_RecordList.emptySubtitle
        24 -> Guitar_RecordList.emptyLabel2
        else -> Tabla_RecordList.emptyView2
    }

    val fileNameView: TextView? get() = when (variant) {

        23 -> Drum_Kit_RecordList.fileNameView
        24 -> Guitar_RecordList.fileNameView
        else -> Tabla_RecordList.fileNameView
    }

    val playButton: ImageView? get() = when (variant) {

        23 -> Drum_Kit_RecordList.playButton
        24 -> Guitar_RecordList.playButton
        else -> Tabla_RecordList.playButton
    }

    val layout: RelativeLayout? get() = when (variant) {

        23 -> Drum_Kit_RecordList.playItemLayout
        24 -> Guitar_RecordList.playItemLayout
        else -> Tabla_RecordList.playItemLayout
    }

    /**
     * Getter and setter share the same mapping, so assigning through a router with variant 24
     * replaces Guitar_RecordList.recordDir for every user of that screen.
     */
    var recordFile: File?
        get() = when (variant) {

            23 -> Drum_Kit_RecordList.recordingsDir
            24 -> Guitar_RecordList.recordDir
            else -> Tabla_RecordList.recordingsDir
        }
        set(value) {
            when (variant) {
                23 -> Drum_Kit_RecordList.recordingsDir = value
                24 -> Guitar_RecordList.recordDir = value
                else -> Tabla_RecordList.recordingsDir = value
            }
        }

    /**
     * Playback properties switch on 22 and 25 rather than 23 and 24, so variant 23 pairs the
     * Drum_Kit screen with RecordingAdapter2. Variant 22 reads and writes the adapter's isPlaying
     * field, while 25 and all other values use the adapter's paused field.
     */
    var isPlaying: Boolean
        get() = when (variant) {
            22 -> RecordAdapter2.isPlaying

            25 -> RecordAdapter.paused

            else -> RecordingAdapter2.paused
        }
        set(value) {
            when (variant) {
                22 -> RecordAdapter2.isPlaying = value

                25 -> RecordAdapter.paused = value

                else -> RecordingAdapter2.paused = value
            }
        }

    /**
     * Assigning changes only the adapter's static reference and calls no MediaPlayer method, so
     * stopping or releasing an old player is left to the caller.
     */
    var player: MediaPlayer?
        get() = when (variant) {
            22 -> RecordAdapter2.mediaPlayer

            25 -> RecordAdapter.mediaPlayer

            else -> RecordingAdapter2.player
        }
        set(value) {
            when (variant) {
                22 -> RecordAdapter2.mediaPlayer = value

                25 -> RecordAdapter.mediaPlayer = value

                else -> RecordingAdapter2.player = value
            }
        }

    /**
     * Returns the adapter's own list object, so any changes the caller makes to it are seen by
     * that adapter.
     */
    val trackList: ArrayList<RecordingInfo?>? get() = when (variant) {

        22 -> RecordAdapter2.recordings

        25 -> RecordAdapter.records

        else -> RecordingAdapter2.recordings
    }

    /**
     * Uses the screen mapping (23, 24, else) and returns each screen's divider view.
     */
    val playView: View? get() = when (variant) {

        23 -> Drum_Kit_RecordList.divider

        24 -> Guitar_RecordList.divider

        else -> Tabla_RecordList.divider
    }

    /**
     * The array is replaced as a whole, and as with recordFile the write reaches the screen's
     * static field.
     */
    var fileList: Array<File>?
        get() = when (variant) {
            23 -> Drum_Kit_RecordList.recordingFiles
            24 -> Guitar_RecordList.recordFiles
            else -> Tabla_RecordList.recordingFiles
        }
        set(value) {
            when (variant) {
                23 -> Drum_Kit_RecordList.recordingFiles = value
                24 -> Guitar_RecordList.recordFiles = value
                else -> Tabla_RecordList.recordingFiles = value
            }
        }
}
