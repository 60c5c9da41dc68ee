/** Stand-in for Google Play services Tasks' Tasks utility: forException, forResult, call(callable, executor). */
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {
    }

    public static TaskImpl forException(Exception e) {
        CompletionSource source = new CompletionSource();
        source.setException(e);
        return source.task;
    }

    public static TaskImpl forResult(Object result) {
        CompletionSource source = new CompletionSource();
        source.setResult(result);
        return source.task;
    }

    public static TaskImpl call(Callable<?> callable, Executor executor) {
        CompletionSource source = new CompletionSource();
        // Unlike Play services, there are no up-front null checks: a null callable yields a failed
        // task, not a throw.
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            } catch (Throwable t) {
                source.setException(new RuntimeException(t));
            }
        });
        return source.task;
    }
}
