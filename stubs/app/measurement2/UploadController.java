/** Stand-in for Measurement's upload controller (zzos), used only by ActionRunnable: its components and state. */
package app.measurement2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UploadController {
    public List pendingTasks;
    public NetworkState networkState;
    public MeasurementStore store;
    public ConfigProvider configProvider;
    public UploadState uploadState;
    public EventFilter eventFilter;
    public SessionManager sessionManager;
    public UploadWorker uploadWorker;
    public ConsentTracker consentTracker;
    public int initializedCount;
    public int expectedCount;
    public final AtomicBoolean initialized = new AtomicBoolean();

    public abstract void ensureInitialized();

    public abstract Scheduler getScheduler();

    public abstract void runPendingTasks();

    public abstract AppSettings getSettings();

    public abstract Logger getLogger();

    public abstract void scheduleUpload();

    public static void requireComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    public interface Scheduler {
        void assertOnWorkerThread();
    }
}
