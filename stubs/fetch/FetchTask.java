/** Stand-in for Firebase Remote Config's fetch continuation (ConfigFetchHandler.fetch's lambda, R8 kind 4): fetch when the cached fetch is too old. */
package fetch;

import configstore.FetchHandler;
import tasks.Continuation;
import tasks.TaskImpl;

public final class FetchTask implements Continuation {
    private final FetchHandler handler;
    private final long minimumFetchInterval;

    public FetchTask(FetchHandler handler, long minimumFetchInterval, int kind) {
        this.handler = handler;
        this.minimumFetchInterval = minimumFetchInterval;
    }

    @Override
    public Object then(TaskImpl cachedFetchTask) {
        return handler.fetchIfCacheExpiredAndNotThrottled(cachedFetchTask, minimumFetchInterval);
    }
}
