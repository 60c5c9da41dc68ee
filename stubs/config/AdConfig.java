/** Stand-in for Firebase Remote Config's FirebaseRemoteConfig: activate() makes the fetched values active; the getters read active values over the defaults. The ad interval (Band_ad_interval, seconds) is read under five names. */
package config;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import configstore.ConfigCache;
import configstore.ConfigContainer;
import configstore.FetchHandler;
import tasks.TaskImpl;
import tasks.Tasks;

public final class AdConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static final String INTERVAL_KEY = "Band_ad_interval";

    public final Context context;
    public final Executor executor;
    public final ConfigCache defaultsCache;
    public final FetchHandler fetchHandler;
    private final ConfigCache fetchedCache;
    private final ConfigCache activatedCache;

    public AdConfig(Context context, Executor executor, ConfigCache fetchedCache, ConfigCache activatedCache, ConfigCache defaultsCache, FetchHandler fetchHandler) {
        this.context = context;
        this.executor = executor;
        this.fetchedCache = fetchedCache;
        this.activatedCache = activatedCache;
        this.defaultsCache = defaultsCache;
        this.fetchHandler = fetchHandler;
    }

    /** True when fetched values newer than the active ones became active. */
    public TaskImpl activate() {
        // Both caches are read synchronously on the caller's thread, while Firebase's activate
        // does this work in tasks on its executor.
        ConfigContainer fetched = fetchedCache.getBlocking();
        ConfigContainer active = activatedCache.getBlocking();
        if (fetched == null || (active != null && !fetched.fetchTime.after(active.fetchTime))) {
            return Tasks.forResult(false);
        }
        TaskImpl put = activatedCache.put(fetched);
        if (!put.isSuccessful()) {
            // A failed put comes back here as a failed task, while Firebase's activate completes
            // with false in that case.
            return put;
        }
        fetchedCache.clear();
        return Tasks.forResult(true);
    }

    public boolean getBoolean(String key) {
        for (ConfigCache cache : new ConfigCache[]{activatedCache, defaultsCache}) {
            String value = read(cache, key);
            if (value != null && TRUE.matcher(value).matches()) {
                return true;
            }
            if (value != null && FALSE.matcher(value).matches()) {
                return false;
            }
        }
        return false;
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public long getInstallThreshold() {
        return interval();
    }

    public long getThreshold() {
        return interval();
    }

    public long installDelay() {
        return interval();
    }

    public long getAdThreshold() {
        return interval();
    }

    public long getInstallAgeThreshold() {
        return interval();
    }

    /** FirebaseRemoteConfig.getLong of the interval key: active over default, else 0. */
    private long interval() {
        for (ConfigCache cache : new ConfigCache[]{activatedCache, defaultsCache}) {
            String value = read(cache, INTERVAL_KEY);
            if (value != null) {
                try {
                    return Long.parseLong(value.trim());
                } catch (NumberFormatException e) {
                    // not a number in this source: try the next one
                }
            }
        }
        return 0L;
    }

    private static String read(ConfigCache cache, String key) {
        ConfigContainer container = cache.getBlocking();
        return container == null ? null : container.configs.optString(key, null);
    }
}
