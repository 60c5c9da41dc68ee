package app.talsato.listeners;

import android.app.ProgressDialog;
import android.content.Intent;

import com.music.instruments.chords.editing.recording.TalsaTo_RecordList;
import com.music.instruments.chords.editing.recording.drum_machine.TalsaToActivity;

import util.NullChecks;

// Posted after the "loading..." dialog. It dismisses the dialog and shows the interstitial ad if
// one is loaded. Without an ad it finishes the activity (action 0) or opens the recordings list.
public final class AdNavigationTask implements Runnable {

    public final TalsaToActivity activity;
    public final ProgressDialog dialog;
    public final int action;

    public AdNavigationTask(TalsaToActivity activity, ProgressDialog dialog, int action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // Leave the screen, showing the ad first if one is loaded.
                // This runs after a delay, so the activity may already be destroyed by then; in
                // that case nothing is dismissed, shown or started.
                if (!activity.isDestroyed()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (activity.interstitialAd != null) {
                        // The callback is set before show() so that it is in place when the ad
                        // opens. It receives 0 here and 2 in the list branch.
                        activity.interstitialAd.setFullScreenContentCallback(
                                new AdCallback(activity, 0));
                        NullChecks.checkNotNull(activity.interstitialAd);
                        activity.interstitialAd.show(activity);
                    } else {
                        activity.finish();
                    }
                }
                break;

            default:
                // Open the recordings list, showing the ad first if one is loaded.
                if (!activity.isDestroyed()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (activity.interstitialAd != null) {
                        activity.interstitialAd.setFullScreenContentCallback(
                                new AdCallback(activity, 2));
                        NullChecks.checkNotNull(activity.interstitialAd);
                        activity.interstitialAd.show(activity);
                    } else {
                        Intent navigate = new Intent(activity.getApplicationContext(), TalsaTo_RecordList.class);
                        // The activity's own intent is replaced with the list intent before the
                        // list is started.
                        activity.setIntent(navigate);
                        activity.startActivity(navigate);
                    }
                }
                break;
        }
    }
}
