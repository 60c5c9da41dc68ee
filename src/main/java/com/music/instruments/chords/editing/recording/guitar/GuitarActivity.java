/*
 * Runs a guitar screen with six touchable strings, a recorder with a running timer, banner and
 * full-screen ads, and a side drawer. onCreate binds the views, reads ad flags and a threshold
 * from MainActivity.remoteConfig, and loads one sample per string into a shared SoundPool. All six
 * string views share one touch listener, and six controls each get a GuitarButtonListener with
 * their own index. Recording state is kept in recorder and isRecording; stopRecording,
 * onBackPressed and onDestroy each end it. Back can finish the screen directly or go through
 * finishWithAd, depending on the remote flags and the install age.
 */
package com.music.instruments.chords.editing.recording.guitar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.util.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.instruments.chords.editing.recording.MainActivity;
import com.music.instruments.chords.editing.recording.R;

import base.BaseActivity;

import config.AdConfig;

import app.playback.AdLoadCallback;
import app.playback.PlatformApiHelper;

import app.ads.BannerAdListener;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.guitar.DelayedAdAction;
import app.guitar.GuitarButtonListener;

public final class GuitarActivity extends BaseActivity implements Chronometer.OnChronometerTickListener {
    /**
     * Constant set to 0 in the static initializer at the end of the class.
     */
    public static final int INITIAL_STATE;

    public FirebaseAnalytics analytics;
    public long installAgeThreshold;
    public SharedPreferences prefs;
    public boolean bannerAdEnabled;
    public boolean fullAdEnabled;
    public FrameLayout adContainer;
    public AdView bannerAdView;
    public Dialog dialog;
    public InterstitialAd interstitialAd;
    public FrameLayout bannerContainer;
    public LottieAnimationView progressAnimation;


    public DrawerLayout drawerLayout;
    public LinearLayout item1Layout;
    public LinearLayout item2Layout;
    public ImageView closeButton;
    public ImageView backButton;
    public ImageView openDrawerButton;
    public LinearLayout string1Layout;
    public LinearLayout string2Layout;
    public LinearLayout string3Layout;
    public LinearLayout string4Layout;
    public LinearLayout string5Layout;
    public LinearLayout string6Layout;
    public ImageView recordButton;

    public Animation buttonAnimation;
    public SoundPool soundPool;
    public int playingStreamId;
    public int string1SoundId;
    public int string2SoundId;
    public int string3SoundId;
    public int string4SoundId;
    public int string5SoundId;
    public int string6SoundId;
    public boolean isRecording;
    
    public MediaRecorder recorder;
    public String recordingPath;
    public File outputFile;
    
    public Vibrator vibrator;
    public String recordingName;
    public Chronometer chronometer;
    /**
     * Milliseconds since the chronometer base, rewritten on every tick.
     */
    public long elapsedMillis;
    
    /**
     * Boxed, with a default of false, so back handling has a value to unbox even when no remote
     * config was available in onCreate.
     */
    public Boolean systemBackAdEnabled = false;
    public File folder;
    public File cacheFile;
    public File savedFile;

