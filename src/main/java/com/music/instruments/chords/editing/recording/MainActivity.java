/*
 * The home screen of a music-instrument app. onCreate sets up a full-screen layout, wires six
 * instrument images to navigation listeners and asks for notification permission on newer Android.
 * It then starts three background jobs: a Play Core app-update info request, loading remote-config
 * defaults from an XML resource, and a remote-config fetch-and-activate whose completion comes
 * back to this activity on the main thread. The config object is kept in the static remoteConfig
 * field, which onBackPressed reads to choose between an exit page and a press-twice exit.
 * onActivityResult returns to the splash screen when the update flow under request code 123 fails,
 * and onDestroy unregisters the install listener only in the mode where onCreate registered it.
 */
package com.music.instruments.chords.editing.recording;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.emoji2.text.p;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.api.internal.SupportLifecycleFragmentImpl;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateService;
import com.google.android.play.core.appupdate.ListenerRegistry;
import com.google.android.play.core.appupdate.RequestRunnable;
import com.google.android.play.core.appupdate.UpdateComponent;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.internal.Logger;
import com.google.android.play.core.internal.ServiceConnector;
import com.google.firebase.analytics.FirebaseAnalytics;

import base.BaseActivity;

import app.playback.InstallUpdateListener;
import app.playback.NavClickListener;
import app.playback.ResolutionCallback;
import app.playback.AdLoadCallback;

import util.NullChecks;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import runnables.SettingsRunnable;

import config.AdConfig;
import remoteconfig.ConfigComponent;
import remoteconfig.DefaultsContinuation;
import remoteconfig.FetchContinuation;

import androidx.core.content.PermissionChecker;

import tasks.CompleteListenerEntry;
import tasks.CompletionSource;
import tasks.OnCompleteListener;
import tasks.StopCallback;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import tasks.Tasks;

import registry.AppRegistry;

import activation.ActivateContinuation;

import fetch.FetchTask;

import configstore.ConfigContainer;
import configstore.ConfigMetadata;
import configstore.FetchHandler;

public final class MainActivity extends BaseActivity {
    /**
     * Assigned in onCreate from the shared update component; read through getAppUpdateManager,
     * which fails if this is still null.
     */
    public AppUpdateManager appUpdateManager;
    public long installAgeThreshold;
    /**
     * Set by the first back press when the exit page is off, and cleared again two seconds later
     * by a posted callback.
     */
    public boolean backPressedOnce;
    public ImageView pianoView;
    public ImageView guitarView;
    public ImageView xylophoneView;
    public ImageView drumsView;
    public ImageView tablaView;
    public ImageView electronicDrumsView;
    public InterstitialAd interstitialAd;
    /**
     * Refreshed from the "Band_ExitPage" config flag on each back press; it keeps its last value
     * when remoteConfig is null.
     */
    public boolean exitPageEnabled;
    public FirebaseAnalytics analytics;
    /**
     * Static, so a later instance overwrites it in onCreate; onBackPressed tolerates it being
     * null.
     */
    public static AdConfig remoteConfig;
    public SharedPreferences preferences;
    /**
     * The same instance must be used for registering and unregistering, since the registry removes
     * listeners by reference.
     */
    public final InstallUpdateListener updateListener = new InstallUpdateListener(this);
    /**
     * Fixed at 1, so the updateMode == 0 branches in onCreate and onDestroy, which register and
     * unregister updateListener, do not run.
     */
    public final int updateMode = 1;

    /**
     * Builds a default ad request and loads an interstitial for the ad unit id in the admob_full
     * string resource; the outcome goes to AdLoadCallback with this activity.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        NullChecks.checkExpressionNotNull("build(...)", adRequest);
        InterstitialAd.load(this, getString(R.string.admob_full), adRequest, new AdLoadCallback(this, 0));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the result for this request code is handled; other codes go only to the superclass.
        // An update flow (started under request code 123) that did not end with RESULT_OK (-1)
        // failed or was cancelled.
        if (requestCode == 123) {
            if (resultCode != -1) {
                Intent splashIntent = new Intent(getApplicationContext(), SplashActivity.class);
                setIntent(splashIntent);
                startActivity(getIntent());
                Log.e("ContentValues", "onActivityResult: app download failed");
            }
        }
    }

    /**
     * Only valid after onCreate has assigned the field; before that, throwUninitialized reports
     * the missing "appupdateManager".
     */
    public final AppUpdateManager getAppUpdateManager() {
        AppUpdateManager manager = this.appUpdateManager;
        if (manager != null) {
            return manager;
        }
        NullChecks.throwUninitialized("appupdateManager");
        throw null;
    }

