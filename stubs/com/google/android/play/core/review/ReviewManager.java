/** Stand-in for Play Core's ReviewManager: wraps the review client; launchReviewFlow completes at once, as there is no review UI without the Play Store. */
package com.google.android.play.core.review;

import android.app.Activity;

import tasks.TaskImpl;
import tasks.Tasks;

public final class ReviewManager {
    public final ReviewServiceClient client;

    public ReviewManager(ReviewServiceClient client) {
        this.client = client;
    }

    public TaskImpl launchReviewFlow(Activity activity, Object reviewInfo) {
        // Both arguments are ignored, whereas the library starts the review activity with them.
        return Tasks.forResult(null);
    }
}
