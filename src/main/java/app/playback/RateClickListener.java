/*
 * Handles two buttons of RateActivity, chosen by type: type 0 closes the screen, and any other
 * type submits the star rating. A five-star rating is saved to the activity's preferences, an
 * in-app review is requested through the Play Core review client, and the app goes to the home
 * screen and ends its process once that request completes. A lower non-zero rating shows a toast
 * and leaves the same way at once, and a zero rating only shows a toast asking for a choice.
 */
package app.playback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.google.android.play.core.internal.Logger;
import com.google.android.play.core.internal.RemovePendingTaskListener;
import com.google.android.play.core.internal.ServiceConnector;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewRequestRunnable;
import com.google.android.play.core.review.ReviewServiceClient;
import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.RateActivity;
import com.music.instruments.chords.editing.recording.SampleApplication;

import tasks.Tasks;

public final class RateClickListener implements View.OnClickListener {

    /**
     * 0 for the close action; every other value runs the submit path in the default branch.
     */
    public final int type;
    public final RateActivity activity;

    public RateClickListener(RateActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                int position = RateActivity.DEFAULT_POSITION;
                this.activity.finish();
                return;
            default:
                final RateActivity activity = this.activity;
                int position2 = RateActivity.DEFAULT_POSITION;
                // Cleared before the rating is checked, so the flag is off even when no rating has
                // been chosen.
                SampleApplication.showLoadingOnForeground = false;
                RatingBar ratingBar = activity.ratingBar;
                // A five-star rating stores posi as 50, requests the in-app review, then, once the
                // review has ended, returns to the home screen and ends the process.
                if (ratingBar.getRating() >= 5.0f) {
                    SharedPreferences sharedPreferences = activity.prefs;
                    // A fresh editor is kept on the activity; commit() writes synchronously, so
                    // the value is stored before the process is killed later in this flow.
                    activity.prefsEditor = sharedPreferences.edit();
                    SharedPreferences.Editor editor = activity.prefsEditor;
                    editor.putInt("posi", 50);
                    SharedPreferences.Editor editor2 = activity.prefsEditor;
                    editor2.commit();
                    final RateActivity rateActivity = activity;
                    // Takes the application context of the activity's application context when
                    // that is non-null, otherwise the first one, so the review client never keeps
                    // the activity itself.
                    Context appContext = rateActivity.getApplicationContext();
                    Context applicationContext = appContext.getApplicationContext();
                    if (applicationContext != null) {
                        appContext = applicationContext;
                    }

                    // Starts the in-app review flow through the Play Core client.
                    ReviewManager reviewManager = new ReviewManager(new ReviewServiceClient(appContext));
                    ReviewServiceClient reviewClient = reviewManager.client;
                    Logger logger = ReviewServiceClient.logger;
                    logger.info("requestInAppReview (%s)", new Object[]{reviewClient.packageName});
                    tasks.TaskImpl reviewTask;
                    // With no service connection the request does not start: the task is already
                    // failed with a ReviewException, and the listener below is attached to it the
                    // same way.
                    if (reviewClient.connection == null) {
                        Object[] noArgs = new Object[0];
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e("PlayCore", Logger.format(logger.tag, "Play Store app is either not installed or not the official version", noArgs));
                        }
                        reviewTask = Tasks.forException(new ReviewException());
                    } else {
                        tasks.CompletionSource taskSource = new tasks.CompletionSource();
                        ServiceConnector connection = reviewClient.connection;
                        ReviewRequestRunnable requestRunnable = new ReviewRequestRunnable(reviewClient, taskSource, taskSource, 2);
                        // The completion source is recorded as pending under the connector's lock,
                        // and a listener removes it again when its task completes.
                        synchronized (connection.lock) {
                            connection.pendingTasks.add(taskSource);
                            taskSource.task.addOnCompleteListener(new RemovePendingTaskListener(connection, taskSource, 2));
                        }
                        synchronized (connection.lock) {
                            // getAndIncrement counts this request against the connection; a
                            // previous count above zero only logs that the service is already
                            // connected.
                            if (connection.connectionCount.getAndIncrement() > 0) {
                                Logger connectionLogger = connection.logger;
                                if (Log.isLoggable("PlayCore", 3)) {
                                    Log.d("PlayCore", Logger.format(connectionLogger.tag, "Already connected to the service.", new Object[0]));
                                }
                            }
                        }
                        // The request runnable goes inside a connect runnable posted to the
                        // connector's handler; the returned task is the one this completion source
                        // controls.
                        ReviewRequestRunnable connectRunnable = new ReviewRequestRunnable(connection, taskSource, requestRunnable, 0);
                        connection.getHandler().post(connectRunnable);
                        reviewTask = taskSource.task;
                    }
                    // The screen is left only once the review request, and the review flow it
                    // launches, have ended.
                    reviewTask.addOnCompleteListener(new ReviewCompletionListener(reviewManager, 1, rateActivity, () -> {
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK (0x10000000), needed here to bring
                        // the launcher forward before killProcess ends this app's own process.
                        Intent intent2 = new Intent("android.intent.action.MAIN");
                        intent2.addCategory("android.intent.category.HOME");
                        intent2.setFlags(268435456);
                        rateActivity.startActivity(intent2);
                        try {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        } catch (Exception e9) {
                        }
                        rateActivity.finish();
                    }));
                } else {
                    RatingBar ratingBar2 = activity.ratingBar;
                    // Ratings above 0 and at most 4.5 take this path; for example, 3.0 shows
                    // toast_rate_selected, goes home and kills the process at once, with no review
                    // request.
                    if (ratingBar2.getRating() > 0f) {
                        RatingBar ratingBar3 = activity.ratingBar;
                        if (ratingBar3.getRating() <= 4.5) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.toast_rate_selected), Toast.LENGTH_SHORT).show();
                            Intent intent3 = new Intent("android.intent.action.MAIN");
                            intent3.addCategory("android.intent.category.HOME");
                            intent3.setFlags(268435456);
                            activity.startActivity(intent3);
                            try {
                                android.os.Process.killProcess(android.os.Process.myPid());
                            } catch (Exception e11) {
                            }
                            activity.finish();
                            return;
                        }
                    }
                    // Reached for a rating of 0, and for any rating above 4.5 but below 5; the
                    // screen stays open.
                    Toast.makeText(activity, activity.getResources().getString(R.string.toast_rate_select_rate), Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
