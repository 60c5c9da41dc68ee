/** Stand-in for Measurement's upload upload worker component, used only by ActionRunnable. */
package app.measurement2;

public class UploadWorker extends UploadComponent {
    public UploadWorker(UploadController controller) {
        super(controller);
    }
}
