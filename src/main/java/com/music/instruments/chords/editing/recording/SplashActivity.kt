/*
 * Runs the splash screen. It starts the mobile ads SDK and analytics, stores an install timestamp
 * on first run, and logs a retention event on days two to seven after install. First-time users
 * see terms, privacy and start views; returning users have them hidden and Splash_Ad_Code started.
 * All three views share SplashClickListener, each with its own code, and logEvent depends on
 * onCreate having assigned analytics.
 */
package com.music.instruments.chords.editing.recording

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics

import app.playback.InAppWebClient
import app.playback.SplashClickListener
import app.playback.SplashDialogClickListener
import app.playback.SplashInitListener

import java.util.concurrent.TimeUnit

import app.ads.AdController

@SuppressLint("CustomSplashScreen")
class SplashActivity : Activity() {

    companion object {
        const val placeholderCode = 0
    }
    var packagePrefs: SharedPreferences? = null
    var prefsEditor: SharedPreferences.Editor? = null
    var firebaseAnalytics: FirebaseAnalytics? = null
    var appPrefs: SharedPreferences? = null
    var adController: AdController? = null
    var isFirstLaunch: Boolean? = true
    var termsText: TextView? = null
    var privacyPolicyText: TextView? = null
    var letsGoButton: RelativeLayout? = null
    var analytics: FirebaseAnalytics? = null
    /**
     * Builds a dialog titled with the given text whose only content is a WebView loading url, with
     * a neutral Close button handled by SplashDialogClickListener.
     */
    fun showWebDialog(url: String, title: String) {
        val webDialog = AlertDialog.Builder(this)
        webDialog.setTitle(title)
        val text = WebView(this)
        text.loadUrl(url)
        text.webViewClient = InAppWebClient()
        webDialog.setView(text)
        webDialog.setNeutralButton("Close", SplashDialogClickListener())
        webDialog.show()
    }

    /**
     * Throws NullPointerException if called before onCreate assigns analytics.
     */
    fun logEvent(event: String) {
        Log.d("FirebaseAnalytics", "Logging event: $event")
        analytics!!.a(null, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val context = getApplicationContext()
        // The package name plus "_preferences" is the file name Android's default shared
        // preferences use; it holds the isfirst and issecond flags.
        val sharedPref = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        packagePrefs = sharedPref

        termsText = findViewById(R.id.terms_and_conditions)
        privacyPolicyText = findViewById(R.id.privacy_policy)
        letsGoButton = findViewById(R.id.letsgo)

        MobileAds.initialize(this, SplashInitListener(this))

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val app = getApplication() as SampleApplication
        analytics = FirebaseAnalytics.getInstance(this)

        appPrefs = getSharedPreferences("AppPrefs", MODE_PRIVATE)

        val prefs = appPrefs!!
        // Zero doubles as "never stored", so the first launch writes the current time and every
        // later launch reuses it.
        var firstLaunchTime = prefs.getLong("install_time", 0)
        if (firstLaunchTime == 0L) {
            firstLaunchTime = System.currentTimeMillis()
            appPrefs!!.edit().putLong("install_time", firstLaunchTime).apply()
        }

        // toDays truncates: 2 days 23 hours since install gives 2, so that day's event is logged
        // on every launch within the window, while days 0, 1 and 8 onward log nothing.
        val daysSinceInstall = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstLaunchTime)
        if (daysSinceInstall == 2L) {
            logEvent("rc_retention_day_2")
        } else if (daysSinceInstall == 3L) {
            logEvent("rc_retention_day_3")
        } else if (daysSinceInstall == 4L) {
            logEvent("rc_retention_day_4")
        } else if (daysSinceInstall == 5L) {
            logEvent("rc_retention_day_5")
        } else if (daysSinceInstall == 6L) {
            logEvent("rc_retention_day_6")
        } else if (daysSinceInstall == 7L) {
            logEvent("rc_retention_day_7")
        }

        // A missing key reads as true, so a fresh install shows the terms screen; packagePrefs was
        // assigned above, so the later !! does not fail here.
        isFirstLaunch = packagePrefs?.getBoolean("isfirst", true)

        val first_attempt = packagePrefs?.getBoolean("issecond", false)

        // Returning users skip the terms screen and go straight on
        if (isFirstLaunch!!) {
        } else {
            termsText?.visibility = View.GONE
            privacyPolicyText?.visibility = View.GONE
            letsGoButton?.visibility = View.GONE
            // This reassigns the activity's own intent property, and since finish is not called,
            // the splash stays on the back stack.
            intent = Intent(applicationContext, Splash_Ad_Code::class.java)
            this.startActivity(intent)
        }

        // Listeners are attached even when the views were just hidden; the codes 0, 1 and 2 let
        // the shared listener tell the three views apart.
        letsGoButton?.setOnClickListener(SplashClickListener(this, 0))
        termsText?.setOnClickListener(SplashClickListener(this, 1))
        privacyPolicyText?.setOnClickListener(SplashClickListener(this, 2))
    }
}
