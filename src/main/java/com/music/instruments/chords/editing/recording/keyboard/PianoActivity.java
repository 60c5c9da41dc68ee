/*
 * Hosts a piano keyboard screen in forced landscape, with optional banner and full-screen ads and
 * the ending of a microphone recording. onCreate wires the piano view, seek bar, arrow buttons,
 * drawer and record controls to this activity or to coded listener objects, parses a bundled asset
 * into auto-play notes and reads ad flags from MainActivity.remoteConfig. The seek bar's 0–100
 * progress is forwarded to the piano view, and the arrow buttons move that progress by about one
 * screen width. The recorder is held in static fields; onBackPressed and onDestroy stop and
 * release it when the recording flag is set. onDestroy also tears down the piano's sound pool and
 * sound maps.
 */
package com.music.instruments.chords.editing.recording.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.util.AppUtils;
import app.keyboard.AutoPlayEntities;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.instruments.chords.editing.recording.MainActivity;
import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.keyboard.view.PianoView;

import app.playback.AdLoadCallback;

import app.ads.BannerAdListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.music.instruments.chords.editing.recording.keyboard.view.PianoListener;
import com.music.instruments.chords.editing.recording.keyboard.view.LoadAudioListener;
import com.music.instruments.chords.editing.recording.keyboard.view.AutoPlayListener;

import audio.ConfigParser;

import app.measurement2.ActionRunnable;

import app.recorder.RecordClickListener;

import config.AdConfig;

import audio.SoundManager;

public class PianoActivity extends Activity implements AutoPlayListener, PianoListener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        LoadAudioListener, Chronometer.OnChronometerTickListener {

    public PianoView pianoView;
    public SeekBar seekBar;
    /**
     * Seek-bar percent that one visible screen of keys spans; 0 means not yet measured, and
     * onClick computes it on first use.
     */
    public int scrollStep = 0;
    public Button leftArrow, rightArrow;
    public ProgressDialog loadingDialog;
    public AdView adView;
    public FrameLayout adContainer;
    public LottieAnimationView progressAnimation;
    public File cacheFile;
    public boolean recording;
    public ImageView recordButton, backButton, openButton, closeButton;
    /**
     * Static, so the recorder and its paths outlive this instance; onBackPressed deletes the file
     * named by recordName when stopping fails.
     */
    public static String recordName;
    public static String recordPath;
    public static File recordFile;
    public static MediaRecorder recorder;
    public static File recordDir, outputFile;
    public NavigationView navView;
    public DrawerLayout drawerLayout;
    public Dialog dialog;
    public int storagePermission = 0;

    public Boolean fullAdEnabled;
    public Boolean bannerAdEnabled;
    public boolean backAdEnabled;
    /**
     * Compared in onBackPressed with AppUtils.secondsSince of the stored install time; the default
     * 0 lets any non-negative result pass.
     */
    public Long installThreshold;
    public InterstitialAd interstitialAd;
    public FrameLayout bannerContainer;
    public SharedPreferences prefs;
    public FirebaseAnalytics analytics;

    /**
     * Defaults keep every ad off until onCreate reads remote config; backAdEnabled is a primitive
     * and starts false as well.
     */
    public  PianoActivity() {
        this.recording = false;
        this.fullAdEnabled =  false;
        this.bannerAdEnabled =  false;
        this.installThreshold = 0L;
    }

