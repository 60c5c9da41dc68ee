/*
 * Runs the tabla screen: it binds the drum and corner views, plays ten preloaded samples through a
 * SoundPool, and routes button taps to listener objects keyed by small integer codes. Remote
 * config flags, read once in onCreate, decide whether an adaptive banner loads and whether leaving
 * the screen goes through an interstitial. A MediaRecorder shared through mediaRecorder and
 * isRecording is finished by stopRecording, while recordTimer's ticks redraw the elapsed time as
 * hh:mm:ss. Back presses stop any recording first, then close the drawer or finish, optionally via
 * finishWithAd. onDestroy frees whatever recorder and sound pool are still held.
 */
package com.music.instruments.chords.editing.recording.tabla

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.MediaRecorder
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock.elapsedRealtime
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import android.widget.Chronometer.OnChronometerTickListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import app.ads.BannerAdListener
import base.BaseActivity
import app.playback.AdLoadCallback
import app.tabla.ui.AdDelayRunnable
import app.tabla.ui.TablaButtonClickListener
import app.tabla.ui.TablaSoundClickListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.util.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.music.instruments.chords.editing.recording.MainActivity
import com.music.instruments.chords.editing.recording.R
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The activity is its own tick listener, but onChronometerTick reads recordTimer rather than its
 * argument, so recordTimer must be the chronometer being listened to.
 */
