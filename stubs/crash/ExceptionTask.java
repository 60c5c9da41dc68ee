/** Stand-in for Crashlytics' uncaught-exception report task (CrashlyticsController's Callable), used only by TypedWrapper: holds its arguments. */
package crash;

import report.ReportContext;

public class ExceptionTask {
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
}
