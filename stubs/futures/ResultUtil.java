/** Stand-in for Guava's Futures.getDone, used only by ActionRunnable: the done future's value. */
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ResultUtil {
    public static Object awaitDone(Future future) throws ExecutionException {
        try {
            // This blocks if the future is not done, while Guava's getDone throws
            // IllegalStateException.
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
