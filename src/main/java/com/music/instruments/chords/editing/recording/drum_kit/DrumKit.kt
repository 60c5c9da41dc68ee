/*
 * Drum pad screen that plays samples, records takes and decides when to show ads. onCreate loads
 * eleven samples into a SoundPool, binds eleven image pads to PadClickListener with one volume
 * figure, and binds the other controls to DrumKitClickListener with numeric codes. Remote-config
 * flags are read once in onCreate and later steer the banner, the exit interstitial and the
 * back-press ad. Recording state is spread over recorder, isRecording and chronometer;
 * stopRecording, onBackPressed and onDestroy all end a live recorder, and onDestroy also frees the
 * SoundPool.
 */
package com.music.instruments.chords.editing.recording.drum_kit

import android.app.Dialog
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.MediaRecorder
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.drawerlayout.widget.DrawerLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.util.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.music.instruments.chords.editing.recording.MainActivity
import com.music.instruments.chords.editing.recording.R

import base.BaseActivity

import app.ads.AdShowRunnable
import app.ads.BannerAdListener
import app.ads.DrumKitClickListener
import app.ads.PadClickListener
import app.playback.AdLoadCallback

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Acts as its own chronometer tick listener; the handler reads the chronometer field rather than
 * its parameter, so that field must refer to the chronometer that is ticking.
 */
class DrumKit : BaseActivity(), Chronometer.OnChronometerTickListener {
    var backButton: ImageView? = null
    var drumItem1: LinearLayout? = null
    var drumItem2: LinearLayout? = null
    var openButton: ImageView? = null
    @JvmField var middleBassButton: ImageView? = null
    var middleBass1Button: ImageView? = null
    @JvmField var leftHighTomButton: ImageView? = null
    @JvmField var leftSnareButton: ImageView? = null
    @JvmField var leftCymbal1Button: ImageView? = null
    @JvmField var leftCymbal2Button: ImageView? = null
    @JvmField var rightMidTomButton: ImageView? = null
    @JvmField var rightFloorTomButton: ImageView? = null
    @JvmField var rightCymbal1Button: ImageView? = null
    @JvmField var rightCymbal2Button: ImageView? = null
    @JvmField var rightMaracasButton: ImageView? = null
    @JvmField var recordButton: ImageView? = null
    var adContainer: FrameLayout? = null
    var closeButton: ImageView? = null
    lateinit var drawerLayout: DrawerLayout
    @JvmField var bannerContainer: FrameLayout? = null
    @JvmField var progressAnimation: LottieAnimationView? = null
    lateinit var soundPool: SoundPool
    /**
     * Sample ids in load order: slots 0 and 1 both hold middle_bass, and slots 2 to 10 hold the
     * other nine samples. All of them become invalid once onDestroy releases the pool.
     */
    lateinit var soundIds: IntArray
    /**
     * Lateinit and not assigned in onCreate; it must be set before a tick or stopRecording runs,
     * otherwise access throws UninitializedPropertyAccessException.
     */
    lateinit var chronometer: Chronometer

    override fun onChronometerTick(chronometer: Chronometer) {
        // Elapsed time is measured from the chronometer's base on the elapsedRealtime clock, so
        // time spent with the device asleep is included.
        val elapsed = (SystemClock.elapsedRealtime() - this.chronometer.base)
        elapsedMillis = elapsed
        // Example: elapsed 3,725,000 ms gives hours 1, remainder 125,000, minutes 2 and seconds 5,
        // which displays as "01:02:05".
        val hours = (elapsed / 3600000).toInt()
        var remainder: Long = elapsed - (3600000 * hours)
        val minutes = remainder.toInt() / 60000
        val seconds = (remainder - (60000 * minutes)).toInt() / 1000 // seconds
        // Only values below 10 get a leading zero, so from 10 hours on the hour field simply grows
        // wider.
        val hoursText = if (hours < 10) "0$hours" else "" + hours
        val minutesText = if (minutes < 10) "0$minutes" else "" + minutes
        val secondsText = if (seconds < 10) "0$seconds" else "" + seconds

        // Setting text here replaces the widget's default format on every tick.
        this.chronometer.text = (("$hoursText:$minutesText:$secondsText"))
    }
    /**
     * Only stopRecording sets this back to false; onDestroy frees the recorder but leaves this
     * flag as it is.
     */
    @JvmField var isRecording = false
    @JvmField var recorder: MediaRecorder? = null
    @JvmField var recordingName: String? = null
    @JvmField var recordingPath: String? = null
    lateinit var folder: File
    @JvmField var deleteTarget: File? = null
    lateinit var analytics: FirebaseAnalytics
    lateinit var preferences: SharedPreferences
    lateinit var pressAnimation: Animation
    var showFullAd = false
    var showBannerAd = false
    /**
     * Stays 0 when remote config is null, so in that case the back-press time check passes at
     * once.
     */
    @JvmField var minInstallTime = 0L
    lateinit var adaptiveAdView: AdView
    @JvmField var interstitialAd: InterstitialAd? = null

