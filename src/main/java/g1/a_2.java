package g1;

import android.util.Log;

import com.music.instruments.chords.editing.recording.RateActivity;

import app.measurement2.p3_2;

import tasks.OnCompleteListener;
import tasks.TaskImpl;

/**
 * Completion of the in-app review request (type 1): a granted request launches the review flow
 * over the rate screen; a refused one is only logged.
 */
public final class a_2 implements OnCompleteListener {
    public final p3_2 reviewManager;
    public final int type;
    public final RateActivity activity;

    public a_2(p3_2 reviewManager, int type, RateActivity activity) {
        this.reviewManager = reviewManager;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onComplete(TaskImpl task) {
        switch (type) {
            case 1:
                if (task.isSuccessful()) {
                    reviewManager.launchReviewFlow(activity, task.getResult());
                } else {
                    Log.e("RateActivity", "In-app review request failed", task.getException());
                }
                return;
            default:
                return;
        }
    }
}