    /**
     * With full ads on, starts an interstitial load and shows a non-cancelable dialog, skipped
     * while finishing, then posts ActionRunnable with code 13 and that dialog after 6000 ms. With
     * full ads off, it finishes straight away.
     */
    public final void showAdThenExit() {
        if (fullAdEnabled) {
            loadInterstitialAd();
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            if (!isFinishing()) progressDialog.show();
            new Handler().postDelayed(new ActionRunnable(this, 13, progressDialog), 6000L);
        } else {
            finish();
        }
    }
    /**
     * Loads with the admob_full unit id; the result goes to AdLoadCallback built with code 5.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_full), adRequest, new AdLoadCallback(this, 5));
    }

    @Override
    public final void onBackPressed() {
        // An active recording is stopped and released before leaving. If stop() throws (too
        // little was recorded), the recorder is released all the same, the broken file deleted
        // and the failure shown. The flag stays set only if no recorder exists.
        if (this.recording) {
            boolean saved = false;
            if (recorder != null) {
                try {
                    recorder.stop();
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                    new File(recordName).delete();
                }
                this.recording = false;
            }
            this.timer.stop();
            this.timer.setVisibility(View.INVISIBLE);
            recordButton.setImageResource(R.drawable.piano_recording);
            Toast.makeText(this, saved ? "Record Saved Successfully" : "Recording failed", 1).show();
        }

        // Back closes an open drawer and stays on screen; any recording has already been stopped
        // above.
        if (drawerLayout.isOpen()) {
            drawerLayout.close();
            return;
        }

        if (backAdEnabled) {
            // At or above the threshold the ad path runs, below it the activity just finishes;
            // prefs is assigned in onCreate, so this needs onCreate to have run.
            long elapsed = AppUtils.secondsSince(prefs.getLong("install_time", 0L), TimeUnit.MILLISECONDS);
            if (elapsed >= installThreshold) {
                showAdThenExit();
            } else {
                finish();
            }
        } else {
            // Back ad is not enabled, exit immediately
            finish();
        }
    }

    /**
     * Shows recording time; onChronometerTick rewrites its text on each tick.
     */
    public Chronometer timer;
    /**
     * Last measured milliseconds since the timer's base.
     */
    public long elapsedTime;

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // Splits elapsed milliseconds into hours, minutes and seconds: 3,725,000 ms gives h=1,
        // m=125,000/60,000=2, s=5,000/1,000=5, shown as "01:02:05".
        long time = SystemClock.elapsedRealtime() - timer.getBase();
        this.elapsedTime = time;
        int h = (int) (time / 3600000);
        int m = (int) (time - h * 3600000) / 60000;
        int s = (int) (time - h * 3600000 - m * 60000) / 1000;

