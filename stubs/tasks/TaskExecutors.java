/** Stand-in for Google Play services Tasks' TaskExecutors: MAIN_THREAD posts to the main looper; DIRECT (zza) runs each command at once. */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import executor.DirectExecutor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    public static final DirectExecutor DIRECT = new DirectExecutor();
}
