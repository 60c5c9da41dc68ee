/*
 * Receives the ads SDK's end-of-initialisation callback and only writes a debug log line under the
 * SplashActivity tag.
 */
package app.playback;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.music.instruments.chords.editing.recording.SplashActivity;

/**
 * Callback for the end of the ads SDK initialisation started by SplashActivity.
 */
public final class SplashInitListener implements OnInitializationCompleteListener {
    public SplashInitListener(SplashActivity activity) {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        Log.d("SplashActivity", "Mobile Ads initialized");
    }
}