        // Pads each part below 10 with a leading zero; hours of 100 or more print with all their
        // digits.
        String hh = h < 10 ? "0" + h : h + "";
        String mm = m < 10 ? "0" + m : m + "";
        String ss = s < 10 ? "0" + s : s + "";
        timer.setText(hh + ":" + mm + ":" + ss);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so these calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //enable full screen

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piano);

        analytics = FirebaseAnalytics.getInstance(this);

        progressAnimation = findViewById(R.id.progressBar_cyclic);
        bannerContainer = findViewById(R.id.banner);
        pianoView = findViewById(R.id.pv);
        pianoView.setSoundPollMaxStream(10);
        seekBar = findViewById(R.id.sb);

        // Converts 16 dp to pixels: at 480 dpi, 480/160*16 = 48 px.
        int thumbOffset = (int) (getResources().getDisplayMetrics().densityDpi / 160f * 16);

        seekBar.setThumbOffset(thumbOffset);

        leftArrow = findViewById(R.id.iv_left_arrow);
        rightArrow = findViewById(R.id.iv_right_arrow);

        recordButton = findViewById(R.id.record_btn);
        backButton = findViewById(R.id.back_btn1);
        openButton = findViewById(R.id.open1);
        closeButton = findViewById(R.id.close);
        navView = findViewById(R.id.p_navView);

        pianoView.setPianoListener(this);
        pianoView.setAutoPlayListener(this);
        pianoView.setLoadAudioListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        rightArrow.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        AssetManager am = getAssets();

        // The outer try covers opening the asset, the inner one covers parsing; element 2 of the
        // parsed array is taken as the note list. Either failure is only logged, so the piano
        // still opens without auto-play data.
        try {
            InputStream inputStream = am.open("simple_little_star_config");

            try {
                Object[] data = ConfigParser.parse(inputStream);
                AutoPlayEntities.fromNotes((List) data[2]);
            } catch (Throwable exception) {
                Log.e("TAG", exception.getMessage());
            }
        } catch (IOException ex) {
            Log.e("TAG", ex.getMessage());
        }
        // Non-cancelable, so the back key cannot dismiss it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Piano Loading...");
        // Without remote config, the constructor defaults stay and no ads appear.
        AdConfig remoteConfig = MainActivity.remoteConfig;
        if (remoteConfig != null) {
            this.fullAdEnabled = remoteConfig.isEnabled("Band_Piano_fullAd");
            this.bannerAdEnabled = MainActivity.remoteConfig.isEnabled("Band_Piano_banAd");
            this.installThreshold = MainActivity.remoteConfig.getInstallThreshold();
            this.backAdEnabled = MainActivity.remoteConfig.isEnabled("Band_sysback_fullAd");
        }
        // Adaptive banner: the width in dp is the pixel width over density, e.g. 2400 px at
        // density 3.0 gives 800 dp. Old children are removed so only one ad view sits in the
        // container, and blocking descendant focus keeps the ad from taking focus.
        if (bannerAdEnabled) {
            adContainer = findViewById(R.id.pad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.admob_adaptive_banner));
            adContainer.removeAllViews();
            adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            adView.setAdListener(new BannerAdListener(this, 3));
        } else {
            // Hides the outer banner container, not pad_view_container.
            bannerContainer.setVisibility(View.GONE);
        }
        System.gc();
        // Must be set before onBackPressed reads install_time from it.
        this.prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // One listener class serves six views, each built with a different integer code from 0 to
        // 5.
        recordButton.setOnClickListener(new RecordClickListener(this, 0));
        backButton.setOnClickListener(new RecordClickListener(this, 1));
        drawerLayout = findViewById(R.id.drawerLayout1);
        LinearLayout item1 = navView.findViewById(R.id.item1);
        LinearLayout item2 = navView.findViewById(R.id.item2);
        item1.setOnClickListener(new RecordClickListener(this, 2));
        item2.setOnClickListener(new RecordClickListener(this, 3));
        openButton.setOnClickListener(new RecordClickListener(this, 4));
        closeButton.setOnClickListener(new RecordClickListener(this, 5));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }


    @Override
    public final void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        // Fires for arrow-button setProgress calls as well as drags, so both scroll the keyboard
        // through seekTo.
        pianoView.seekTo(progress);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        // Visible share of the piano as a percent: layout 1080 px over piano 4320 px gives 25, so
        // each arrow click moves 25. An exception leaves the step at 0, and the next click tries
        // again.
        if (this.scrollStep == 0) {
            try {
                this.scrollStep = (pianoView.getLayoutWidth() * 100) / pianoView.getPianoWidth();
            } catch (Exception e) {
            }
        }
        // With no step yet, left jumps to 0 and right to 100; otherwise the result is clamped to
        // 0–100.
        int progress = 0;
        switch (v.getId()) {
            case R.id.iv_left_arrow:
                if (this.scrollStep != 0) {
                    progress = seekBar.getProgress() - this.scrollStep;
                    if (progress < 0) {
                        progress = 0;
                    }
                }
                seekBar.setProgress(progress);
                return;
            case R.id.iv_right_arrow:
                progress = 100;
                if (this.scrollStep != 0) {
                    progress = seekBar.getProgress() + this.scrollStep;
                    if (progress > 100) {
                        progress = 100;
                    }
                }
                seekBar.setProgress(progress);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResume() {
        // Requests landscape only when another orientation is set, so a repeat request is not made
        // on each resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The recorder is static, so it is checked for null as well as the flag; reset and release
        // run even when stop throws.
        if (this.recording && recorder != null) {
            // A recording this screen still runs (left without back) is ended and the microphone
            // freed; the take keeps its automatic name.
            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        PianoView pianoView = this.pianoView;
        if (pianoView != null) {
            // Release the piano's sound pool and its sound maps
            SoundManager soundManager = pianoView.soundManager;
            if (soundManager != null) {
                // Detaches the manager's listener before the pool is released; the pool and both
                // maps are then set to null, so later reads find null rather than a released pool.
                soundManager.listener = null;
                SoundPool soundPool = soundManager.soundPool;
                if (soundPool != null) {
                    soundPool.release();
                }
                soundManager.soundPool = null;
                SparseIntArray soundIds = soundManager.soundIds;
                if (soundIds != null) {
                    soundIds.clear();
                }
                soundManager.soundIds = null;
                SparseIntArray streamIds = soundManager.streamIds;
                if (streamIds != null) {
                    streamIds.clear();
                }
                soundManager.streamIds = null;
            }
        }
    }
}
