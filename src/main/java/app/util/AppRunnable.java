/*
 * Implements the app's delayed work as one Runnable: type picks the job, and target is cast to the
 * matching holder, application or screen. The progress branches read the player from each
 * adapter's static playback object and the views from the list screen's companion. They write the
 * elapsed time back into the holder's minutes and seconds fields and let the holder reschedule the
 * tick. When the player is null, nothing is written and no new tick is posted.
 */
package app.util;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.music.instruments.chords.editing.recording.Drum_Kit_RecordList;
import com.music.instruments.chords.editing.recording.Guitar_RecordList;
import com.music.instruments.chords.editing.recording.Piano_RecordList;
import com.music.instruments.chords.editing.recording.SampleApplication;
import com.music.instruments.chords.editing.recording.Splash_Ad_Code;
import com.music.instruments.chords.editing.recording.Tabla_RecordList;
import com.music.instruments.chords.editing.recording.TalsaTo_RecordList;
import com.music.instruments.chords.editing.recording.Xylophone_RecordList;

import java.util.concurrent.TimeUnit;

import app.playback.AdInitListener;
import app.playback.GuitarRecordAdapter;
import app.playback.GuitarRecordHolder;
import app.playback.RecordAdapter;
import app.playback.RecordAdapter2;
import app.playback.RecordItemHolder;
import app.playback.RecordViewHolder;
import app.playback.RecordingAdapter;
import app.playback.RecordingAdapter2;
import app.playback.RecordingHolder;
import app.playback.RecordingViewHolder;
import app.playback.TablaRecordAdapter;
import app.playback.TablaRecordHolder;

/**
 * Runnables of the app, chosen by type. 15, 16, 17, 20, 21 and 22 are the 100 ms progress ticks
 * of the drum machine, guitar, piano, tabla, xylophone and drum kit recordings lists: each sets the
 * list's seek bar to the player's position and its seek_progress label to mm:ss, then posts itself
 * again; it stops once the player is gone (the lists release it without removing the tick).
 * 18 initialises the ads SDK off the main thread, 19 is the splash screen's timeout.
 */
public final class AppRunnable implements Runnable {
    /**
     * Selects the job in run; any value without its own case falls to the drum kit branch.
     */
    public final int type;
    /**
     * Cast in run to the class that type expects; a mismatch throws ClassCastException when the
     * task runs.
     */
    public final Object target;

    public AppRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Shows the position of player on the bar and the label; returns {minutes, seconds}, or null
     * when there is no player.
     */
    private static long[] tick(MediaPlayer player, SeekBar seekBar, TextView label) {
        if (player == null) {
            return null;
        }
        // Position in milliseconds, passed to the seek bar unchanged.
        int position = player.getCurrentPosition();
        // Each view is updated only when present, so a list whose bar or label is null still gets
        // its holder's time.
        if (seekBar != null) {
            seekBar.setProgress(position);
        }
        long minutes = TimeUnit.MILLISECONDS.toMinutes(position);
        // Seconds within the current minute: at 125,400 ms, minutes is 2 and seconds is 125 - 120
        // = 5, shown as "02:05".
        long seconds = TimeUnit.MILLISECONDS.toSeconds(position) - TimeUnit.MINUTES.toSeconds(minutes);
        if (label != null) {
            // Minutes are not capped at 59, so a position of 3,600,000 ms shows "60:00".
            label.setText(String.format("%02d:%02d", minutes, seconds));
        }
        return new long[] { minutes, seconds };
    }

    @Override
    public final void run() {
        long[] time;
        switch (type) {
            // Every progress branch follows these steps; only the adapter's static player, the
            // list's views and the holder class differ.
            case 15: {
                RecordItemHolder holder = (RecordItemHolder) target;
                time = tick(RecordAdapter2.playbackManager.getPlayer(), TalsaTo_RecordList.Companion.getSeekBar(), TalsaTo_RecordList.Companion.getCurrentTimeText());
                // A null result means there is no player; returning without rescheduling ends the
                // chain of ticks.
                if (time != null) {
                    holder.minutes = time[0];
                    holder.seconds = time[1];
                    holder.scheduleProgressUpdate();
                }
                return;
            }
            case 16: {
                GuitarRecordHolder holder = (GuitarRecordHolder) target;
                time = tick(GuitarRecordAdapter.playback.getPlayer(), Guitar_RecordList.Companion.getSeekBar(), Guitar_RecordList.Companion.getCurrentTimeText());
                if (time != null) {
                    holder.minutes = time[0];
                    holder.seconds = time[1];
                    holder.scheduleProgressUpdate();
                }
                return;
            }
            case 17: {
                RecordViewHolder holder = (RecordViewHolder) target;
                time = tick(RecordAdapter.router.getPlayer(), Piano_RecordList.Companion.getSeekBar(), Piano_RecordList.Companion.getCurrentTimeText());
                if (time != null) {
                    holder.minutes = time[0];
                    holder.seconds = time[1];
                    // Only the piano and xylophone holders reschedule through scheduleProgress;
                    // the other lists use scheduleProgressUpdate.
                    holder.scheduleProgress();
                }
                return;
            }
            case 18:
                // The target must be the SampleApplication; AdInitListener receives the SDK's
                // initialization-complete callback.
                MobileAds.initialize((SampleApplication) target, new AdInitListener());
                return;
            case 19:
                // Moves on unless the splash screen already left (ad shown, paused or navigated).
                if (!Splash_Ad_Code.adShown) {
                    ((Splash_Ad_Code) target).navigateToMain();
                }
                return;
            case 20: {
                TablaRecordHolder holder = (TablaRecordHolder) target;
                time = tick(TablaRecordAdapter.playback.getPlayer(), Tabla_RecordList.Companion.getSeekBar(), Tabla_RecordList.Companion.getCurrentTimeText());
                if (time != null) {
                    holder.minutes = time[0];
                    holder.seconds = time[1];
                    holder.scheduleProgressUpdate();
                }
                return;
            }
            case 21: {
                RecordingViewHolder holder = (RecordingViewHolder) target;
                time = tick(RecordingAdapter2.playerHolder.getPlayer(), Xylophone_RecordList.Companion.getSeekBar(), Xylophone_RecordList.Companion.getCurrentTimeText());
                if (time != null) {
                    holder.minutes = time[0];
                    holder.seconds = time[1];
                    holder.scheduleProgress();
                }
                return;
            }
            // Type 22, the drum kit list; any other unlisted type also ends here and must then
            // carry a RecordingHolder.
            default: {
                RecordingHolder holder = (RecordingHolder) target;
                time = tick(RecordingAdapter.playerManager.getPlayer(), Drum_Kit_RecordList.Companion.getSeekBar(), Drum_Kit_RecordList.Companion.getCurrentTimeText());
                if (time != null) {
                    holder.minutes = time[0];
                    holder.seconds = time[1];
                    holder.scheduleProgressUpdate();
                }
                return;
            }
        }
    }
}
