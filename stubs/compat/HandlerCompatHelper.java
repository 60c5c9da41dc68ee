/** Stand-in for AndroidX core's HandlerCompat.Api28Impl.createAsync, used only by TypedWrapper. */
package compat;

import android.os.Handler;
import android.os.Looper;

public final class HandlerCompatHelper {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
