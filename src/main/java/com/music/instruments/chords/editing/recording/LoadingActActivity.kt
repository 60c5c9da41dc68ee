/*
 * Shows the loading layout, stores this activity in SampleApplication.appState and schedules a
 * LaunchRunnable two seconds later. onDestroy cancels anything still queued on the handler and
 * clears appState only if it still points at this instance.
 */
package com.music.instruments.chords.editing.recording

import android.app.Activity
import android.os.Bundle
import android.os.Handler

import app.launch.LaunchRunnable
import app.playback.AppActivity

class LoadingActActivity : Activity(), AppActivity {
    companion object {
        const val defaultCode = 0
    }
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        val nextActivity = this.intent.getStringExtra("nextActivity")
        val newApp = getApplication() as SampleApplication
        SampleApplication.appState = this
        // The delay is 2,000 milliseconds, and the runnable runs on this thread's looper unless
        // onDestroy removes it first.
        handler.postDelayed(LaunchRunnable(1),2_000L)
    }

    // A screen closed or recreated before the delayed launch drops it and its static reference.
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        if (SampleApplication.appState === this) SampleApplication.appState = null
    }
}
