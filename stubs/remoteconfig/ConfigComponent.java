/** Stand-in for Firebase Remote Config's RemoteConfigComponent: builds the default FirebaseRemoteConfig (config.AdConfig) once, with its executor, caches, settings and fetch handler. */
package remoteconfig;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import config.AdConfig;
import configstore.ConfigCache;
import configstore.ConfigMetadata;
import configstore.ConfigServer;
import configstore.FetchHandler;

/**
 * Builds a single config for the default namespace with fixed cache and settings file names,
 * unlike Remote Config, which names each file by app id and namespace.
 */
public final class ConfigComponent {
    private final Context context;
    private AdConfig defaultConfig;

    public ConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized AdConfig getDefaultConfig() {
        if (defaultConfig == null) {
            ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "firebase-remote-config");
                thread.setDaemon(true);
                return thread;
            });
            ConfigCache fetched = new ConfigCache(context, "frc_firebase_fetch.json");
            ConfigCache activated = new ConfigCache(context, "frc_firebase_activate.json");
            ConfigCache defaults = new ConfigCache(context, "frc_firebase_defaults.json");
            ConfigMetadata metadata = new ConfigMetadata(context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE));
            FetchHandler fetchHandler = new FetchHandler(executor, fetched, new ConfigServer(context), metadata);
            defaultConfig = new AdConfig(context, executor, fetched, activated, defaults, fetchHandler);
        }
        return defaultConfig;
    }
}
