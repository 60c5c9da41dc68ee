/** Stand-in for Crashlytics' Utils.awaitEvenIfOnMainThread(Task), used only by TypedWrapper: returns the task's result. */
package crash;

import java.util.concurrent.TimeoutException;

import tasks.Promise;

public final class ReportUtils {
    public static Object await(Promise task) throws InterruptedException, TimeoutException {
        return task.getResult();
    }
}
