/** Stand-in for Firebase Remote Config's ConfigMetadataClient: settings and the last fetch time kept in SharedPreferences. */
package configstore;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class ConfigMetadata {
    public final SharedPreferences preferences;

    public ConfigMetadata(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        // Only the minimum interval is stored, while ConfigMetadataClient also stores the fetch
        // timeout.
        preferences.edit().putLong("minimum_fetch_interval_in_seconds", settings.getMinimumFetchIntervalInSeconds()).commit();
    }

    long getLastSuccessfulFetchTime() {
        return preferences.getLong("last_fetch_time_in_millis", -1L);
    }

    void setLastSuccessfulFetchTime(long time) {
        preferences.edit().putLong("last_fetch_time_in_millis", time).commit();
    }
}
