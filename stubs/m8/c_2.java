/** Stand-in for kotlinx-coroutines-android's HandlerContext (R8 names kept): the main dispatcher posting to a Handler; `w` is its immediate form. */
package m8;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class c_2 extends MainCoroutineDispatcher {
    private final Handler handler;
    private final boolean immediate;
    public final c_2 w;

    public c_2(Handler handler, boolean immediate) {
        this.handler = handler;
        this.immediate = immediate;
        this.w = immediate ? this : new c_2(handler, true);
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return w;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return !immediate || Looper.myLooper() != handler.getLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }
}
