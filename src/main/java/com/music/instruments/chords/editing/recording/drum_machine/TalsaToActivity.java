/*
 * Runs a full-screen drum pad screen with twelve pads, a recording timer, a side drawer and
 * optional ads. onCreate binds the views, reads the ad flags from MainActivity.remoteConfig when
 * it exists, and builds an adaptive banner or hides the banner frame. It then loads twelve raw
 * samples into one SoundPool and attaches indexed PadTouchListener and TalsaToClickHandler
 * objects. The recorder, isRecording and soundPool fields are shared by stopRecording,
 * onBackPressed and onDestroy. stopRecording clears recorder so that later calls skip it. Back
 * presses stop any running recording first, then close the drawer or leave, with or without an
 * interstitial.
 */
package com.music.instruments.chords.editing.recording.drum_machine;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

import app.ads.BannerAdListener;
import app.talsato.listeners.AdNavigationTask;
import app.talsato.listeners.TalsaToClickHandler;
import app.talsato.listeners.PadTouchListener;
import app.playback.AdLoadCallback;
import base.BaseActivity;
import util.NullChecks;
import config.AdConfig;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own Chronometer.OnChronometerTickListener, and onChronometerTick turns the
 * time since the chronometer's base into HH:MM:SS.
 */
public final class TalsaToActivity extends BaseActivity implements Chronometer.OnChronometerTickListener {
    public static final int DEFAULT_ZERO = 0;
    public ImageView closeIcon;
    public LottieAnimationView loadingAnimation;
    public ImageView backButton;
    public RelativeLayout hat1Button;
    public RelativeLayout hat2Button;
    public RelativeLayout hat3Button;
    public RelativeLayout sdstl1Button;
    public RelativeLayout sdstl2Button;
    public RelativeLayout sdstl3Button;
    public RelativeLayout sdstl4Button;
    public RelativeLayout crash1Button;
    public RelativeLayout snareButton;
    public RelativeLayout crash2Button;
    public RelativeLayout crash3Button;
    public RelativeLayout rimButton;
    public ImageView recordIcon;
    public ImageView openDrawerButton;
    public LinearLayout dpItem1;
    public LinearLayout dpItem2;
    public AdView adView;
    /**
     * Holds a file path that stopRecording deletes when MediaRecorder.stop throws, so a failed
     * take leaves no broken file behind.
     */
    public String recordingName;
    public MediaRecorder recorder;
    /**
     * Lets onBackPressed know whether stopRecording must run before leaving. stopRecording clears
     * it only when a recorder existed.
     */
    public boolean isRecording;
    public File tempFile;
    public File recordingDirectory;
    public File folder;
    public long elapsedMillis;
    public File outputFile;
    public String recordingPath;
    public Chronometer recordingTimer;
    public InterstitialAd interstitialAd;
    public SoundPool soundPool;
    /**
     * Sound ids returned by SoundPool.load in onCreate, one per raw sample padicon_1 to padicon_12
     * in that order.
     */
    public int soundIdPad1;
    public int soundIdPad2;
    public int soundIdPad3;
    public int soundIdPad4;
    public int soundIdPad5;
    public int soundIdPad6;
    public int soundIdPad7;
    public int soundIdPad8;
    public int soundIdPad9;
    public int soundIdPad10;
    public int soundIdPad11;
    public int soundIdPad12;
    public int storagePermission;
    public DrawerLayout drawerLayout;
    public ImageView pad1Icon;
    public ImageView pad2Icon;
    public ImageView pad3Icon;
    public ImageView pad4Icon;
    public ImageView pad5Icon;
    public ImageView pad6Icon;
    public ImageView pad7Icon;
    public ImageView pad8Icon;

    /**
     * Both flags stay false unless remote config sets them, so without remote config no banner is
     * built and exitWithAd just finishes.
     */
    public boolean fullAdEnabled, bannerAdEnabled;
    /**
     * Compared in onBackPressed with the seconds since the stored install time. The ad exit path
     * is taken only at or above this value.
     */
    public long installAgeThreshold;
    public FirebaseAnalytics analytics;
    /**
     * Caps how many samples the SoundPool plays at once, which equals the twelve pads.
     */
    public final int maxStreams = 12;
    public SharedPreferences preferences;
    public final float leftVolume = 1.0f;
    public final float rightVolume = 1.0f;
    public final float playbackRate = 1.0f;
    /**
     * Boxed and starting false. It is replaced only when remote config is present, so the default
     * back path is a plain finish.
     */
    public Boolean showFullAdOnBack = false;
    public FrameLayout bannerFrame, adViewContainer;
    public Dialog progressDialog;

