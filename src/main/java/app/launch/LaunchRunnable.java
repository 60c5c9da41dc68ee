/*
 * Meant to be posted for later; run() switches on the kind fixed at construction, and only kind 1
 * acts, calling finish() on SampleApplication.appState, while any other kind returns without
 * effect.
 */
package app.launch;

import com.music.instruments.chords.editing.recording.SampleApplication;

/**
 * Delayed task; kind 1 finishes the loading screen held in SampleApplication.appState, which
 * uncovers the screen the app-open ad is shown on.
 */
public final class LaunchRunnable implements Runnable {
    public final int kind;

    public LaunchRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                SampleApplication.appState.finish();
                return;
        }
    }
}
