/** Stand-in for Measurement's upload event filter component, used only by ActionRunnable. */
package app.measurement2;

public class EventFilter extends UploadComponent {
    public EventFilter(UploadController controller) {
        super(controller);
    }
}
