/** Stand-in for Firebase Remote Config's fetchAndActivate step: after a successful fetch, activate. */
package activation;

import config.AdConfig;
import tasks.SuccessContinuation;
import tasks.TaskImpl;

public final class ActivateContinuation implements SuccessContinuation {
    private final AdConfig config;

    public ActivateContinuation(AdConfig config) {
        this.config = config;
    }

    @Override
    public TaskImpl then(Object unused) {
        return config.activate();
    }
}
