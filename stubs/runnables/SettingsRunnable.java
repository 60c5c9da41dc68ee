/** Stand-in for Firebase Remote Config's setConfigSettingsAsync callable: stores the settings in the config's metadata. */
package runnables;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

import config.AdConfig;

public final class SettingsRunnable implements Callable<Object> {
    private final AdConfig config;
    private final FirebaseRemoteConfigSettings settings;

    public SettingsRunnable(AdConfig config, FirebaseRemoteConfigSettings settings, int kind) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Object call() {
        config.fetchHandler.metadata.setConfigSettings(settings);
        return null;
    }
}
