/*
 * Receives the Mobile Ads SDK's initialization-complete callback; the handler ignores the status
 * it is given and changes no state.
 */
package app.playback;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.music.instruments.chords.editing.recording.SampleApplication;

public final class AdInitListener implements OnInitializationCompleteListener {

    public AdInitListener() {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        boolean showLoading = SampleApplication.showLoadingOnForeground;
    }
}
