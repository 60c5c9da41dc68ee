/** Stand-in for kotlinx-coroutines-android's HandlerDispatcherKt: Main is the main-looper dispatcher (Dispatchers.Main). */
package kotlinx.coroutines.android;

import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.MainCoroutineDispatcher;

public final class HandlerDispatcherKt {
    /**
     * This uses a plain synchronous Handler, while the library's main dispatcher posts
     * asynchronous messages.
     */
    public static final MainCoroutineDispatcher Main = new HandlerContext(new Handler(Looper.getMainLooper()), false);

    private HandlerDispatcherKt() {
    }
}