    /**
     * Updated on every tick and kept after the chronometer stops, so it holds the length of the
     * last take.
     */
    @JvmField var elapsedMillis = 0L // track elapsed time

    var cacheFile: File? = null
    @JvmField var storagePermission = 0
    @JvmField var loadingDialog: Dialog? = null
    @JvmField var outputDir: File? = null
    var showBackAd = false


    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, which is why this runs before
        // setContentView; done later, the platform throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drumkit_layout)
        backButton = findViewById<ImageView>(R.id.back_btn4)
        drumItem1 = findViewById<LinearLayout>(R.id.dkitem1)
        drumItem2 = findViewById<LinearLayout>(R.id.dkitem2)
        openButton = findViewById<ImageView>(R.id.open2)
        bannerContainer = findViewById<FrameLayout>(R.id.banner2)
        progressAnimation = findViewById<LottieAnimationView>(R.id.progressBar_cyclic3)

        middleBassButton = findViewById<ImageView>(R.id.middle_bass)
        middleBass1Button = findViewById<ImageView>(R.id.middle_bass1)
        leftHighTomButton = findViewById<ImageView>(R.id.left_hightom1)
        leftSnareButton = findViewById<ImageView>(R.id.left_snaredrum2)
        leftCymbal1Button = findViewById<ImageView>(R.id.left_cymbol1)
        leftCymbal2Button = findViewById<ImageView>(R.id.left_cymbol2)
        rightMidTomButton = findViewById<ImageView>(R.id.right_middtom1)
        rightFloorTomButton = findViewById<ImageView>(R.id.right_floortom2)
        rightCymbal1Button = findViewById<ImageView>(R.id.right_cymbol1)
        rightCymbal2Button = findViewById<ImageView>(R.id.right_cymbol2)
        rightMaracasButton = findViewById<ImageView>(R.id.right_maracas)
        recordButton = findViewById<ImageView>(R.id.record_btn)
        adContainer = findViewById<FrameLayout>(R.id.ad_view_container)
        drawerLayout = findViewById(R.id.drawerLayout2)
        closeButton = findViewById<ImageView>(R.id.dkclose)

        analytics = FirebaseAnalytics.getInstance(this)

