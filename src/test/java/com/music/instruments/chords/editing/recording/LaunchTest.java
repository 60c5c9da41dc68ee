/*
 * Robolectric tests for the launch flow. They cover the application tracking the current screen
 * and the foreground app-open ad load, the first-run and returning splash paths, the ad splash's
 * timeout and ad paths, the loading screen in front of an app-open ad, the retention-day analytics
 * events, and the ad's freshness window. Each test gets a fresh application from the runner. setUp
 * resets the static flags that would otherwise carry over between tests, and tearDown turns ad
 * test fill back off so the next test starts with no fill.
 */
package com.music.instruments.chords.editing.recording;

import static com.music.instruments.chords.editing.recording.InstrumentTesting.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.playback.AppOpenAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The launch: app start, first-run splash, its three buttons, the returning launch, the ad
 * splash and the app-open ad; then the retention-day and app-open availability rules.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The runner's application, cast so the tests can read its currentActivity, its
     * appOpenAdManager and its static flags.
     */
    private SampleApplication app;

    @Before
    public void setUp() {
        app = (SampleApplication) RuntimeEnvironment.getApplication();
        // Both flags are static, so values left by an earlier test would survive into this one
        // unless they are reset here.
        Splash_Ad_Code.adShown = false;
        SampleApplication.showLoadingOnForeground = true;
    }

    @After
    public void tearDown() {
        // Test fill is global; leaving it on would make ad loads in later tests succeed.
        MobileAds.setTestFill(false);
    }

    private SharedPreferences firstRunPrefs() {
        // Same file name as the app's default shared preferences, which is where the splash keeps
        // its isfirst flag.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    /** Names of the analytics events logged while a splash starts with this install time. */
    private List<String> eventsOfSplashInstalledDaysAgo(long days) {
        // The extra hour keeps the install clear of the exact day boundary; for days = 2 the
        // stored time is 49 hours ago.
        long installTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(1);
        app.getSharedPreferences("AppPrefs", 0).edit().putLong("install_time", installTime).commit();
        // Counting the events first lets the slice below skip events logged before this splash,
        // including those from earlier calls in the same test.
        int before = FirebaseAnalytics.getInstance(app).getEvents().size();
        Robolectric.buildActivity(SplashActivity.class).setup();
        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(app).getEvents().subList(before, FirebaseAnalytics.getInstance(app).getEvents().size())) {
            names.add(event.name);
        }
        return names;
    }

    @Test
    public void appStartFollowsScreensAndLoadsAnAppOpenAdOnForeground() {
        ExitPage screen = Robolectric.buildActivity(ExitPage.class).setup().get();
        // Drains the posted work so the foreground ad load can run and report its failure before
        // the checks.
        idle(0);
        assertSame(screen, app.currentActivity);
        // Coming to the foreground started a load; the ads stand-in answered "no fill".
        assertTrue(ShadowLog.getLogsForTag("AppOpenAdManager").stream().anyMatch(log -> log.msg.startsWith("onAdFailedToLoad")));
        // After the failed load the manager is idle and holds no ad.
        assertFalse(app.appOpenAdManager.isLoading);
        assertNull(app.appOpenAdManager.appOpenAd);
    }

    @Test
    public void firstRunSplashStoresInstallTimeAndShowsTerms() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Any positive value shows that the first launch wrote a time; the exact value is not
        // checked.
        assertTrue(app.getSharedPreferences("AppPrefs", 0).getLong("install_time", 0) > 0);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.letsgo).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.terms_and_conditions).getVisibility());
        // On a first run nothing is launched until letsgo is tapped.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void termsAndPrivacyOpenTheirPagesAndLetsGoMovesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.terms_and_conditions).performClick();
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Terms and Conditions", shadowOf(terms).getTitle().toString());
        // The dialog's content view is a WebView, and its shadow records the last URL it loaded,
        // which must equal the string resource.
        assertEquals(app.getString(R.string.terms_url), shadowOf((WebView) shadowOf(terms).getView()).getLastLoadedUrl());
        terms.dismiss();

        splash.findViewById(R.id.privacy_policy).performClick();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Privacy Policy", shadowOf(privacy).getTitle().toString());
        assertEquals(app.getString(R.string.privacy_url), shadowOf((WebView) shadowOf(privacy).getView()).getLastLoadedUrl());
        privacy.dismiss();

        splash.findViewById(R.id.letsgo).performClick();
        // Tapping letsgo clears the first-run flag, so the next launch takes the returning path.
        assertFalse(firstRunPrefs().getBoolean("isfirst", true));
        assertEquals(Splash_Ad_Code.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returningLaunchGoesStraightToTheAdSplash() {
        // The flag is cleared before the splash is built, so this launch is treated as a returning
        // one.
        firstRunPrefs().edit().putBoolean("isfirst", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.letsgo).getVisibility());
        assertEquals(Splash_Ad_Code.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adSplashWithoutAdGoesHomeAfterItsTimeout() {
        Splash_Ad_Code splash = Robolectric.buildActivity(Splash_Ad_Code.class).setup().get();
        // The timeout falls between 14700 and 14800 ms: nothing has launched at 14700 ms, and
        // MainActivity has launched 100 ms later.
        idle(14700);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adSplashOrLoadingScreenDestroyedEarlyDropsItsTimedTask() {
        ActivityController<Splash_Ad_Code> splash = Robolectric.buildActivity(Splash_Ad_Code.class).setup();
        // Destroying the screen before its timeout must cancel the posted task; otherwise idling
        // the full 15000 ms would launch MainActivity from a destroyed screen.
        splash.destroy();
        idle(15000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        ActivityController<LoadingActActivity> loading = Robolectric.buildActivity(LoadingActActivity.class).setup();
        loading.destroy();
        assertNull(SampleApplication.appState);
    }

    @Test
    public void adSplashShowsItsAdAndGoesHomeWhenItIsClosed() {
        // With test fill on, the splash's ad loads, and by the time idle(0) returns it has been
        // shown and closed, the progress animation hidden and MainActivity launched.
        MobileAds.setTestFill(true);
        Splash_Ad_Code splash = Robolectric.buildActivity(Splash_Ad_Code.class).setup().get();
        idle(0);
        assertEquals(View.GONE, splash.progressAnimation.getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returnToForegroundShowsLoadingScreenThenTheAppOpenAd() {
        MobileAds.setTestFill(true);
        ActivityController<ExitPage> controller = Robolectric.buildActivity(ExitPage.class).setup();
        // Lets the foreground load finish so an ad is cached before the app goes to the
        // background.
        idle(0);
        AppOpenAdManager manager = app.appOpenAdManager;
        AppOpenAd firstAd = manager.appOpenAd;
        assertNotNull(firstAd);

        // Stopping and then restarting the only screen takes the app to the background and back,
        // and the manager is found showing right after the resume.
        controller.pause().stop();
        controller.restart().resume();
        assertTrue(manager.isShowing);
        // Robolectric does not launch started activities itself, so the loading screen is built by
        // hand from the intent ExitPage sent.
        Intent loadingIntent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoadingActActivity.class.getName(), loadingIntent.getComponent().getClassName());
        LoadingActActivity loading = Robolectric.buildActivity(LoadingActActivity.class, loadingIntent).setup().get();
        // currentActivity stays on ExitPage while the loading screen is up.
        assertSame(controller.get(), app.currentActivity);

        // Two seconds of looper time cover the loading screen's wait; by then it has finished and
        // the ad has been shown and closed.
        idle(2000);
        assertTrue(loading.isFinishing());
        // The ad was shown and closed: forgotten, no longer showing, and the next one loaded.
        assertFalse(manager.isShowing);
        // A different ad object shows that the shown ad was dropped and a new load succeeded under
        // test fill.
        assertNotSame(firstAd, manager.appOpenAd);
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void onlyDaysTwoToSevenLogARetentionEvent() {
        // Days 1 and 8 are checked against the list's string form, so no rc_retention_day event of
        // any number may appear.
        assertFalse(eventsOfSplashInstalledDaysAgo(1).toString().contains("rc_retention_day"));
        assertTrue(eventsOfSplashInstalledDaysAgo(2).contains("rc_retention_day_2"));
        assertTrue(eventsOfSplashInstalledDaysAgo(7).contains("rc_retention_day_7"));
        assertFalse(eventsOfSplashInstalledDaysAgo(8).toString().contains("rc_retention_day"));
    }

    @Test
    public void appOpenAdIsAvailableForFourHoursAfterLoading() {
        AppOpenAdManager manager = new AppOpenAdManager();
        // A new manager has no ad, so nothing is available.
        assertFalse(manager.isAdAvailable());
        manager.appOpenAd = new AppOpenAd();
        // An ad 3 hours old is inside the 4-hour window and one 5 hours old is outside it; the
        // exact 4-hour boundary is not tested.
        manager.loadTime = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3);
        assertTrue(manager.isAdAvailable());
        manager.loadTime = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(5);
        assertFalse(manager.isAdAvailable());
    }
}
