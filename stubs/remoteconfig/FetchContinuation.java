/** Stand-in for Firebase Remote Config's fetch() continuation: keeps a failed fetch failed and turns a done one into a Void result. */
package remoteconfig;

import tasks.Continuation;
import tasks.TaskImpl;

public final class FetchContinuation implements Continuation {
    public static final FetchContinuation INSTANCE = new FetchContinuation();

    @Override
    public Object then(TaskImpl task) {
        task.getResult();
        return null;
    }
}
