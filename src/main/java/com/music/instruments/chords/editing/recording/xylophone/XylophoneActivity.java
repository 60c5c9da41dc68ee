/*
 * Runs a full-screen eight-key xylophone screen that can record what is played. onCreate binds the
 * views, reads ad flags from MainActivity.remoteConfig, loads one sample per key into a SoundPool
 * and gives each control its own XylophoneClickListener carrying an integer code. While a
 * recording runs, the Chronometer drives onChronometerTick, which writes the elapsed time into the
 * timer's own text. stopRecording, called from back handling, ends the MediaRecorder and restores
 * the idle screen. Back either closes the drawer or finishes, possibly after an interstitial ad;
 * onDestroy frees the recorder and the sound pool.
 */
package com.music.instruments.chords.editing.recording.xylophone;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.util.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.instruments.chords.editing.recording.MainActivity;
import com.music.instruments.chords.editing.recording.R;

import base.BaseActivity;

import util.NullChecks;

import app.playback.AdLoadCallback;

import app.xylophone.InterstitialRunnable;
import app.xylophone.XylophoneClickListener;

import config.AdConfig;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class XylophoneActivity extends BaseActivity implements Chronometer.OnChronometerTickListener {
    public FirebaseAnalytics analytics;
    public DrawerLayout drawerLayout;
    public ImageView noteButton1;
    public ImageView noteButton2;
    public ImageView noteButton3;
    public ImageView noteButton4;
    public ImageView noteButton5;
    public ImageView noteButton6;
    public ImageView noteButton7;
    public ImageView noteButton8;
    public LinearLayout itemLayout1;
    public LinearLayout itemLayout2;
    public ImageView closeButton;
    public ImageView backButton;
    public ImageView openButton;
    public MediaRecorder recorder;
    public Dialog dialog;
    /**
     * True while a take is running. stopRecording clears it only when a recorder existed, and
     * onBackPressed uses it to decide whether to stop first.
     */
    public boolean isRecording;
    /**
     * Milliseconds since the chronometer base, refreshed on each tick; only the tick handler
     * writes it.
     */
    public long recordTime;
    public ImageView recordButton;
    public Chronometer timer;
    public File folder;
    public File outputFile;
    public LottieAnimationView progressView;
    public SoundPool soundPool;
    public Animation keyAnimation;
    /**
     * Start at 0 and are replaced in onCreate by the IDs SoundPool.load returns, so soundIdN
     * refers to the sample R.raw.key_N.
     */
    public Integer soundId1 = 0, soundId2 = 0, soundId3 = 0, soundId4 = 0, soundId5 = 0, soundId6 = 0, soundId7 = 0, soundId8 = 0;
    public int pendingCount;
    public File exportFile;
    public File tempFile;
    public String recordFileName;
    public String recordFilePath;
    /**
     * Boxed flag read from "Band_sysback_fullAd"; it stays FALSE when remote config is absent, so
     * back then finishes with no ad.
     */
    public Boolean showSystemBackAd = Boolean.FALSE;
    /**
     * From "Band_xylo_fullAd"; a second gate checked inside finishWithAd after the back-button
     * gate has passed.
     */
    public boolean showAd;
    /**
     * Minimum age, measured from the stored "install_time", before back may show an ad; it stays 0
     * without remote config.
     */
    public long adThresholdMillis;
    public SharedPreferences preferences;
    public static final int NONE = 0;
    public InterstitialAd interstitialAd;

    // Shows the elapsed recording time as HH:MM:SS
    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // Elapsed time comes from the chronometer's base, so the value is correct even if ticks
        // are delayed.
        this.recordTime = SystemClock.elapsedRealtime() - this.timer.getBase();
        int hours = (int) (this.recordTime / 3600000);
        int minutes = (int) ((this.recordTime - (((long) hours) * 3600000)) / 60000);
        // Each unit subtracts the larger units already taken. For example, 3,725,000 ms gives 1
        // hour, then 125,000 ms remain, which gives 2 minutes, then 5,000 ms remain, which gives 5
        // seconds.
        int seconds = (int) ((this.recordTime - (((((long) hours) * 1000) * 60) * 60)) - (((long) minutes) * 60000)) / 1000;
        StringBuilder stringBuilder;
        String str;
        // Values under 10 get a leading zero, so 1, 2 and 5 become "01:02:05". Hours of 100 or
        // more print all their digits.
        if (hours < 10) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("0");
            stringBuilder.append(hours);
            str = stringBuilder.toString();
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append(hours);
            stringBuilder.append("");
            str = stringBuilder.toString();
        }
        StringBuilder stringBuilder2;
        StringBuilder stringBuilder3;
        String str2;
        String str3;
        if (minutes < 10) {
            stringBuilder2 = new StringBuilder();
            stringBuilder2.append("0");
            stringBuilder2.append(minutes);
            str2 = stringBuilder2.toString();
        } else {
            stringBuilder3 = new StringBuilder();
            stringBuilder3.append(minutes);
            stringBuilder3.append("");
            str2 = stringBuilder3.toString();
        }
        if (seconds < 10) {
            stringBuilder3 = new StringBuilder();
            stringBuilder3.append("0");
            stringBuilder3.append(seconds);
            str3 = stringBuilder3.toString();
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append(seconds);
            stringBuilder.append("");
            str3 = stringBuilder.toString();
        }
        TextView textView = this.timer;
        if (textView != null) {
            // Replaces the chronometer's own default text with the padded three-part format on
            // every tick.
            textView.setText(str + ":" + str2 + ":" + str3);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN. Both must be set
        // before setContentView adds content, or requestWindowFeature throws.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(bundle);
        setContentView(R.layout.activity_xylophone);
        this.progressView = (LottieAnimationView) findViewById(R.id.progressBar_cyclic2);

        this.noteButton1 = (ImageView) findViewById(R.id.b1);
        this.noteButton2 = (ImageView) findViewById(R.id.b2);
        this.noteButton3 = (ImageView) findViewById(R.id.b3);
        this.noteButton4 = (ImageView) findViewById(R.id.b4);
        this.noteButton5 = (ImageView) findViewById(R.id.b5);
        this.noteButton6 = (ImageView) findViewById(R.id.b6);
        this.noteButton7 = (ImageView) findViewById(R.id.b7);
        this.noteButton8 = (ImageView) findViewById(R.id.b8);
        this.backButton = (ImageView) findViewById(R.id.back_btn3);
        this.openButton = (ImageView) findViewById(R.id.open5);
        this.recordButton = (ImageView) findViewById(R.id.record_btn);
        this.itemLayout1 = (LinearLayout) findViewById(R.id.xyitem1);
        this.itemLayout2 = (LinearLayout) findViewById(R.id.xyitem2);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout5);
        this.closeButton = (ImageView) findViewById(R.id.xyclose);
        analytics = FirebaseAnalytics.getInstance(this);
        // Same preferences file that onBackPressed reads "install_time" from.
        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        keyAnimation = AnimationUtils.loadAnimation(this, R.anim.xy_animation);
        // The ad fields are filled only when the shared remote config already exists; otherwise
        // they keep their defaults and every ad path is off.
        if (MainActivity.remoteConfig != null) {
            AdConfig adConfig = MainActivity.remoteConfig;
            assert adConfig != null;
            showAd = adConfig.getBoolean("Band_xylo_fullAd");
            adConfig = MainActivity.remoteConfig;
            assert adConfig != null;
            adThresholdMillis = adConfig.getAdThreshold();
            adConfig = MainActivity.remoteConfig;
            assert adConfig != null;
            showSystemBackAd = adConfig.getBoolean("Band_sysback_fullAd");
        }

        // Suggests a garbage collection before eight audio samples are decoded into memory.
        System.gc();
        // Allows at most 8 simultaneous streams, one per key, on stream type 3
        // (AudioManager.STREAM_MUSIC). The quality argument 0 is the documented default.
        soundPool = new SoundPool(8, 3, 0);

        // Loading is asynchronous: each call returns an ID at once, but a sample can only be
        // played after it finishes decoding.
        soundId8 = soundPool.load(getApplicationContext(), R.raw.key_8, 1);
        soundId7 = soundPool != null ? soundPool.load(getApplicationContext(), R.raw.key_7, 1) : null;
        soundId6 = soundPool != null ? soundPool.load(getApplicationContext(), R.raw.key_6, 1) : null;
        soundId5 = soundPool != null ? soundPool.load(getApplicationContext(), R.raw.key_5, 1) : null;
        soundId4 = soundPool != null ? soundPool.load(getApplicationContext(), R.raw.key_4, 1) : null;
        soundId3 = soundPool != null ? soundPool.load(getApplicationContext(), R.raw.key_3, 1) : null;
        soundId2 = soundPool != null ? soundPool.load(getApplicationContext(), R.raw.key_2, 1) : null;
        soundId1 = soundPool != null ? soundPool.load(getApplicationContext(), R.raw.key_1, 1) : null;

        // Each view gets its own listener instance with a distinct code. The codes do not follow
        // screen order: key 1 uses 0, keys 2 to 8 use 5 to 11, and the remaining controls use 12,
        // 13 and 1 to 4. Any view that the layout lacks is skipped.
        ImageView imageView = this.noteButton1;
        if (imageView != null) {
            imageView.setOnClickListener(new XylophoneClickListener(this, 0));
        }
        ImageView imageView2 = this.noteButton2;
        if (imageView2 != null) {
            imageView2.setOnClickListener(new XylophoneClickListener(this, 5));
        }
        ImageView imageView3 = this.noteButton3;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new XylophoneClickListener(this, 6));
        }
        imageView3 = this.noteButton4;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new XylophoneClickListener(this, 7));
        }
        imageView3 = this.noteButton5;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new XylophoneClickListener(this, 8));
        }
        imageView3 = this.noteButton6;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new XylophoneClickListener(this, 9));
        }
        imageView3 = this.noteButton7;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new XylophoneClickListener(this, 10));
        }
        imageView3 = this.noteButton8;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new XylophoneClickListener(this, 11));
        }
        imageView3 = this.backButton;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new XylophoneClickListener(this, 12));
        }
        LinearLayout linearLayout = this.itemLayout1;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new XylophoneClickListener(this, 13));
        }
        linearLayout = this.itemLayout2;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new XylophoneClickListener(this, 1));
        }
        imageView3 = this.openButton;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new XylophoneClickListener(this, 2));
        }
        imageView3 = this.closeButton;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new XylophoneClickListener(this, 3));
        }
        imageView3 = this.recordButton;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new XylophoneClickListener(this, 4));
        }
    }

    @Override
    public final void onBackPressed() {
        // Any running take is stopped before anything else, so even a back press that only closes
        // the drawer ends the recording.
        if (isRecording) {
            stopRecording();
        }
        DrawerLayout drawerLayout = this.drawerLayout;
        assert drawerLayout != null;
        // An open drawer consumes the press; the activity stays up.
        if (drawerLayout.isOpen()) {
            drawerLayout = this.drawerLayout;
            if (drawerLayout != null) {
                drawerLayout.close();
            }
            return;
        }
        if (showSystemBackAd) {
            // When "install_time" was never stored, the default 0 is used as the start point.
            long timeSinceInstall = AppUtils.secondsSince(preferences.getLong("install_time", 0), TimeUnit.MILLISECONDS);

            // With a threshold of 0 the test always passes, so the ad path is taken whenever the
            // system-back flag is on.
            if (timeSinceInstall >= adThresholdMillis) {
                finishWithAd();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    public final void finishWithAd() {
        // If showAd is false the activity finishes at once, even though the back-button gate
        // already chose the ad path.
        if (showAd) {
            loadInterstitialAd();
            // A dialog that cannot be cancelled blocks the screen while the ad request is in
            // flight.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Ad Loading...");
            progressDialog.show();

            // The no-argument Handler posts to the calling thread's looper. The runnable gets the
            // dialog and code 0 and fires 6000 ms later, independently of when the ad load
            // callback arrives.
            new Handler().postDelayed(new InterstitialRunnable(this, progressDialog, 0), 6000);
        } else {
            finish();
        }
    }

    public final void loadInterstitialAd() {
        // The ad unit id comes from R.string.admob_full, and the result goes to an AdLoadCallback
        // built with code 7.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, this.getResources().getString(R.string.admob_full), adRequest,
                new AdLoadCallback(this, 7));
    }

    public final void stopRecording() {
        // Becomes true only when stop, reset and release all complete without throwing; it decides
        // which toast is shown.
        boolean saved = false;
        if (this.recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException if called too soon after start. The
                // catch still resets and releases the recorder so it is not leaked, and deletes
                // the broken file.
                this.recorder.stop();
                if (this.recorder != null) {
                    this.recorder.reset();
                }
                if (this.recorder != null) {
                    this.recorder.release();
                }
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
                NullChecks.checkNotNull(this.recorder);

                this.recorder.reset();
                this.recorder.release();
                // recordFileName is used directly as the file path to delete.
                new File(recordFileName).delete();
            }
            // Set to null on both paths so that onDestroy and later calls do not touch a released
            // recorder.
            this.recorder = null;
            this.isRecording = false;
        }
        // The UI is reset even when no recorder existed. In that case saved stays false and the
        // failure toast appears.
        this.timer.stop();
        Chronometer chronometer = this.timer;
        NullChecks.checkNotNull(chronometer);

        chronometer.setVisibility(View.INVISIBLE);
        LottieAnimationView lottieAnimationView = this.progressView;

        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.VISIBLE);
        }
        ImageView imageView = this.recordButton;
        if (imageView != null) {
            // Puts back the idle record icon, so the button shows the idle state again.
            imageView.setImageResource(R.drawable.piano_recording);
        }
        // Duration 1 is Toast.LENGTH_LONG. Without a recorder that stopped cleanly, the failure
        // is shown.
        Toast.makeText(this, saved ? "Record Saved Successfully" : "Recording failed", 1).show();
    }

    @Override
    public final void onDestroy() {
        // The superclass runs before the recorder and pool are freed.
        super.onDestroy();
        if (this.recorder != null) {
            // A recording still running here (left without back) is ended and the microphone
            // freed; the take keeps its automatic name.
            try {
                // stop can throw if the recorder never captured data. The exception is only
                // logged, and reset and release still run.
                this.recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.recorder.reset();
            this.recorder.release();
            this.recorder = null;
        }
        SoundPool soundPool = this.soundPool;
        if (soundPool != null) {
            // Releasing the pool frees all eight loaded samples; the sound IDs stop being valid
            // after this.
            soundPool.release();
        }
    }

}
