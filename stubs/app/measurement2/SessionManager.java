/** Stand-in for Measurement's upload session manager component, used only by ActionRunnable. */
package app.measurement2;

public class SessionManager extends UploadComponent {
    public SessionManager(UploadController controller) {
        super(controller);
    }
}
