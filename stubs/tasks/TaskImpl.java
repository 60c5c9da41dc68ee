/** Stand-in for Google Play services Tasks' Task implementation (zzw, extending the abstract Task, Promise here): completes once with a result, an exception or as canceled, runs its listeners on their executors whether added before or after completion, and chains continuations. */
package tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class TaskImpl extends Promise {
    private final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception exception;
    public boolean canceled;

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object value) {
        synchronized (lock) {
            // Play services throws DuplicateTaskCompletionException, a subclass of
            // IllegalStateException, on a second completion; this stub throws a plain
            // IllegalStateException.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        listenerQueue.flush(this);
    }

    /**
     * Accepts null, unlike Play services, which throws NullPointerException; a null exception here
     * leaves the task counted as successful with a null result.
     */
    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        listenerQueue.flush(this);
    }

    public void setCanceled() {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            canceled = true;
        }
        listenerQueue.flush(this);
    }

    /** Runs the queued listeners if the task has already completed. */
    public void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    private TaskImpl queue(QueuedListener listener) {
        listenerQueue.add(listener);
        flushIfComplete();
        return this;
    }

    public TaskImpl addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        return queue(task -> {
            if (task.isSuccessful()) {
                executor.execute(() -> listener.onSuccess(task.getResult()));
            }
        });
    }

    public TaskImpl addFailureListener(Executor executor, FailureListener listener) {
        return queue(task -> {
            if (!task.isSuccessful() && !task.canceled) {
                executor.execute(() -> listener.onFailure(task.getException()));
            }
        });
    }

    public TaskImpl addCanceledListener(Executor executor, OnCanceledListener listener) {
        return queue(task -> {
            if (task.canceled) {
                executor.execute(listener::onCanceled);
            }
        });
    }

    /** As Task.addOnCompleteListener(listener): the listener runs on the main thread. */
    public TaskImpl addOnCompleteListener(OnCompleteListener listener) {
        return queue(new CompleteListenerEntry(TaskExecutors.MAIN_THREAD, listener));
    }

    /** As Task.continueWith(continuation): the continuation runs on the main thread. */
    public TaskImpl continueWith(Continuation continuation) {
        return continueWith(TaskExecutors.MAIN_THREAD, continuation);
    }

    public TaskImpl continueWith(Executor executor, Continuation continuation) {
        TaskImpl next = new TaskImpl();
        queue(task -> executor.execute(() -> {
            Object value;
            try {
                // Runs even for a canceled task, so next ends with whatever the continuation
                // returns or throws; Play services cancels next instead, without calling the
                // continuation.
                value = continuation.then(task);
            } catch (RuntimeExecutionException e) {
                next.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                return;
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            next.setResult(value);
        }));
        return next;
    }

    public TaskImpl continueWithTask(Executor executor, Continuation continuation) {
        TaskImpl next = new TaskImpl();
        queue(task -> executor.execute(() -> {
            try {
                follow((TaskImpl) continuation.then(task), next);
            } catch (RuntimeExecutionException e) {
                next.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    public TaskImpl onSuccessTask(Executor executor, SuccessContinuation continuation) {
        TaskImpl next = new TaskImpl();
        queue(task -> {
            if (task.canceled) {
                next.setCanceled();
                return;
            }
            if (!task.isSuccessful()) {
                next.setException(task.getException());
                return;
            }
            executor.execute(() -> {
                try {
                    follow(continuation.then(task.getResult()), next);
                } catch (Exception e) {
                    next.setException(e);
                }
            });
        });
        return next;
    }

    /** Completes target as source completes. */
    private static void follow(TaskImpl source, TaskImpl target) {
        if (source == null) {
            target.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        source.queue(task -> {
            if (task.isSuccessful()) {
                target.setResult(task.getResult());
            } else if (task.canceled) {
                target.setCanceled();
            } else {
                target.setException(task.getException());
            }
        });
    }
}