    /**
     * Ends the current take. The UI reset after the recorder block runs even when no recorder
     * exists, so the timer is stopped and hidden in either case.
     */
    public final void stopRecording() {
        MediaRecorder mediaRecorder = this.recorder;
        boolean saved = false;
        if (!(mediaRecorder == null)) {
            try {
                // MediaRecorder.stop() throws a RuntimeException when called too soon after start,
                // before any data was captured. The catch below still resets and releases the
                // recorder so it is not left holding the microphone, and deletes the broken file.
                mediaRecorder.stop();
    
                mediaRecorder = this.recorder;
                if (!(mediaRecorder == null)) {
                    mediaRecorder.reset();
                }
    
                mediaRecorder = this.recorder;
                if (!(mediaRecorder == null)) {
                    mediaRecorder.release();
                }
                // Reached only when stop, reset and release all returned, so the toast reports
                // success only on this path.
                saved = true;

            } catch (Exception e) {
                e.printStackTrace();
                MediaRecorder failedRecorder = this.recorder;
                failedRecorder.reset();
                failedRecorder.release();
                new File(recordingName).delete();
            }
            // Cleared on both the success and failure paths, so a later start must create a new
            // MediaRecorder.
            this.recorder = null;
            this.isRecording = false;
        }
        Chronometer timer = this.chronometer;
        timer.stop();
        timer = this.chronometer;
        // 4 is View.INVISIBLE: the timer keeps its layout space while hidden.
        timer.setVisibility(4);
        if (progressAnimation != null) {
            // 0 is View.VISIBLE, so the progress animation shows again once recording ends.
            progressAnimation.setVisibility(0);
        }
        if (recordButton != null) {
            recordButton.setImageResource(com.music.instruments.chords.editing.recording.R.drawable.piano_recording);
        }
        Toast.makeText(this, saved ? "Record Saved Successfully" : "Recording failed", Toast.LENGTH_LONG).show();
    }
    
    @Override
    public final void onBackPressed() {
        // Recording is stopped before any other branch, so even a back press that only closes the
        // drawer ends the take.
        if (this.isRecording) {
            this.stopRecording();
        }
        DrawerLayout drawer = this.drawerLayout;
        if (drawer.isOpen()) {
            DrawerLayout drawerToClose = this.drawerLayout;
            if (drawerToClose != null) {
                drawerToClose.close();
            }
            // Returns without finishing, so with the drawer open the first back press only closes
            // it.
            return;
        }
        Boolean backAdEnabled = systemBackAdEnabled;
        if (backAdEnabled) {
            SharedPreferences preferences = prefs;
            // If install_time was never stored, 0 is used as the install time.
            long installAge = preferences.getLong("install_time", 0);
            // Shows the ad only when the value AppUtils.secondsSince gives for the stored install
            // time reaches the remote threshold. With no remote config the threshold stays 0, but
            // systemBackAdEnabled is then false and this branch is never reached.
            boolean showAd = AppUtils.secondsSince(installAge, TimeUnit.MILLISECONDS) >= installAgeThreshold;
            if (showAd) {
                this.finishWithAd();
            } else {
                this.finish();
            }
        } else {
            this.finish();
        }

    }
    
    /**
     * With full ads enabled, starts a load, shows a dialog that cannot be cancelled, and posts a
     * DelayedAdAction that receives the dialog after 6000 ms. The activity is not finished here.
     * With full ads disabled, it finishes at once.
     */
    public final void finishWithAd() {
        if (fullAdEnabled) {
            this.loadInterstitialAd();
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Ad Loading...");
            progressDialog.show();
            new Handler().postDelayed(new DelayedAdAction(this, progressDialog, 0), 6000L);
        } else {
            this.finish();
        }
    
    }
    
