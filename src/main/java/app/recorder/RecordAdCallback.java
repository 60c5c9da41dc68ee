/*
 * Ad callbacks for the way into the recordings list. The owner's second field is a
 * RecordClickListener, which gives access to the PianoActivity. Clicks and dismissals write the
 * current time under "install_time", the stamp that RecordClickListener compares against
 * installThreshold before it shows another ad. A dismissal and a failed show both open
 * Piano_RecordList, so the list opens whether or not the ad appears.
 */
package app.recorder;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.music.instruments.chords.editing.recording.Piano_RecordList;

import app.measurement2.ActionRunnable;

public final class RecordAdCallback extends FullScreenContentCallback {
    /**
     * Each callback casts owner.second to RecordClickListener, so it must hold one.
     */
    public final ActionRunnable owner;

    public RecordAdCallback(ActionRunnable actionRunnable) {
        this.owner = actionRunnable;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        Long lValueOf = Long.valueOf(System.currentTimeMillis());
        ((RecordClickListener) this.owner.second).activity.prefs.edit().putLong("install_time", lValueOf.longValue()).apply();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        Long lValueOf = Long.valueOf(System.currentTimeMillis());
        ActionRunnable actionRunnable = this.owner;
        ((RecordClickListener) actionRunnable.second).activity.prefs.edit().putLong("install_time", lValueOf.longValue()).apply();
        // The stamp is written before the list starts, so the next threshold check measures from
        // this dismissal.
        RecordClickListener listener = (RecordClickListener) actionRunnable.second;
        Intent intent = new Intent(listener.activity, Piano_RecordList.class);
        listener.activity.startActivity(intent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show writes no stamp, so the old stamp still decides whether the next tap tries
        // an ad.
        super.onAdFailedToShowFullScreenContent(adError);
        ActionRunnable actionRunnable = this.owner;
        Intent intent = new Intent(((RecordClickListener) actionRunnable.second).activity, Piano_RecordList.class);
        ((RecordClickListener) actionRunnable.second).activity.startActivity(intent);
    }
}
