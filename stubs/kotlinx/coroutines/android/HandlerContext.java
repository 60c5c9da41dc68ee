/** Stand-in for kotlinx-coroutines-android's HandlerContext: the main dispatcher posting to a Handler, with its immediate form. */
package kotlinx.coroutines.android;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class HandlerContext extends MainCoroutineDispatcher {
    private final Handler handler;
    private final boolean invokeImmediately;
    private final HandlerContext immediate;

    public HandlerContext(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
        this.immediate = invokeImmediately ? this : new HandlerContext(handler, true);
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return immediate;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return !invokeImmediately || Looper.myLooper() != handler.getLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // A failed post is ignored here, while the library cancels the job and runs the block
        // elsewhere.
        handler.post(block);
    }
}
