package app.crash;

import keys.AdLoadListener;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import jobs.RestartCoroutine;

import coroutine.BaseContextElement;
import kotlin.coroutines.CoroutineContext;

public final class PreHandlerExceptionHandler extends BaseContextElement implements RestartCoroutine {
    /**
     * Holds this until the first lookup, then the Method or null. A failed lookup is cached and
     * never retried.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(AdLoadListener.KEY);
    }

    // On API 26-27 the exception is passed to the platform's uncaught exception pre-handler, looked up once via reflection.
    public void handleUncaught(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            return;
        }
        Object obj = this._preHandler;
        Method method = null;
        if (obj != this) {
            method = (Method) obj;
        } else {
            try {
                Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                int modifiers = declaredMethod.getModifiers();
                // Only a public static method can be invoked with the null receiver used below.
                if (!Modifier.isPublic(modifiers) || !Modifier.isStatic(modifiers)) {
                    declaredMethod = null;
                }
                method = declaredMethod;
            } catch (Throwable unused) {
            }
            this._preHandler = method;
        }
        // Exceptions thrown by invoke propagate to the caller.
        Object objInvoke = method != null ? method.invoke(null) : null;
        // Any result that is not an UncaughtExceptionHandler, including null, is ignored.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = objInvoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) objInvoke : null;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
