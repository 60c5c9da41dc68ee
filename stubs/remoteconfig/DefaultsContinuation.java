/** Stand-in for Firebase Remote Config's setDefaultsAsync continuation: keeps a failed put failed and turns a stored one into a Void result. */
package remoteconfig;

import tasks.Continuation;
import tasks.TaskImpl;

public final class DefaultsContinuation implements Continuation {
    public static final DefaultsContinuation INSTANCE = new DefaultsContinuation();

    @Override
    public Object then(TaskImpl task) {
        task.getResult();
        return null;
    }
}
