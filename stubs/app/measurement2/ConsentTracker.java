/** Stand-in for Measurement's upload consent tracker component, used only by ActionRunnable. */
package app.measurement2;

public class ConsentTracker extends UploadComponent {
    public ConsentTracker(UploadController controller) {
        super(controller);
    }
}
