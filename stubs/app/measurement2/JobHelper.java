/** Stand-in for Measurement's job service helper (zzmk callback), used only by ActionRunnable. */
package app.measurement2;

import android.app.job.JobParameters;

public interface JobHelper {
    void onJobProcessed(JobParameters parameters);
}