    /**
     * Ends any active MediaRecorder session, then always stops and hides the timer, shows the
     * loading animation, restores the record icon and reports the outcome in a toast.
     */
    public void stopRecording() {
        boolean saved = false;
        if (recorder != null) {
            try {
                // MediaRecorder.stop() throws a RuntimeException if no valid data was captured,
                // for example when stopping right after starting. The catch still resets and
                // releases the native recorder and deletes the broken file.
                recorder.stop();
                if (recorder != null) {
                    recorder.reset();
                }
                if (recorder != null) {
                    recorder.release();
                }
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
                NullChecks.checkNotNull(recorder);
                recorder.reset();
                recorder.release();
                new File(recordingName).delete();
            }
            // Clearing the field after both success and failure means onDestroy and any later
            // stopRecording call never touch a released recorder.
            recorder = null;
            this.isRecording = false;
        }
        Chronometer chronometer = recordingTimer;
        NullChecks.checkNotNull(chronometer);
        chronometer.stop();

        View view = recordingTimer;
        NullChecks.checkNotNull(view);
        view.setVisibility(View.INVISIBLE);
        LottieAnimationView lottieAnimationView = loadingAnimation;
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.VISIBLE);
        }
        ImageView imageView = recordIcon;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.piano_recording);
        }
        // saved becomes true only when stop, reset and release all succeed. A call made while
        // recorder is null therefore shows the failure message.
        Toast.makeText(this, saved ? "Record Saved Successfully" : "Recording failed", Toast.LENGTH_LONG).show();
    }

    /**
     * With full ads enabled, this starts an interstitial load and shows a blocking progress
     * dialog. It then hands the dialog to an AdNavigationTask that runs 6000 ms later, whether or
     * not the load has finished. Otherwise the activity simply finishes.
     */
    public void exitWithAd() {
        if (fullAdEnabled) {
            loadInterstitialAd();
            ProgressDialog progressDialog = new ProgressDialog(this);
            // The dialog cannot be dismissed by the user, so it stays up until the delayed task
            // runs.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Ad Loading...");
            progressDialog.show();
            new Handler().postDelayed(new AdNavigationTask(this, progressDialog, 0), 6000L);
        } else {
            finish();
        }
    }

    /**
     * Order matters here. A running recording is stopped first, then an open drawer consumes the
     * back press. Only after that is the exit chosen. super.onBackPressed is not called; leaving
     * always goes through finish or exitWithAd.
     */
    @Override
    public void onBackPressed() {
        if (isRecording) {
            stopRecording();
        }
        DrawerLayout drawerLayout = this.drawerLayout;
        NullChecks.checkNotNull(drawerLayout);
        if (drawerLayout.isOpen()) {
            DrawerLayout drawerLayout2 = this.drawerLayout;
            if (drawerLayout2 != null) {
                drawerLayout2.close();
            }
            return;
        }
        Boolean bool = showFullAdOnBack;
        NullChecks.checkNotNull(bool);
        if (bool) {
            SharedPreferences sharedPreferences = preferences;
            NullChecks.checkNotNull(sharedPreferences);
            // install_time falls back to 0 when the key is absent. AppUtils.secondsSince of that
            // stored time is compared with installAgeThreshold, and a value at or above the
            // threshold shows the interstitial on exit.
            if (AppUtils.secondsSince(sharedPreferences.getLong("install_time", 0L), TimeUnit.MILLISECONDS) >= installAgeThreshold) {
                exitWithAd();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Splits the elapsed milliseconds into hours, minutes and seconds by integer division. For
     * example, 3,725,000 ms gives 1 hour, leaving 125,000 ms; then 2 minutes, leaving 5,000 ms;
     * then 5 seconds, so the text is 01:02:05. Leftover milliseconds are dropped.
     */
    @Override
    public void onChronometerTick(Chronometer chronometer) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Chronometer chronometer2 = recordingTimer;
        NullChecks.checkNotNull(chronometer2);
        this.elapsedMillis = elapsedRealtime - chronometer2.getBase();
        long elapsed = this.elapsedMillis;
        int hours = (int) (elapsed / 3600000);
        long afterHours = elapsed - (((long) 3600000) * ((long) hours));
        int minutes = (int) (afterHours / 60000);
        long afterMinutes = afterHours - (((long) 60000) * ((long) minutes));
        int seconds = (int) (afterMinutes / 1000);
        StringBuilder sb;
        // Each part below 10 gets a leading zero. Larger values print as they are, so 100 hours
        // shows as 100.
        if (hours < 10) {
            sb = new StringBuilder();
            sb.append("0");
            sb.append(hours);
        } else {
            sb = new StringBuilder();
            sb.append(hours);
            sb.append("");
        }
        String sh = sb.toString();
        String sm;
        if (minutes < 10) {
            sb = new StringBuilder();
            sb.append("0");
            sb.append(minutes);
        } else {
            sb = new StringBuilder();
            sb.append(minutes);
            sb.append("");
        }
        sm = sb.toString();
        String ss;
        if (seconds < 10) {
            sb = new StringBuilder();
            sb.append("0");
            sb.append(seconds);
        } else {
            sb = new StringBuilder();
            sb.append(seconds);
            sb.append("");
        }
        ss = sb.toString();

        TextView textView = this.recordingTimer;
        NullChecks.checkNotNull(textView);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(sh);
        sb2.append(":");
        sb2.append(sm);
        sb2.append(":");
        sb2.append(ss);
        textView.setText(sb2.toString());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The window feature is requested before setContentView, as Android requires, and before
        // super.onCreate. The full-screen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.drun_michine_layout);
        // findViewById returns null for ids missing from the layout, which is why each listener
        // binding below is guarded by a null check.
        loadingAnimation = findViewById(R.id.progressBar_cyclic5);
        bannerFrame = findViewById(R.id.banner4);
        recordIcon = findViewById(R.id.record_btn);
        openDrawerButton = findViewById(R.id.open6);
        dpItem1 = findViewById(R.id.dpitem1);
        dpItem2 = findViewById(R.id.dpitem2);
        adViewContainer = findViewById(R.id.ad_view_container);
        analytics = FirebaseAnalytics.getInstance(this);
        backButton = findViewById(R.id.back_btn6);
        hat1Button = findViewById(R.id.hat1_button);
        pad1Icon = findViewById(R.id.padicon_1);
        rimButton = findViewById(R.id.rim_button);
        pad2Icon = findViewById(R.id.padicon_2);
        hat2Button = findViewById(R.id.hat2_button);
        pad3Icon = findViewById(R.id.padicon_3);
        hat3Button = findViewById(R.id.hat3_button);
        pad4Icon = findViewById(R.id.padicon_4);
        sdstl1Button = findViewById(R.id.sdstl1_button);
        pad5Icon = findViewById(R.id.padicon_5);
        sdstl2Button = findViewById(R.id.sdstl2_button);
        pad6Icon = findViewById(R.id.padicon_6);
        sdstl3Button = findViewById(R.id.sdstl3_button);
        pad7Icon = findViewById(R.id.padicon_7);
        sdstl4Button = findViewById(R.id.sdstl4_button);
        crash1Button = findViewById(R.id.crash1_button);
        pad8Icon = findViewById(R.id.padicon_9);
        snareButton = findViewById(R.id.snare_button);
        pad8Icon = findViewById(R.id.padicon_10);
        crash2Button = findViewById(R.id.crash2_button);
        pad8Icon = findViewById(R.id.padicon_11);
        crash3Button = findViewById(R.id.crash3_button);
        pad8Icon = findViewById(R.id.padicon_12);
        pad8Icon = findViewById(R.id.padicon_8);
        drawerLayout = findViewById(R.id.drawerLayout6);
        closeIcon = findViewById(R.id.dmclose);
        System.gc();
        // This preferences file supplies the install_time value that onBackPressed reads.
        preferences = getSharedPreferences("MyPrefs", 0);
        // When MainActivity.remoteConfig is null, none of these fields are assigned. The flags
        // stay false and the threshold stays 0.
        if (MainActivity.remoteConfig != null) {
            fullAdEnabled = MainActivity.remoteConfig.getBoolean("Band_electrodrum_fullAd");
            AdConfig adConfig = MainActivity.remoteConfig;
            NullChecks.checkNotNull(adConfig);
            bannerAdEnabled = adConfig.getBoolean("Band_electrodrum_banAd");
            AdConfig adConfig2 = MainActivity.remoteConfig;
            NullChecks.checkNotNull(adConfig2);
            installAgeThreshold = adConfig2.getInstallAgeThreshold();
            AdConfig adConfig3 = MainActivity.remoteConfig;
            NullChecks.checkNotNull(adConfig3);
            showFullAdOnBack = adConfig3.getBoolean("Band_sysback_fullAd");
        }
        // Builds the banner in this order: create the AdView, set the unit id, empty the container
        // and add the view, size it from the screen width, load the request, then attach the
        // listener.
        if (bannerAdEnabled) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.admob_adaptive_banner));
            FrameLayout frameLayout = adViewContainer;
            if (frameLayout != null) {
                // Emptying the container first leaves the new AdView as its only child.
                frameLayout.removeAllViews();
            }
            FrameLayout frameLayout2 = adViewContainer;
            if (frameLayout2 != null) {
                AdView adView2 = adView;
                if (adView2 == null) {
                    NullChecks.throwUninitialized("adaptive_adView");
                    throw null;
                }
                frameLayout2.addView(adView2);
            }
            AdRequest build = new AdRequest.Builder().build();
            NullChecks.checkExpressionNotNull("build(...)", build);
            AdView adView3 = adView;
            if (adView3 == null) {
                NullChecks.throwUninitialized("adaptive_adView");
                throw null;
            }
            adView3.setDescendantFocusability(393216);

            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // The adaptive size needs the width in dp, which is pixels divided by density. For
            // example, 1080 px at density 2.625 gives 411.43, truncated to 411.
            AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
            NullChecks.checkExpressionNotNull("getCurrentOrientationAnc\u2026AdaptiveBannerAdSize(...)", currentOrientationAnchoredAdaptiveBannerAdSize);
            AdView adView4 = adView;
            if (adView4 == null) {
                NullChecks.throwUninitialized("adaptive_adView");
                throw null;
            }
            adView4.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
            AdView adView5 = adView;
            if (adView5 == null) {
                NullChecks.throwUninitialized("adaptive_adView");
                throw null;
            }
            adView5.loadAd(build);
            AdView adView6 = adView;
            if (adView6 == null) {
                NullChecks.throwUninitialized("adaptive_adView");
                throw null;
            }
            adView6.setAdListener(new BannerAdListener(this, 1));
        } else {
            // With banners disabled, the frame is removed from layout so it takes no space.
            FrameLayout frameLayout3 = bannerFrame;
            if (frameLayout3 != null) {
                frameLayout3.setVisibility(View.GONE);
            }
        }


        // SoundPool.load is asynchronous, so each id is returned at once and its sample may not be
        // playable for a short while after onCreate.
        SoundPool soundPool2 = new SoundPool(maxStreams, 3, 0);
        soundPool = soundPool2;
        soundIdPad1 = soundPool2.load(this, R.raw.padicon_1, 1);
        SoundPool soundPool3 = soundPool;
        NullChecks.checkNotNull(soundPool3);
        soundIdPad2 = soundPool3.load(this, R.raw.padicon_2, 1);
        SoundPool soundPool4 = soundPool;
        NullChecks.checkNotNull(soundPool4);
        soundIdPad3 = soundPool4.load(this, R.raw.padicon_3, 1);
        SoundPool soundPool5 = soundPool;
        NullChecks.checkNotNull(soundPool5);
        soundIdPad4 = soundPool5.load(this, R.raw.padicon_4, 1);
        SoundPool soundPool6 = soundPool;
        NullChecks.checkNotNull(soundPool6);
        soundIdPad5 = soundPool6.load(this, R.raw.padicon_5, 1);
        SoundPool soundPool7 = soundPool;
        NullChecks.checkNotNull(soundPool7);
        soundIdPad6 = soundPool7.load(this, R.raw.padicon_6, 1);
        SoundPool soundPool8 = soundPool;
        NullChecks.checkNotNull(soundPool8);
        soundIdPad7 = soundPool8.load(this, R.raw.padicon_7, 1);
        SoundPool soundPool9 = soundPool;
        NullChecks.checkNotNull(soundPool9);
        soundIdPad8 = soundPool9.load(this, R.raw.padicon_8, 1);
        SoundPool soundPool10 = soundPool;
        NullChecks.checkNotNull(soundPool10);
        soundIdPad9 = soundPool10.load(this, R.raw.padicon_9, 1);
        SoundPool soundPool11 = soundPool;
        NullChecks.checkNotNull(soundPool11);
        soundIdPad10 = soundPool11.load(this, R.raw.padicon_10, 1);
        SoundPool soundPool12 = soundPool;
        NullChecks.checkNotNull(soundPool12);
        soundIdPad11 = soundPool12.load(this, R.raw.padicon_11, 1);
        SoundPool soundPool13 = soundPool;
        NullChecks.checkNotNull(soundPool13);
        soundIdPad12 = soundPool13.load(this, R.raw.padicon_12, 1);

        // Every control uses the same handler class, told apart by an index. The click handlers
        // get 0 to 5 and the pad touch listeners get 0 to 11.
        View view = backButton;
        if (view != null) {
            view.setOnClickListener(new TalsaToClickHandler(this, 0));
        }
        View view2 = hat1Button;
        if (view2 != null) {
            // Pad indices do not follow layout order. snare, crash2 and crash3 take 0 to 2, hat1
            // takes 3, rim takes 4, hat2 and hat3 take 5 and 6, sdstl1 to sdstl4 take 7 to 10, and
            // crash1 takes 11.
            view2.setOnTouchListener(new PadTouchListener(this, 3));
        }
        View view3 = rimButton;
        if (view3 != null) {
            view3.setOnTouchListener(new PadTouchListener(this, 4));
        }
        View view4 = hat2Button;
        if (view4 != null) {
            view4.setOnTouchListener(new PadTouchListener(this, 5));
        }
        View view5 = hat3Button;
        if (view5 != null) {
            view5.setOnTouchListener(new PadTouchListener(this, 6));
        }
        View view6 = sdstl1Button;
        if (view6 != null) {
            view6.setOnTouchListener(new PadTouchListener(this, 7));
        }
        View view7 = sdstl2Button;
        if (view7 != null) {
            view7.setOnTouchListener(new PadTouchListener(this, 8));
        }
        View view8 = sdstl3Button;
        if (view8 != null) {
            view8.setOnTouchListener(new PadTouchListener(this, 9));
        }
        View view9 = sdstl4Button;
        if (view9 != null) {
            view9.setOnTouchListener(new PadTouchListener(this, 10));
        }
        View view10 = crash1Button;
        if (view10 != null) {
            view10.setOnTouchListener(new PadTouchListener(this, 11));
        }
        View view11 = snareButton;
        if (view11 != null) {
            view11.setOnTouchListener(new PadTouchListener(this, 0));
        }
        View view12 = crash2Button;
        if (view12 != null) {
            view12.setOnTouchListener(new PadTouchListener(this, 1));
        }
        View view13 = crash3Button;
        if (view13 != null) {
            view13.setOnTouchListener(new PadTouchListener(this, 2));
        }
        View view14 = recordIcon;
        if (view14 != null) {
            view14.setOnClickListener(new TalsaToClickHandler(this, 1));
        }
        View view15 = dpItem1;
        if (view15 != null) {
            view15.setOnClickListener(new TalsaToClickHandler(this, 2));
        }
        View view16 = dpItem2;
        if (view16 != null) {
            view16.setOnClickListener(new TalsaToClickHandler(this, 3));
        }
        View view17 = openDrawerButton;
        if (view17 != null) {
            view17.setOnClickListener(new TalsaToClickHandler(this, 4));
        }
        View view18 = closeIcon;
        if (view18 != null) {
            view18.setOnClickListener(new TalsaToClickHandler(this, 5));
        }
    }

    /**
     * super.onDestroy runs first, and then this activity's own native resources are freed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recorder != null) {
            // A recording still running here (left without back) is ended and the microphone
            // freed; the take keeps its automatic name.
            try {
                // stop can throw when nothing valid was captured, so it sits in its own try block.
                // The reset and release below run either way.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        // Releasing the pool frees all twelve loaded samples. The field is not cleared afterwards.
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Starts an asynchronous interstitial load for the admob_full unit. The outcome goes to an
     * AdLoadCallback built with this activity and selector 3. exitWithAd is the only caller shown
     * here.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        NullChecks.checkExpressionNotNull("build(...)", adRequest);
        InterstitialAd.load(this, getResources().getString(R.string.admob_full), adRequest, new AdLoadCallback(this, 3));
    }
}
