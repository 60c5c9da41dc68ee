/** Stand-in for Measurement's upload state component, used only by ActionRunnable: holds the first start time. */
package app.measurement2;


public class UploadState extends UploadComponent {
    public final LongPreference startTime = new LongPreference();

    public UploadState(UploadController controller) {
        super(controller);
    }
}