    @Override
    public final void onBackPressed() {
        // Reads the static field once into a local, so the null check and the use see the same
        // object.
        AdConfig adConfig = remoteConfig;
        if (adConfig != null) {
            exitPageEnabled = adConfig.getBoolean("Band_ExitPage");
        }
        // With the exit page enabled, every back press leaves through ExitPage and this activity
        // finishes.
        if (exitPageEnabled) {
            startActivity(new Intent(this, (Class<?>) ExitPage.class));
            finish();
        } else if (backPressedOnce) {
            // Second press within the window: bring up the home screen in a new task, then end
            // this app's own process.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            intent.setFlags(268435456);
            startActivity(intent);
            // Any exception from killing the process is ignored, and finish still runs if the
            // process survives.
            try {
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
            } catch (Exception e) {
            }
            finish();
        } else {
            // First press only warns and arms the flag.
            Toast.makeText(this, "Press again to exit App.", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            // The second press only counts within the toast's two seconds.
            new Handler(Looper.getMainLooper()).postDelayed(() -> backPressedOnce = false, 2000L);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Feature 1 removes the title bar and flag 1024 makes the window full screen; both must
        // come before setContentView, because window features cannot be requested after content is
        // added.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        analytics = FirebaseAnalytics.getInstance(this);
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        pianoView = (ImageView) findViewById(R.id.home_piano);
        guitarView = (ImageView) findViewById(R.id.home_guitar);
        xylophoneView = (ImageView) findViewById(R.id.home_xylophone);
        drumsView = (ImageView) findViewById(R.id.home_drums);
        tablaView = (ImageView) findViewById(R.id.home_tabla);
        electronicDrumsView = (ImageView) findViewById(R.id.home_elctroDrums);
        SampleApplication.showLoadingOnForeground = true;
        // Only on API levels above S_V2 is POST_NOTIFICATIONS a runtime permission; 0 means
        // granted, and the request uses code 3.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (PermissionChecker.checkSelfPermission(getApplicationContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
                requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 3);
            }
        }
        System.gc();

        // Lazily create the shared update component
        UpdateComponent updateComponent;
        // Locking on the factory class lets only one thread create the shared UpdateComponent; the
        // activity is used when the application context is null.
        synchronized (AppUpdateManagerFactory.class) {
            if (AppUpdateManagerFactory.instance == null) {
                Context applicationContext = getApplicationContext();
                p contextHolder = new p(applicationContext == null ? this : applicationContext);
                AppUpdateManagerFactory.instance = new UpdateComponent(contextHolder);
            }
            updateComponent = AppUpdateManagerFactory.instance;
        }
        AppUpdateManager manager = (AppUpdateManager) updateComponent.managerProvider.get();
        NullChecks.checkParameterNotNull("<set-?>", manager);
        appUpdateManager = manager;
        // Registration is skipped in mode 1, which matches onDestroy skipping the unregister.
        if (updateMode == 0) {
            getAppUpdateManager().registerListener(updateListener);
        }

