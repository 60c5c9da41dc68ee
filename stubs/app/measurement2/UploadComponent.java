/** Stand-in for Measurement's upload component base (zzor), the base of the upload controller's parts used by ActionRunnable: initialize marks it initialized, the checks check. */
package app.measurement2;

public class UploadComponent {
    public final UploadController controller;
    public Object instance;
    public boolean initialized;

    public UploadComponent(UploadController controller) {
        this.controller = controller;
    }

    public void initialize() {
        initialized = true;
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void checkOnWorkerThread() {
        controller.getScheduler().assertOnWorkerThread();
    }
}
