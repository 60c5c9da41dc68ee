/** Stand-in for Play Core's ReviewManager (R8 name kept): wraps the review client `s`; launchReviewFlow completes at once, as there is no review UI without the Play Store. */
package app.measurement2;

import android.app.Activity;

import com.google.android.gms.internal.ads.ti1;

import tasks.TaskImpl;

public final class p3_2 {
    public final Object s;

    public p3_2(c5.f_2 client) {
        this.s = client;
    }

    public TaskImpl launchReviewFlow(Activity activity, Object reviewInfo) {
        return ti1.B(null);
    }
}
