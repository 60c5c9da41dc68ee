/** Stand-in for Crashlytics' uncaught-exception report task (CrashlyticsController's Callable), used only by TypedWrapper: holds its arguments; its call logs the uncaught exception. */
package crash;

import android.util.Log;

import java.util.concurrent.Callable;

import report.ReportContext;

public class ExceptionTask implements Callable<Object> {
    public final CrashlyticsCore core;
    public final long timestamp;
    public final Throwable error;
    public final Thread thread;
    public final ReportContext reportContext;

    public ExceptionTask(CrashlyticsCore core, long timestamp, Throwable error, Thread thread, ReportContext reportContext) {
        this.core = core;
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
        this.reportContext = reportContext;
    }

    @Override
    public Object call() {
        // This only logs, while Crashlytics' callable records the crash as a fatal event in its
        // report files.
        Log.e("FirebaseCrashlytics", "Uncaught exception from thread " + thread.getName(), error);
        return null;
    }
}