class TablaActivity : BaseActivity(), OnChronometerTickListener {
    @JvmField var preferences: SharedPreferences? = null
    @JvmField var buttonAnimation: Animation? = null
    @JvmField var soundPool: SoundPool? = null
    @JvmField var soundIds: IntArray? = null
    @JvmField var sampleIndex = 0
    @JvmField var mediaRecorder: MediaRecorder? = null
    @JvmField var outputPath: String? = null
    @JvmField var outputFileName: String? = null
    lateinit var folder: File
    @JvmField var isRecording = false
    @JvmField var tempFile: File? = null
    @JvmField var recordTimer: Chronometer? = null
    /**
     * Written on every tick as milliseconds since recordTimer's base; it holds the last value
     * shown, not a live clock.
     */
    @JvmField var elapsedMillis = 0L
    @JvmField var dialog: Dialog? = null
    var backupFile: File? = null
    @JvmField var cacheFile: File? = null
    @JvmField var interstitialAd: InterstitialAd? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var adaptive_adView: AdView
    var showFullAd = false
    var showBannerAd = false
    var backButton: ImageView? = null
    var itemLayout1: LinearLayout? = null
    var itemLayout2: LinearLayout? = null
    @JvmField var recordButton: ImageView? = null
    var openButton: ImageView? = null
    @JvmField var tablaImage1: ImageView? = null
    @JvmField var tablaImage2: ImageView? = null
    @JvmField var tablaImage3: ImageView? = null
    @JvmField var tablaImage4: ImageView? = null
    @JvmField var tablaImage5: ImageView? = null
    @JvmField var tablaImage6: ImageView? = null
    @JvmField var cornerLeftTop: RelativeLayout? = null
    @JvmField var cornerRightTop: RelativeLayout? = null
    @JvmField var cornerLeftBottom: RelativeLayout? = null
    @JvmField var cornerRightBottom: RelativeLayout? = null
    var adContainer: FrameLayout? = null
    @JvmField var drawerLayout: DrawerLayout? = null
    var closeButton: ImageView? = null
    @JvmField var progressAnimation: LottieAnimationView? = null
    @JvmField var bannerContainer: FrameLayout? = null
    /**
     * Compared against the install age in onBackPressed; it stays 0 when remote config is absent,
     * so only the showSystemBackAd flag, which is then also false, gates the ad.
     */
    @JvmField var minInstallAge = 0L
    /**
     * Nullable but dereferenced with !! in onBackPressed, so it must never be assigned null.
     */
    var showSystemBackAd: Boolean? = false
    override fun onCreate(savedInstanceState: Bundle?) {

        // requestWindowFeature must run before any content is set, so it precedes both
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tabla)
        bannerContainer = findViewById(R.id.banner3)
        progressAnimation = findViewById(R.id.progressBar_cyclic4)
        backButton = findViewById(R.id.back_btn5)
        recordButton = findViewById(R.id.record_btn)
        openButton = findViewById(R.id.open4)
        adContainer = findViewById(R.id.tad_view_container)
        itemLayout1 = findViewById(R.id.tbitem1)
        itemLayout2 = findViewById(R.id.tbitem2)
        tablaImage1 = findViewById(R.id.tabla1)
        tablaImage2 = findViewById(R.id.tabla2)
        tablaImage3 = findViewById(R.id.tabla3)
        tablaImage4 = findViewById(R.id.tabla4)
        tablaImage5 = findViewById(R.id.tabla5)
        tablaImage6 = findViewById(R.id.tabla6)
        cornerLeftTop = findViewById(R.id.left_top)
        cornerRightTop = findViewById(R.id.right_top)
        cornerLeftBottom = findViewById(R.id.left_bottom)
        cornerRightBottom = findViewById(R.id.rightt_bottom)
        drawerLayout = findViewById(R.id.drawerLayout4)
        closeButton = findViewById(R.id.tclose)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        System.gc()
        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.xy_animation)
        // When remoteConfig is null, every ad flag stays false and the threshold stays 0, so no ads
        // are shown and back always finishes directly.
        MainActivity.remoteConfig?.run {
            showFullAd = isEnabled("Band_tabla_fullAd")
            showBannerAd = isEnabled("Band_tabla_banAd")
            minInstallAge= getInstallAgeThreshold()
            showSystemBackAd = isEnabled("Band_sysback_fullAd")
        }

        if (showBannerAd) {
           adaptive_adView = AdView(this@TablaActivity).apply {
                adUnitId = getString(R.string.admob_adaptive_banner)
                // Clearing the container first leaves exactly one AdView in it even if onCreate
                // runs again on a reused layout.
                adContainer?.removeAllViews()
                adContainer?.addView(this)
                val AD_REQUEST = AdRequest.Builder().build()
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

                // The adaptive size needs the width in dp: for example 1080 px at density 2.75
                // gives 392, which becomes the anchored banner width; if the display is null, the
                // size is never set.
                windowManager.defaultDisplay?.let { DisplayMetrics().apply(it::getMetrics) }
                    ?.let {
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@TablaActivity,
                            (it.widthPixels.toFloat() / it.density.toFloat()).toInt())
                    }
                    ?.let { setAdSize(it) }
                loadAd(AD_REQUEST)
                adListener = BannerAdListener(this@TablaActivity, 4)
            }
        } else {
            // With banners off, the whole banner area is removed from layout instead of leaving an
            // empty slot.
            bannerContainer?.visibility = View.GONE
        }

        val audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val mediaCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val systemMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Float division keeps the ratio fractional, so 7 of 15 gives about 0.467 instead of the 0
        // integer division would give; the value is captured once here, so later volume changes do
        // not reach the listeners.
        val normalizedVolume = mediaCurrentVolume.toFloat() / systemMaxVolume
        val handler = Handler()
        // Up to six samples can sound at once; the second argument 3 is the value of
        // AudioManager.STREAM_MUSIC, and the quality argument is unused by SoundPool.
        soundPool = SoundPool(6, 3, 0)
        soundIds = IntArray(10)
        // load is asynchronous and returns an id at once, so a tap right after opening may reach a
        // sample that is not yet ready; the slot order here fixes which raw file each index refers
        // to.
        soundIds!![0] = soundPool!!.load(applicationContext, R.raw.leftinnertabla, 1)
        soundIds!![1] = soundPool!!.load(applicationContext, R.raw.leftmiddletabla, 1)
        soundIds!![2] = soundPool!!.load(applicationContext, R.raw.leftoutertabla, 1)
        soundIds!![3] = soundPool!!.load(applicationContext, R.raw.rightinner, 1)
        soundIds!![4] = soundPool!!.load(applicationContext, R.raw.rightmiddletabla, 1)
        soundIds!![5] = soundPool!!.load(applicationContext, R.raw.rightouter, 1)
        soundIds!![6] = soundPool!!.load(applicationContext, R.raw.corner_music1, 1)
        soundIds!![7] = soundPool!!.load(applicationContext, R.raw.corner_music2, 1)
        soundIds!![8] = soundPool!!.load(applicationContext, R.raw.corner_music3, 1)
        soundIds!![9] = soundPool!!.load(applicationContext, R.raw.corner_music4, 1)

        // Each control gets the same listener class, told apart only by the code 0 to 5 passed
        // with it.
        backButton?.setOnClickListener(TablaButtonClickListener(this, 0))
        closeButton?.setOnClickListener(TablaButtonClickListener(this, 1))
        itemLayout1?.setOnClickListener(TablaButtonClickListener(this, 2))
        itemLayout2?.setOnClickListener(TablaButtonClickListener(this, 3))
        openButton?.setOnClickListener(TablaButtonClickListener(this, 4))
        recordButton?.setOnClickListener(TablaButtonClickListener(this, 5))

        // The ten playing surfaces each get a distinct code from 0 to 9, the same range as the ten
        // soundIds slots; the drum images take 6 to 9 and 0 to 1, the corners 2 to 5.
        tablaImage1?.setOnClickListener(TablaSoundClickListener(this, normalizedVolume, 6))
        tablaImage2?.setOnClickListener(TablaSoundClickListener(this, normalizedVolume, 7))
        tablaImage3?.setOnClickListener(TablaSoundClickListener(this, normalizedVolume, 8))
        tablaImage4?.setOnClickListener(TablaSoundClickListener(this, normalizedVolume, 9))
        tablaImage5?.setOnClickListener(TablaSoundClickListener(this, normalizedVolume, 0))
        tablaImage6?.setOnClickListener(TablaSoundClickListener(this, normalizedVolume, 1))
        cornerLeftTop?.setOnClickListener(TablaSoundClickListener(this, normalizedVolume, 2))
        cornerRightTop?.setOnClickListener(TablaSoundClickListener(this, normalizedVolume, 3))
        cornerLeftBottom?.setOnClickListener(TablaSoundClickListener(this, normalizedVolume, 4))
        cornerRightBottom?.setOnClickListener(TablaSoundClickListener(this, normalizedVolume, 5))


    }

    fun stopRecording() {
        // Stays false unless stop succeeds, and it alone chooses between the success and failure
        // toast.
        var saved = false
        if (mediaRecorder != null) {
            // stop() throws if it is called too soon after start with no data captured. The catch
            // still resets and releases the recorder so the device is freed, and deletes the
            // broken file.
            try {
                mediaRecorder!!.stop()
                mediaRecorder?.reset()
                mediaRecorder?.release()
                saved = true
            } catch (exception: Exception) {
                exception.printStackTrace()
                mediaRecorder!!.reset()
                mediaRecorder!!.release()
                File(outputPath.toString()).delete()
            }
            // Cleared on both paths so a later stop, back press or onDestroy does not touch a
            // released recorder.
            mediaRecorder = null
            isRecording = false
        }
        // The timer and button reset runs even when no recorder existed, so recordTimer must
        // already be assigned whenever this is called.
        recordTimer!!.stop()
        recordTimer!!.visibility = View.INVISIBLE
        progressAnimation?.visibility = View.VISIBLE
        recordButton?.setImageResource(R.drawable.piano_recording)
        Toast.makeText(this, if (saved) "Record Saved Successfully" else "Recording failed", Toast.LENGTH_LONG).show()
    }

    fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        // Loading is asynchronous; the result goes to AdLoadCallback, created with this activity
        // and the code 6.
        InterstitialAd.load(this, resources.getString(R.string.admob_full), adRequest,
            AdLoadCallback(this,6))
    }

    fun finishWithAd() {
        if (showFullAd) {
            loadInterstitialAd()
            val progressDialog = ProgressDialog(this)
            // The dialog cannot be dismissed by the user, so the screen stays blocked until the
            // runnable posted with it runs 6000 ms later.
            progressDialog.setCancelable(false)
            progressDialog.setMessage("Ad Loading...")
            progressDialog.show()
            Handler().postDelayed(AdDelayRunnable(this, progressDialog, 0), 6000)
        } else {
            finish()
        }
    }

    override fun onChronometerTick(chronometer: Chronometer) {
        val SystemClock = elapsedRealtime()
        // Chronometer's base is an elapsedRealtime timestamp, so the difference is the recording
        // length in milliseconds.
        elapsedMillis = SystemClock - recordTimer!!.base
        // Worked example: 3725000 ms gives 3725 s, so hours 1, minutes 3725 % 3600 / 60 = 2,
        // seconds 5, shown as 01:02:05; hours are not capped at 24.
        val intSeconds = (elapsedMillis / 1000).toInt()
        val hours = intSeconds / 3600
        val minutes = intSeconds % 3600 / 60
        val secs = intSeconds % 60
        // Each part below 10 gets a leading zero so the display keeps a fixed two-digit layout per
        // field.
        val hoursStr = if (hours < 10) "0$hours" else "$hours"
        val minutesStr = if (minutes < 10) "0$minutes" else "$minutes"
        val secondsStr = if (secs < 10) "0$secs" else "$secs"
        recordTimer!!.text = "$hoursStr:$minutesStr:$secondsStr"
    }

    /**
     * The recording is stopped before any finish path, so the recorder is released first.
     * super.onBackPressed is never called; an open drawer is only closed, and every other branch
     * ends through finish or finishWithAd.
     */
    override fun onBackPressed() {
        if (isRecording) {
            // This runs before the drawer check, so a back press that only closes the drawer still
            // ends the recording.
            stopRecording()
        }
        if (drawerLayout!!.isOpen()) {
            drawerLayout?.close()
            return
        }
        if (showSystemBackAd!!) {
                // A missing install_time key yields 0, which is passed as the start time to the
                // age calculation.
                val installTime = preferences!!.getLong("install_time", 0)
                val installAge =
                    AppUtils.secondsSince(installTime, TimeUnit.MILLISECONDS)
            // Only installs at least minInstallAge old see the interstitial path; younger installs
            // finish at once.
            if (installAge>= minInstallAge){
                finishWithAd() }
            else{ finish()}

        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // super.onDestroy runs first, and the recorder and pool are released afterwards.
        super.onDestroy()
        // A recording still running here (left without back) is ended and the microphone freed;
        // the take keeps its automatic name.
        mediaRecorder?.apply {
            try {
                // stop throws when nothing was captured, so it alone is wrapped; reset and release
                // still run to free the microphone.
                stop()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            reset()
            release()
        }
        mediaRecorder = null
        // Releasing the pool frees all ten loaded samples; the field is not cleared, so soundPool
        // must not be used after this.
        soundPool?.release()
    }

    companion object { const val defaultIndex = 0 }
}
