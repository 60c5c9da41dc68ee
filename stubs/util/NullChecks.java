/** Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics null checks, some also under further names; and CollectionsKt.listOf. */
package util;

import java.util.Collections;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;

public final class NullChecks {
    private NullChecks() {
    }

    /** Intrinsics.checkNotNull(Object). */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw sanitize(new NullPointerException());
        }
    }

    public static void requireNonNull(Object value) {
        checkNotNull(value);
    }

    /** Intrinsics.checkNotNullExpressionValue(value, expression), arguments as the callers pass them. */
    public static void checkExpressionNotNull(String expression, Object value) {
        if (value == null) {
            throw sanitize(new NullPointerException(expression + " must not be null"));
        }
    }

    public static void checkExpression(String expression, Object value) {
        checkExpressionNotNull(expression, value);
    }

    /** Intrinsics.checkNotNullParameter(value, paramName), arguments as the callers pass them. */
    public static void checkNotNullParameter(String paramName, Object value) {
        if (value == null) {
            NullPointerException exception = sanitize(new NullPointerException());
            StackTraceElement caller = exception.getStackTrace()[0];
            NullPointerException thrown = new NullPointerException("Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);
            thrown.setStackTrace(exception.getStackTrace());
            throw thrown;
        }
    }

    public static void checkParameter(String paramName, Object value) {
        checkNotNullParameter(paramName, value);
    }

    public static void checkParameterIsNotNull(String paramName, Object value) {
        checkNotNullParameter(paramName, value);
    }

    public static void checkParameterNotNull(String paramName, Object value) {
        checkNotNullParameter(paramName, value);
    }

    public static void requireNonNull(String paramName, Object value) {
        checkNotNullParameter(paramName, value);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException(propertyName). */
    public static void throwUninitialized(String propertyName) {
        throw sanitize(new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized"));
    }

    public static void throwUninitializedProperty(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void missing(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void fail(String propertyName) {
        throwUninitialized(propertyName);
    }

    /** Intrinsics.areEqual(Object, Object). */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** CollectionsKt.listOf(element). */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    /** As Kotlin does, drops this class's own frames from the stack trace. */
    private static <T extends Throwable> T sanitize(T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int start = 0;
        // Drops only the leading run of this class's frames; Kotlin drops every frame up to the
        // last Intrinsics frame anywhere in the trace.
        while (start < trace.length && NullChecks.class.getName().equals(trace[start].getClassName())) {
            start++;
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(trace, start, trace.length));
        return throwable;
    }
}