        // Request the app update info, failing with code -9 when the service is unavailable
        AppUpdateManager appUpdateManager = getAppUpdateManager();
        // The package name tells the update service which app's update info to return.
        String packageName = appUpdateManager.context.getPackageName();
        AppUpdateService updateService = appUpdateManager.service;
        ServiceConnector serviceConnector = updateService.connector;
        TaskImpl updateInfoTask;
        // With no service connector, the task fails at once with InstallException(-9), so the
        // success listener below never fires.
        if (serviceConnector == null) {
            Object[] errorArgs = {-9};
            Logger logger = AppUpdateService.logger;
            logger.getClass();
            // Level 6 is Log.ERROR, so the message is built only when error logging is enabled for
            // the "PlayCore" tag.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", Logger.format(logger.tag, "onError(%d)", errorArgs));
            }
            updateInfoTask = Tasks.forException(new InstallException(-9));
        } else {
            Object[] requestArgs = {packageName};
            AppUpdateService.logger.info("requestUpdateInfo(%s)", requestArgs);
            CompletionSource completionSource = new CompletionSource();
            // The inner runnable performs the request and the outer one, built around the
            // connector, wraps it; both share completionSource, so the returned task completes
            // when the request finishes on the connector's handler.
            RequestRunnable requestRunnable = new RequestRunnable(updateService, completionSource, packageName, completionSource);
            RequestRunnable connectRunnable = new RequestRunnable(serviceConnector, completionSource, completionSource, requestRunnable, 2);
            serviceConnector.getHandler().post(connectRunnable);
            updateInfoTask = completionSource.task;
        }
        ResolutionCallback resolutionCallback = new ResolutionCallback(this);
        // Only a successful result reaches ResolutionCallback, and it is delivered on the main
        // thread.
        MainTaskListener updateInfoAdapter = new MainTaskListener(18, resolutionCallback);
        updateInfoTask.getClass();
        updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateInfoAdapter);

        // The default config instance from the app registry becomes the static remoteConfig that
        // the rest of onCreate and onBackPressed use.
        remoteConfig = ((ConfigComponent) AppRegistry.getInstance().get(ConfigComponent.class)).getDefaultConfig();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Sets a 10-second minimum fetch interval; the settings are applied by SettingsRunnable on
        // the config's own executor rather than here.
        settingsBuilder.setMinimumFetchIntervalInSeconds(10L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        AdConfig adConfig2 = remoteConfig;
        NullChecks.checkNotNull(adConfig2);
        Tasks.call(new SettingsRunnable(adConfig2, settings, 3), adConfig2.executor);

        // Read the remote config defaults from res/xml/default_strings
        AdConfig adConfig3 = remoteConfig;
        NullChecks.checkNotNull(adConfig3);
        Context context = adConfig3.context;
        // Collects key-to-value strings from the defaults XML; a key repeated in a later entry
        // overwrites the earlier value.
        HashMap hashMap = new HashMap();

        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.default_strings);
                int eventType = xml.getEventType();
                String key = null;
                String value = null;
                String name = null;
                // Event type 1 is END_DOCUMENT, so the loop walks every parser event up to the end
                // of the file.
                while (eventType != 1) {
                    // START_TAG (2) records the current tag name, so the text that follows can be
                    // matched to key or value.
                    if (eventType == 2) {
                        name = xml.getName();
                    } else if (eventType == 3) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                hashMap.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Resetting both fields stops a half-filled entry from leaking its key
                            // or value into the next one.
                            key = null;
                            value = null;
                        }
                        // Clearing the name on every closing tag means text after a tag closes is
                        // not credited to that tag.
                        name = null;
                    } else if (eventType == 4 && name != null) {
                        int hashCode = name.hashCode();
                        int tagIndex;
                        // 106079 and 111972721 are the hash codes of "key" and "value"; the equals
                        // calls confirm the match after a hash hit.
                        if (hashCode != 106079) {
                            if (hashCode == 111972721 && name.equals("value")) {
                                tagIndex = 1;
                            } else {
                                tagIndex = -1;
                            }
                        } else if (name.equals("key")) {
                            tagIndex = 0;
                        } else {
                            tagIndex = -1;
                        }
                        if (tagIndex != 0) {
                            if (tagIndex != 1) {
                                // Text directly inside any tag other than key or value, including
                                // entry itself, only logs a warning.
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                            } else {
                                value = xml.getText();
                            }
                        } else {
                            key = xml.getText();
                        }
                    }
                    eventType = xml.next();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        try {
            // The map becomes a ConfigContainer with the default fetch time and an empty array,
            // and is written to the defaults cache.
            ConfigContainer defaultsContainer = new ConfigContainer(new JSONObject(hashMap), ConfigContainer.DEFAULT_FETCH_TIME, new JSONArray());
            adConfig3.defaultsCache.put(defaultsContainer).continueWith(DefaultsContinuation.INSTANCE);
        } catch (JSONException e2) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e2);
            Tasks.forResult(null);
        }

        // Fetch and activate, honouring the stored minimum fetch interval
        AdConfig adConfig4 = remoteConfig;
        NullChecks.checkNotNull(adConfig4);
        FetchHandler fetchHandler = adConfig4.fetchHandler;
        ConfigMetadata configMetadata = fetchHandler.metadata;
        configMetadata.getClass();
        // Takes the stored minimum fetch interval, or the handler's default if none is stored;
        // developer mode lowers it to 0.
        long defaultInterval = FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL;
        SharedPreferences sharedPreferences = configMetadata.preferences;
        long minimumFetchInterval = sharedPreferences.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
        if (sharedPreferences.getBoolean("is_developer_mode_enabled", false)) {
            minimumFetchInterval = 0;
        }
        // Reads the fetched cache, runs FetchTask with that interval on the fetch handler's
        // executor, maps the result through FetchContinuation, and activates only on success; a
        // failed fetch skips ActivateContinuation.
        TaskImpl fetchTask = fetchHandler.fetchedCache.get().continueWithTask(fetchHandler.executor, new FetchTask(fetchHandler, minimumFetchInterval, 4)).continueWith(FetchContinuation.INSTANCE).onSuccessTask(adConfig4.executor, new ActivateContinuation(adConfig4));

        // The listener is added straight to the task's queue rather than through an add method, so
        // flushIfComplete below is needed to deliver it if the chain has already finished.
        MainTaskListener completeAdapter = new MainTaskListener(2, this);
        CompleteListenerEntry completeListener = new CompleteListenerEntry((Executor) TaskExecutors.MAIN_THREAD, (OnCompleteListener) completeAdapter);
        fetchTask.listenerQueue.add(completeListener);

        // Tie the completion listener to this activity's lifecycle
        WeakHashMap weakHashMap = SupportLifecycleFragmentImpl.fragmentsByActivity;
        Reference reference = (WeakReference) weakHashMap.get(this);
        SupportLifecycleFragmentImpl lifecycleFragment;
        if (reference == null || (lifecycleFragment = (SupportLifecycleFragmentImpl) reference.get()) == null) {
            // Throws IllegalStateException if some other fragment type was added under the same
            // tag.
            try {
                lifecycleFragment = (SupportLifecycleFragmentImpl) this.mFragments.mHost
                        .mFragmentManager.findFragmentByTag("SLifecycleFragmentImpl");
            } catch (ClassCastException e3) {
                throw new IllegalStateException("Fragment with tag SLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e3);
            }
            // A fragment that is being removed cannot be reused, so a fresh one is added, and
            // commitNow attaches it before any callback is looked up on it.
            if (lifecycleFragment == null || lifecycleFragment.isRemoving()) {
                lifecycleFragment = new SupportLifecycleFragmentImpl();
                FragmentManager fragmentManager = this.mFragments.mHost.mFragmentManager;
                fragmentManager.getClass();
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.doAddOp(0, lifecycleFragment, "SLifecycleFragmentImpl", 1);
                transaction.commitNow(true);
            }
            weakHashMap.put(this, new WeakReference<>(lifecycleFragment));
        }

        StopCallback stopCallback;
        // Reuses the StopCallback stored on the fragment under "TaskOnStopCallback", or creates
        // one, while holding the fragment's lock.
        synchronized (lifecycleFragment) {
            stopCallback = (StopCallback) lifecycleFragment.getCallback(StopCallback.class, "TaskOnStopCallback");
            if (stopCallback == null) {
                stopCallback = new StopCallback(lifecycleFragment);
            }
        }

        // The listener is held weakly, so this callback does not keep it reachable on its own.
        synchronized (stopCallback.pendingListeners) {
            stopCallback.pendingListeners.add(new WeakReference(completeListener));
        }
        // Delivers the completion at once if the fetch chain ended before the listener was queued.
        fetchTask.flushIfComplete();

        // Each view is null-checked because findViewById returns null when the id is missing from
        // the layout; the indices 0 to 5 tell NavClickListener which image was tapped.
        ImageView imageView = this.pianoView;
        if (imageView != null) {
            imageView.setOnClickListener(new NavClickListener(this, 0));
        }
        ImageView imageView2 = this.guitarView;
        if (imageView2 != null) {
            imageView2.setOnClickListener(new NavClickListener(this, 1));
        }
        ImageView imageView3 = this.xylophoneView;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new NavClickListener(this, 2));
        }
        ImageView imageView4 = this.drumsView;
        if (imageView4 != null) {
            imageView4.setOnClickListener(new NavClickListener(this, 3));
        }
        ImageView imageView5 = this.tablaView;
        if (imageView5 != null) {
            imageView5.setOnClickListener(new NavClickListener(this, 4));
        }
        ImageView imageView6 = this.electronicDrumsView;
        if (imageView6 != null) {
            imageView6.setOnClickListener(new NavClickListener(this, 5));
        }
        }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate, locking the manager and then its registry, and
        // refreshes the registration after the listener is removed.
        if (updateMode == 0) {
            AppUpdateManager appUpdateManager = getAppUpdateManager();
            InstallUpdateListener installUpdateListener = updateListener;
            synchronized (appUpdateManager) {
                ListenerRegistry listenerRegistry = appUpdateManager.registry;
                synchronized (listenerRegistry) {
                    listenerRegistry.logger.info("unregisterListener");
                    if (installUpdateListener == null) {
                        throw new NullPointerException("Unregistered Play Core listener should not be null.");
                    }
                    listenerRegistry.listeners.remove(installUpdateListener);
                    listenerRegistry.updateRegistration();
                }
            }
        }
    }




    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only checks the arguments and passes them on; the notification request (code 3) gets no
        // handling of its own here.
        NullChecks.checkParameterNotNull("permissions", permissions);
        NullChecks.checkParameterNotNull("grantResults", grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

}
