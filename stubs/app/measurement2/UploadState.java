/** Stand-in for Measurement's upload state component, used only by ActionRunnable: holds the first start time. */
package app.measurement2;

import com.google.android.gms.internal.ads.bs1;

public class UploadState extends UploadComponent {
    public final bs1 startTime = new bs1();

    public UploadState(UploadController controller) {
        super(controller);
    }
}
