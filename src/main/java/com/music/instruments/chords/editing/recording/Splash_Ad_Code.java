/*
 * Splash screen that starts loading a full-screen interstitial ad, shows a progress animation and
 * schedules a timed task 14,800 ms later. navigateToMain is the way out: it opens MainActivity,
 * clears every pending handler task and finishes the splash. Both navigateToMain and onPause clear
 * SampleApplication.showLoadingOnForeground, so the next foreground return skips a ready app-open
 * ad once. The splash ignores the back key, and returning to it after it was stopped goes straight
 * to the main screen.
 */
package com.music.instruments.chords.editing.recording;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.util.AppRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import base.BaseActivity;

import util.NullChecks;

import app.playback.AdLoadCallback;

public final class Splash_Ad_Code extends BaseActivity {
    public SharedPreferences prefs;
    /**
     * Static, so the value outlives this screen; onPause and navigateToMain set it, and nothing
     * shown here clears it.
     */
    public static boolean adShown;
    public static long splashStartTime;
    public LottieAnimationView progressAnimation;
    public Handler handler;
    public InterstitialAd interstitialAd;

    public final void navigateToMain() {
        // Clearing the flag makes the next onMoveToForeground skip showing a ready app-open ad, so
        // leaving the splash does not trigger one right away.
        SampleApplication.showLoadingOnForeground = false;
        this.startActivity(new Intent(this, MainActivity.class));
        adShown = true;
        if (this.handler != null) {
            // Passing null removes every pending task, including the 14,800 ms timer, so it cannot
            // run after the splash has finished.
            this.handler.removeCallbacksAndMessages((Object)null);
        }

        this.finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash_ad_code);
        this.handler = new Handler();
        this.progressAnimation = (LottieAnimationView) this.findViewById(R.id.progressBar_cyclic);
        AdRequest adRequest = (new AdRequest.Builder()).build();
        NullChecks.checkExpressionNotNull("build(...)", adRequest);

        // The ad unit id comes from a string resource; AdLoadCallback receives this screen and the
        // number 1.
        InterstitialAd.load(this, this.getString(R.string.admob_fullscreen_splash_application), adRequest, new AdLoadCallback(this, 1));

        LottieAnimationView animationView = this.progressAnimation;
        NullChecks.checkNotNull(animationView);
        animationView.setVisibility(View.VISIBLE);
        if (this.handler != null) {
            // Timed task after 14,800 ms; navigateToMain and onDestroy cancel it if it has not run yet.
            this.handler.postDelayed(new AppRunnable(19, this), 14800L);
        }

        FirebaseAnalytics.getInstance(this);
        // "MyPrefs" is opened here, but no code shown in this class reads or writes it.
        this.prefs = this.getSharedPreferences("MyPrefs", 0);
    }

    public void onPause() {
        super.onPause();
        boolean wasShowingLoading = SampleApplication.showLoadingOnForeground;
        // Any pause, such as another screen covering the splash or the user leaving the app,
        // clears the flag and marks adShown.
        SampleApplication.showLoadingOnForeground = false;
        adShown = true;
    }

    public void onRestart() {
        super.onRestart();
        // onRestart runs only after the screen was stopped, so coming back to the splash moves
        // straight to MainActivity instead of waiting again.
        this.navigateToMain();
    }

    /**
     * A splash destroyed before its timed task ran (a rotation, say) drops that task.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages((Object)null);
        }
    }

    @Override
    public void onBackPressed() {
    }
}