        // This preferences file supplies the "install_time" value that onBackPressed reads.
        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE)
        pressAnimation = AnimationUtils.loadAnimation(this, R.anim.xy_animation)
        // Up to 11 streams can play at once, one for each pad sample.
        soundPool = SoundPool(11, AudioManager.STREAM_MUSIC, 0)
        soundIds = IntArray(11)
        val audioManager = applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
        val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Example: stream volume 7 of a 15-step maximum gives 0.4667. Every pad shares this value,
        // which is fixed at creation and not updated when the device volume changes later.
        val volume: Float =
            streamVolume.toFloat() / streamMaxVolume.toFloat()

        soundIds[0] = soundPool.load(applicationContext, R.raw.middle_bass, 1)
        // The second bass pad loads the same file again under its own id.
        soundIds[1] = soundPool.load(applicationContext, R.raw.middle_bass, 1)
        soundIds[2] = soundPool.load(applicationContext, R.raw.left_hightom_1, 1)
        soundIds[3] = soundPool.load(applicationContext, R.raw.left_snaredrum_2, 1)
        soundIds[4] = soundPool.load(applicationContext, R.raw.leftcymbal_1, 1)
        soundIds[5] = soundPool.load(applicationContext, R.raw.leftcymbal_2, 1)
        soundIds[6] = soundPool.load(applicationContext, R.raw.right_midtom_1, 1)
        soundIds[7] = soundPool.load(applicationContext, R.raw.right_floortom_2, 1)
        soundIds[8] = soundPool.load(applicationContext, R.raw.rightcymbal_1, 1)
        soundIds[9] = soundPool.load(applicationContext, R.raw.rightcymbal_2, 1)
        soundIds[10] = soundPool.load(applicationContext, R.raw.right_maracas, 1)

        val remoteConfig = MainActivity.remoteConfig
        // When remote config is null, every ad flag stays false, so only the hiding of the banner
        // container below takes effect.
        if (remoteConfig != null) {
            showFullAd = remoteConfig.isEnabled("Band_drum_fullAd")
            showBannerAd = remoteConfig.isEnabled("Band_drum_banAd")
            minInstallTime = remoteConfig.installDelay()
            showBackAd = remoteConfig.isEnabled("Band_sysback_fullAd")
        }
        if (showBannerAd) {
            adaptiveAdView = AdView(this)
            adaptiveAdView.adUnitId = getString(R.string.admob_adaptive_banner)
            adContainer?.removeAllViews()
            adContainer?.addView(adaptiveAdView)
            val build: AdRequest = AdRequest.Builder().build()
            adaptiveAdView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            val defaultDisplay = windowManager.defaultDisplay
            val displayMetrics = DisplayMetrics()
            defaultDisplay.getMetrics(displayMetrics)
            // The width is converted from pixels to dp. Example: 1080 px at density 2.75 gives 392
            // dp, from which the anchored adaptive banner size is derived.
            val adSize: AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, (displayMetrics.widthPixels.toFloat() / displayMetrics.density).toInt()
            )
            // AdView requires its size to be set before loadAd is called.
            adaptiveAdView.adSize = adSize
            adaptiveAdView.loadAd(build)
            adaptiveAdView.adListener = BannerAdListener(this, 0)
        } else {
            bannerContainer?.visibility = View.GONE
        }

        backButton?.setOnClickListener(DrumKitClickListener(this, 0))
        System.gc()
        drumItem1?.setOnClickListener(DrumKitClickListener(this, 3))
        drumItem2?.setOnClickListener(DrumKitClickListener(this, 4))
        openButton?.setOnClickListener(DrumKitClickListener(this, 5))
        // The third argument does not follow soundIds slot order; for example, middle bass is
        // loaded in slot 0 but passes 5. Check PadClickListener before reordering either list.
        middleBassButton?.setOnClickListener(PadClickListener(this, volume, 5))
        middleBass1Button?.setOnClickListener(PadClickListener(this, volume, 6))
        leftHighTomButton?.setOnClickListener(PadClickListener(this, volume, 7))
        leftSnareButton?.setOnClickListener(PadClickListener(this, volume, 8))
        leftCymbal1Button?.setOnClickListener(PadClickListener(this, volume, 9))
        leftCymbal2Button?.setOnClickListener(PadClickListener(this, volume, 10))
        rightMidTomButton?.setOnClickListener(PadClickListener(this, volume, 0))
        rightFloorTomButton?.setOnClickListener(PadClickListener(this, volume, 1))
        rightCymbal1Button?.setOnClickListener(PadClickListener(this, volume, 2))
        rightCymbal2Button?.setOnClickListener(PadClickListener(this, volume, 3))
        rightMaracasButton?.setOnClickListener(PadClickListener(this, volume, 4))
        closeButton?.setOnClickListener(DrumKitClickListener(this, 1))
        recordButton?.setOnClickListener(DrumKitClickListener(this, 2))
    }

    fun stopRecording() {
        // If stop() throws, as MediaRecorder does when nothing valid was recorded, reset() and
        // release() still run so the recorder isn't held, and the broken file is deleted.
        var saved = false
        // When recorder is null this block is skipped: saved stays false, the flags are left as
        // they are, and the UI below is still reset and shows "Recording failed".
        recorder?.apply {
            try {
                stop()
                reset()
                release()
                saved = true
            } catch (e: Exception) {
                e.printStackTrace()
                reset()
                release()
                File(recordingName.toString()).delete()
            }
            recorder = null
            isRecording = false
        }
        // Stopping the chronometer halts ticks, so elapsedMillis keeps its last value.
        chronometer.stop()
        chronometer.visibility = View.INVISIBLE
        progressAnimation?.visibility = View.VISIBLE
        recordButton?.setImageResource(R.drawable.piano_recording)
        Toast.makeText(this@DrumKit, if (saved) "Record Saved Successfully" else "Recording failed", Toast.LENGTH_LONG).show()
    }

    fun exitWithAd() {
        // Starts the interstitial load, blocks the screen with a dialog that cannot be cancelled,
        // and hands both to AdShowRunnable six seconds later; finish is not called on this path.
        if (showFullAd) {
            loadInterstitialAd()
            val progressDialog = ProgressDialog(this).apply {
                setCancelable(false)
                setMessage("Ad Loading...")
                show()
            }
            // A Handler created without arguments uses the calling thread's Looper, which here is
            // the main thread, so the runnable runs on the UI thread.
            Handler().postDelayed(
                AdShowRunnable(this, progressDialog, 0),
                6000L
            )
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // Runs before the drawer check, so a press that only closes the drawer still ends a take
        // in progress.
        if (isRecording) {
            stopRecording()
        }
        // Closing the drawer consumes the press; the screen stays.
        if (drawerLayout.isOpen()) {
            drawerLayout.close()
            return
        }
        if (showBackAd) {
            // time since install against the configured delay
            if (AppUtils.secondsSince(preferences.getLong("install_time", 0L), TimeUnit.MILLISECONDS) >= minInstallTime) {
                exitWithAd()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A recording still running here (left without back) is ended and the microphone freed;
        // the take keeps its automatic name.
        recorder?.apply {
            try {
                stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            reset()
            release()
        }
        // Clearing the field stops a later stopRecording from calling methods on the released
        // recorder.
        recorder = null
        // Frees every loaded sample; pads must not play after this.
        soundPool.release()
    }

    fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        // The load call returns at once, and its outcome arrives later through AdLoadCallback.
        InterstitialAd.load(
            this,
            resources.getString(R.string.admob_full),
            adRequest,
            AdLoadCallback(this, 2)
        )
    }

    companion object {
        const val ZERO = 0
    }
}
