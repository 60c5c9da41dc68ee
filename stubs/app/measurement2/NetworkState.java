/** Stand-in for Measurement's upload network state component, used only by ActionRunnable. */
package app.measurement2;

public class NetworkState extends UploadComponent {
    public NetworkState(UploadController controller) {
        super(controller);
    }
}
