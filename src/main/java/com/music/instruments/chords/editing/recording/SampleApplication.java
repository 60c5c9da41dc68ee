/*
 * Sets up the process: installs multidex, runs AppInitializer, creates the AppOpenAdManager and
 * registers itself for activity and process lifecycle events. onActivityStarted records the latest
 * started activity unless an app-open ad is showing. onMoveToForeground then uses that activity to
 * show the ad if one is loaded, start loading one if not, or do nothing while one is already
 * showing. The static flag showLoadingOnForeground is shared with Splash_Ad_Code, which clears it;
 * a cleared flag makes the next foreground return skip a ready ad once and then sets itself back.
 */
package com.music.instruments.chords.editing.recording;

import app.playback.OnShowAdCompleteListener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;

import androidx.multidex.MultiDexApplication;

import androidx.multidex.MultiDex;

import base.AdShowTask;

import util.NullChecks;

import app.playback.AppActivity;
import app.playback.AppOpenAdCallback;
import app.playback.AppOpenAdManager;

import startup.AppInitializer;

import java.io.File;

public final class SampleApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;
    public static AppActivity appState;
    /**
     * Starts as true through the static block below; set false by Splash_Ad_Code and restored to
     * true in onMoveToForeground.
     */
    public static boolean showLoadingOnForeground;

    static {
        showLoadingOnForeground = true;
    }
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes in secondary dex
        // files can be loaded by the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        NullChecks.checkNotNullParameter("activity", activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        NullChecks.checkNotNullParameter("activity", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        NullChecks.checkNotNullParameter("activity", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        NullChecks.checkNotNullParameter("activity", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        NullChecks.checkNotNullParameter("activity", activity);
        NullChecks.checkNotNullParameter("outState", bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        NullChecks.checkNotNullParameter("activity", activity);
        AppOpenAdManager manager = this.appOpenAdManager;
        NullChecks.checkNotNull(manager);
        // While isShowing is true, started activities are not recorded, so currentActivity keeps
        // pointing at the screen that was in front before the ad began.
        if (!manager.isShowing) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        NullChecks.checkNotNullParameter("activity", activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.initialize(this);
        // Callbacks are registered before appOpenAdManager is set two lines down;
        // onActivityStarted reads that manager.
        this.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.appOpenAdManager = new AppOpenAdManager();
        File cacheDir = this.getCodeCacheDir();
        NullChecks.checkExpressionNotNull("getCodeCacheDir(...)", cacheDir);
        cacheDir.setReadOnly();
        new Thread(new app.util.AppRunnable(18, this)).start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AppOpenAdManager manager = this.appOpenAdManager;
        NullChecks.checkNotNull(manager);
        Activity activity = this.currentActivity;
        NullChecks.checkNotNull(activity);
        OnShowAdCompleteListener listener = new OnShowAdCompleteListener();
        if (manager.isShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!manager.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // A load is started on this return, and the ad is only shown on a later return to the
            // foreground.
            manager.loadAd(activity);
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            AppOpenAd appOpenAd = manager.appOpenAd;
            NullChecks.checkNotNull(appOpenAd);
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(manager, listener, activity));
            // isShowing is set before the loading screen starts, so onActivityStarted does not
            // record that loading screen as currentActivity.
            manager.isShowing = true;
            if (showLoadingOnForeground) {
                // Show the loading screen first, the ad follows after a short delay
                Intent intent = new Intent(activity, LoadingActActivity.class);
                // The loading screen receives the current activity's class name under
                // "nextActivity".
                intent.putExtra("nextActivity", activity.getClass().getName());
                activity.startActivity(intent);
                // The Handler is created on the thread running this callback, and AdShowTask runs
                // 2000 ms after the loading screen is started.
                new Handler().postDelayed(new AdShowTask(activity, 13, manager), 2000L);
            } else {
                // A ready ad is left unshown this time and kept for later; resetting the flag
                // means the next return to the foreground goes through the show path.
                manager.isShowing = false;
                showLoadingOnForeground = true;
            }
        }
    }
}
