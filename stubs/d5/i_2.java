/** Stand-in for Play Core review's service connection (R8 names kept): `f` lock, `e` pending task sources, `k` connection count, `b` logger, `a()` its handler. Never made here: without the Play Store the client has none. */
package d5;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class i_2 {
    public final Object f = new Object();
    public final List<Object> e = new ArrayList<>();
    public final AtomicInteger k = new AtomicInteger();
    public final s3.y_2 b;
    private Handler handler;

    public i_2(s3.y_2 logger) {
        this.b = logger;
    }

    public synchronized Handler a() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ReviewService", 10);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
