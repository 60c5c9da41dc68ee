/*
 * Finishes the rate screen's in-app review request. For the one handled type, a successful request
 * supplies the review info used to launch the flow. Either way, the leave callback is what lets
 * the screen move on.
 */
package app.playback;

import android.util.Log;

import com.google.android.play.core.review.ReviewManager;
import com.music.instruments.chords.editing.recording.RateActivity;

import tasks.OnCompleteListener;
import tasks.TaskImpl;

/**
 * Completion of the in-app review request (type 1): a granted request launches the review flow
 * over the rate screen; a refused one is logged. leave runs once the flow, or the refusal, ends.
 */
public final class ReviewCompletionListener implements OnCompleteListener {
    public final ReviewManager reviewManager;
    public final int type;
    public final RateActivity activity;
    public final Runnable leave;

    public ReviewCompletionListener(ReviewManager reviewManager, int type, RateActivity activity, Runnable leave) {
        this.reviewManager = reviewManager;
        this.type = type;
        this.activity = activity;
        this.leave = leave;
    }

    @Override
    public final void onComplete(TaskImpl task) {
        // Any type other than 1 does nothing, so leave never runs for it.
        switch (type) {
            case 1:
                if (task.isSuccessful()) {
                    // leave runs when the flow task completes, whatever its outcome.
                    reviewManager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(flow -> leave.run());
                } else {
                    Log.e("RateActivity", "In-app review request failed", task.getException());
                    // Running leave on failure too keeps the screen from waiting forever.
                    leave.run();
                }
                return;
            default:
                return;
        }
    }
}
