package app.playback

import com.music.instruments.chords.editing.recording.MainActivity
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

// Waits five seconds, then asks the update manager to finish the downloaded update.
suspend fun MainActivity.completeUpdate() {
    // If the scope is cancelled during this wait, completeUpdate is never called.
    delay(5.seconds)
    getAppUpdateManager().completeUpdate()
}
