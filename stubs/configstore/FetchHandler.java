/** Stand-in for Firebase Remote Config's ConfigFetchHandler: fetches from the config server unless the last fetch is younger than the minimum interval, and stores what it got as the fetched config. */
package configstore;

import android.util.Log;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import tasks.TaskImpl;
import tasks.Tasks;

public final class FetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = TimeUnit.HOURS.toSeconds(12L);
    public final Executor executor;
    public final ConfigCache fetchedCache;
    public final ConfigMetadata metadata;
    private final ConfigServer server;

    public FetchHandler(Executor executor, ConfigCache fetchedCache, ConfigServer server, ConfigMetadata metadata) {
        this.executor = executor;
        this.fetchedCache = fetchedCache;
        this.server = server;
        this.metadata = metadata;
    }

    /** The result is the fetched ConfigContainer, or null when the last fetch is still fresh. */
    public TaskImpl fetchIfCacheExpiredAndNotThrottled(TaskImpl cachedFetchTask, long minimumFetchIntervalInSeconds) {
        Date now = new Date();
        long lastFetch = metadata.getLastSuccessfulFetchTime();
        if (cachedFetchTask.isSuccessful() && lastFetch != -1L
                && now.getTime() - lastFetch < TimeUnit.SECONDS.toMillis(minimumFetchIntervalInSeconds)) {
            // A fresh cache gives a null result here, while Firebase's handler returns a
            // FetchResponse for local storage.
            return Tasks.forResult(null);
        }
        // No backoff is recorded after a failure, unlike Firebase's throttling.
        try {
            ConfigContainer fetched = new ConfigContainer(server.fetch(), now, new JSONArray());
            metadata.setLastSuccessfulFetchTime(now.getTime());
            return fetchedCache.put(fetched);
        } catch (Exception e) {
            Log.w("FirebaseRemoteConfig", "Fetch failed: " + e.getMessage());
            return Tasks.forException(e);
        }
    }
}
