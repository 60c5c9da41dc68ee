/** Stand-in for Google Play services Tasks' Tasks utility (R8 name kept): `A` = forException, `B` = forResult, `d` = call(executor, callable); also Preconditions.checkNotNull as `m` and `p0` (library internals). */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.CompletionSource;
import tasks.TaskImpl;

public final class ti1 {
    public static TaskImpl A(Exception e) {
        CompletionSource source = new CompletionSource();
        source.setException(e);
        return source.task;
    }

    public static TaskImpl B(Object result) {
        CompletionSource source = new CompletionSource();
        source.setResult(result);
        return source.task;
    }

    public static TaskImpl d(Callable<?> callable, Executor executor) {
        CompletionSource source = new CompletionSource();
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

    /** Preconditions.checkNotNull: the value, or NullPointerException when null. */
    public static Object m(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** A not-null check (TypedWrapper's provider). */
    public static void p0(Object value) {
        m(value);
    }
}