    /**
     * The load is asynchronous: the result goes to the AdLoadCallback built with this activity and
     * the index 4, not to the caller.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = (new AdRequest.Builder()).build();
        InterstitialAd.load(this, this.getResources().getString(R.string.admob_full),
                adRequest, new AdLoadCallback(this, 4));
    }
    
    @Override
    public final void onChronometerTick(Chronometer tickedChronometer) {
        long elapsed = SystemClock.elapsedRealtime();
        Chronometer timer = this.chronometer;
        elapsed -= timer.getBase();
        this.elapsedMillis = elapsed;
        // Format the elapsed time as hh:mm:ss
        int hour = (int)(elapsed / 3600000);
        int minute = (int)(elapsed - (long)(3600000 * hour)) / 60000;
        int second = (int)(this.elapsedMillis - (long)(3600000 * hour) - (long)(60000 * minute)) / 1000;
        // Values below 10 get a leading zero, so each field is at least two characters wide.
        String hourString = hour < 10 ? "0" + hour : (new StringBuilder()).append(hour).append("").toString();
        String minuteString = minute < 10 ? "0" + minute : (new StringBuilder()).append(minute).append("").toString();
        String secondString = second < 10 ? "0" + second : (new StringBuilder()).append(second).append("").toString();
        timer = this.chronometer;

        timer.setText(hourString + ":" + minuteString + ":" + secondString);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 1 is Window.FEATURE_NO_TITLE. The platform accepts feature requests only before content
        // is set, so this must come before setContentView.
        this.requestWindowFeature(1);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar.
        this.getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.guitar_layout);

        this.bannerContainer = (FrameLayout)this.findViewById(R.id.banner1);
        this.progressAnimation = (LottieAnimationView)this.findViewById(R.id.progressBar_cyclic1);
        this.string1Layout = (LinearLayout)this.findViewById(R.id.string1);
        this.string2Layout = (LinearLayout)this.findViewById(R.id.string2);
        this.string3Layout = (LinearLayout)this.findViewById(R.id.string3);
        this.string4Layout = (LinearLayout)this.findViewById(R.id.string4);
        this.string5Layout = (LinearLayout)this.findViewById(R.id.string5);
        this.string6Layout = (LinearLayout)this.findViewById(R.id.string6);
        this.recordButton = (ImageView)this.findViewById(R.id.record_btn);
        this.backButton = (ImageView)this.findViewById(R.id.back_btn2);
        this.openDrawerButton = (ImageView)this.findViewById(R.id.open3);
        this.item1Layout = (LinearLayout)this.findViewById(R.id.gitem1);
        this.item2Layout = (LinearLayout)this.findViewById(R.id.gitem2);
        this.adContainer = (FrameLayout)this.findViewById(R.id.gad_view_container);
        this.drawerLayout = (DrawerLayout)this.findViewById(R.id.drawerLayout3);
        this.closeButton = (ImageView)this.findViewById(R.id.gclose);

        System.gc();
        this.analytics = FirebaseAnalytics.getInstance(this);
        this.prefs = this.getSharedPreferences("MyPrefs", 0);

        AdConfig config;
        // Without remote config, both ad flags stay false and the threshold stays 0, so no banner
        // is built and back always finishes directly.
        if ((config = MainActivity.remoteConfig) != null) {
            this.fullAdEnabled = config.isEnabled("Band_guitar_fullAd");
            AdConfig current = MainActivity.remoteConfig;

            this.bannerAdEnabled = current.isEnabled("Band_guitar_banAd");
            current = MainActivity.remoteConfig;

            this.installAgeThreshold = current.getThreshold();
            current = MainActivity.remoteConfig;

            this.systemBackAdEnabled = current.isEnabled("Band_sysback_fullAd");
        }

        if (bannerAdEnabled) {
            this.bannerAdView = new AdView(this);
            AdView adView = this.bannerAdView;

            adView.setAdUnitId(this.getString(R.string.admob_adaptive_banner));
            ViewGroup container = this.adContainer;
            if (container != null) {
                // Emptied first so that the container holds only the new AdView.
                container.removeAllViews();
            }

            adView = this.bannerAdView;

            // 393216 is ViewGroup.FOCUS_BLOCK_DESCENDANTS, which keeps focus out of the ad's child
            // views.
            adView.setDescendantFocusability(393216);
            container = this.adContainer;
            if (container != null) {
                adView = this.bannerAdView;

                container.addView(adView);
            }

            AdRequest adRequest = (new AdRequest.Builder()).build();
            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Converts the screen width from pixels to dp for the adaptive banner size. For
            // example, 1080 px at density 2.75 gives 392 dp after the cast truncates.
            int adWidth = (int)((float)metrics.widthPixels / metrics.density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView = this.bannerAdView;

            adView.setAdSize(adSize);
            adView = this.bannerAdView;

            adView.loadAd(adRequest);
            adView = this.bannerAdView;

            adView.setAdListener(new BannerAdListener(this, 2));
        } else {
            View banner = this.bannerContainer;
            if (banner != null) {
                // 8 is View.GONE, so the banner container takes no space when banners are
                // disabled.
                banner.setVisibility(8);
            }
        }

        this.buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
        // Allows up to 6 streams at once, one per string, on stream type 3
        // (AudioManager.STREAM_MUSIC). The quality argument is 0.
        this.soundPool = new SoundPool(6, 3, 0);
        this.vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);

        View button = this.backButton;
        if (button != null) {
            // Each control gets its own listener index, 0 to 5, and the activity itself, through
            // which it can reach the methods and fields here.
            button.setOnClickListener(new GuitarButtonListener(this, 0));
        }

        button = this.item1Layout;
        if (button != null) {
            button.setOnClickListener(new GuitarButtonListener(this, 1));
        }

        button = this.item2Layout;
        if (button != null) {
            button.setOnClickListener(new GuitarButtonListener(this, 2));
        }

        button = this.openDrawerButton;
        if (button != null) {
            button.setOnClickListener(new GuitarButtonListener(this, 3));
        }

        button = this.closeButton;
        if (button != null) {
            button.setOnClickListener(new GuitarButtonListener(this, 4));
        }

        button = this.recordButton;
        if (button != null) {
            button.setOnClickListener(new GuitarButtonListener(this, 5));
        }

        SoundPool pool = this.soundPool;

        // SoundPool.load returns an id at once and decodes in the background, with priority 1.
        // Each id is stored in its own field for later playback.
        this.string1SoundId = pool.load(this, R.raw.string1, 1);
        pool = this.soundPool;

        this.string2SoundId = pool.load(this, R.raw.string2, 1);
        pool = this.soundPool;

        this.string3SoundId = pool.load(this, R.raw.string3, 1);
        pool = this.soundPool;

        this.string4SoundId = pool.load(this, R.raw.string4, 1);
        pool = this.soundPool;

        this.string5SoundId = pool.load(this, R.raw.string5, 1);
        pool = this.soundPool;

        this.string6SoundId = pool.load(this, R.raw.string6, 1);
        // One instance is attached to all six string views, so it can tell them apart only through
        // the view passed to each touch event.
        StringTouchListener touchListener = new StringTouchListener(1, this);
        View stringView = this.string1Layout;

        stringView.setOnTouchListener(touchListener);
        stringView = this.string2Layout;

        stringView.setOnTouchListener(touchListener);
        stringView = this.string3Layout;

        stringView.setOnTouchListener(touchListener);
        stringView = this.string4Layout;

        stringView.setOnTouchListener(touchListener);
        stringView = this.string5Layout;

        stringView.setOnTouchListener(touchListener);
        stringView = this.string6Layout;

        stringView.setOnTouchListener(touchListener);
    }

    /**
     * Gives a short haptic tick. From API 26 it uses the effect built by PlatformApiHelper; below
     * that it uses the older vibrate call with a 10 ms duration. Does nothing if no vibrator
     * service was returned.
     */
    public final void vibrate() {
        Vibrator deviceVibrator = this.vibrator;
        if (deviceVibrator != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                deviceVibrator.vibrate(PlatformApiHelper.createOneShotVibration());
            } else {
                deviceVibrator.vibrate(10L);
            }

        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a recorder that is still set needs ending. stopRecording has already cleared this
        // field after a normal stop.
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder != null) {
            // A recording still running here (left without back) is ended and the microphone
            // freed; the take keeps its automatic name.
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when stop threw, so the recorder is reset and released on every path.
            mediaRecorder.reset();
            mediaRecorder.release();
            this.recorder = null;
        }
        // Releasing the pool frees the six loaded string samples and any streams still playing.
        SoundPool pool = this.soundPool;
        if (pool != null) {
            pool.release();
        }
    }

    static {
        // The only assignment, which the final static field requires.
        INITIAL_STATE = 0;
    }
}
