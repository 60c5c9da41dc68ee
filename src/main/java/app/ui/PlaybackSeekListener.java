/*
 * Routes seek bar changes to one of several statically held media players and keeps a list row's
 * time label and progress ticker in step. When a player already exists, a user change seeks it,
 * cancels the row's queued progress callback, recomputes minutes and seconds from the player's
 * position, writes them as mm:ss into that list's current-time text, and schedules the ticker
 * again. When no player exists, the holder's static start method is handed the target and the
 * progress, and the ticker is scheduled only if a player exists afterwards. Touch start and stop
 * only pass their argument to the null check.
 */
package app.ui;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.music.instruments.chords.editing.recording.TalsaTo_RecordList;
import com.music.instruments.chords.editing.recording.Drum_Kit_RecordList;
import com.music.instruments.chords.editing.recording.Guitar_RecordList;
import com.music.instruments.chords.editing.recording.Piano_RecordList;
import com.music.instruments.chords.editing.recording.Tabla_RecordList;
import com.music.instruments.chords.editing.recording.Xylophone_RecordList;

import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;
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

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Seek bar listener shared by six recording lists. kind picks the static player, the holder type
 * that target must have, and the list whose current-time text is updated. 1 uses RecordingAdapter,
 * RecordingHolder and Drum_Kit_RecordList. 2 uses RecordAdapter2, RecordItemHolder and
 * TalsaTo_RecordList. 3 uses GuitarRecordAdapter, GuitarRecordHolder and Guitar_RecordList. 4
 * uses RecordAdapter, RecordViewHolder and Piano_RecordList. 5 uses TablaRecordAdapter,
 * TablaRecordHolder and Tabla_RecordList. Any other value uses RecordingAdapter2,
 * RecordingViewHolder and Xylophone_RecordList. A target of another type throws ClassCastException
 * on the first user seek.
 */
public final class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Fixed at construction, and every callback switches on it, so one instance never mixes the
     * players, holders or labels of different lists.
     */
    public final int kind;
    /**
     * Kept as Object and cast on each use, so a type that does not match kind is only discovered
     * inside a user-driven branch, never at construction.
     */
    public final Object target;

    /**
     * Neither argument is validated here; an unknown kind silently selects the default branch.
     */
    public PlaybackSeekListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Acts only on changes made by the user (fromUser true), so progress set from code never seeks or
     * starts playback. progress goes straight to MediaPlayer.seekTo, so the bar's range must be in
     * milliseconds.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The six branches repeat the same steps and differ only in player source, holder type,
        // holder member names, start method and label owner, so a change to one branch normally
        // has to be made in all six.
        switch (this.kind) {
            case 1: {
                // The seekBar check runs before fromUser is looked at, so it applies to
                // programmatic progress changes as well.
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                // A static field, read again on every event, so this listener sees the same player
                // that any other code using RecordingAdapter.playerManager sees.
                PercussionRouter playback = RecordingAdapter.playerManager;
                // Both branches require fromUser; a programmatic change falls through and does
                // nothing, whether or not a player exists.
                if (playback.getPlayer() != null && fromUser) {
                    MediaPlayer mediaPlayer = playback.getPlayer();
                    // getPlayer is read again and null-checked before use; the test above only
                    // picked the branch.
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(progress);
                    }
                    // The cast comes after seekTo, so with a wrong target type the player has
                    // already moved before the ClassCastException is thrown.
                    RecordingHolder holder = (RecordingHolder) target;
                    // The queued updater is removed before the label is rewritten and scheduled
                    // again at the end, so each seek cancels the pending tick before posting a new
                    // one.
                    holder.handler.removeCallbacks(holder.progressUpdater);
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    MediaPlayer mediaPlayer2 = playback.getPlayer();
                    // The position is read after seekTo, from the same shared player, and boxed so
                    // it can go through the null check.
                    Long position = mediaPlayer2 != null ? Long.valueOf(mediaPlayer2.getCurrentPosition()) : null;
                    // The Long is checked before toMinutes unboxes it; unboxing a null Long would
                    // throw a NullPointerException.
                    util.NullChecks.checkNotNull(position);
                    // Example: a position of 125,000 ms gives toMinutes = 2.
                    holder.minutes = timeUnit.toMinutes(position);
                    mediaPlayer2 = playback.getPlayer();
                    position = mediaPlayer2 != null ? Long.valueOf(mediaPlayer2.getCurrentPosition()) : null;
                    util.NullChecks.checkNotNull(position);
                    // Continuing the example: toSeconds gives 125, minus 2 × 60 = 120, so seconds
                    // = 5 and the label reads 02:05. Seconds always stays within 0–59, but minutes
                    // is not capped, and %02d only pads, so 100 minutes shows as 100:05.
                    holder.seconds = timeUnit.toSeconds(position) - TimeUnit.MINUTES.toSeconds(holder.minutes);
                    // When the companion returns no label, only the text update is skipped; the
                    // holder's minutes and seconds fields and the ticker are still updated.
                    TextView textView = Drum_Kit_RecordList.Companion.getCurrentTimeText();
                    if (textView != null) {
                        // Arrays.copyOf with the same length just yields the two-element varargs
                        // array. String.format uses the default locale, so the digits follow that
                        // locale.
                        String formatted = String.format("%02d:%02d", Arrays.copyOf(new Object[] { holder.minutes, holder.seconds }, 2));
                        util.NullChecks.checkExpressionNotNull("format(...)", formatted);
                        textView.setText(formatted);
                    }
                    // Scheduled only after the label write, so the ticker carries on from the time
                    // just shown.
                    holder.scheduleProgressUpdate();
                } else if (playback.getPlayer() == null && fromUser) {
                    try {
                        // lets the IOException catch compile
                        if (false) {
                            throw (IOException) null;
                        }
                        // The start method is static and receives the holder explicitly; if the
                        // cast fails here, no player has been touched.
                        RecordingHolder.playFrom((RecordingHolder) target, progress);
                    } catch (IOException e) {
                        // The exception is only printed. Nothing reaches the user, and the bar
                        // keeps the position it was dragged to.
                        e.printStackTrace();
                    }
                    // The player is checked again after the start attempt, so the ticker starts
                    // only when that attempt left a player in place; after a failed start the row
                    // stays idle.
                    if (playback.getPlayer() != null) {
                        ((RecordingHolder) target).scheduleProgressUpdate();
                    }
                }
                // Without this break, execution would fall into the next kind's branch and cast
                // target to a second holder type.
                break;
            }
            // Same steps as kind 1, with RecordAdapter2's player and TalsaTo_RecordList's time
            // text.
            case 2: {
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                // InstrumentRouter here, where kind 1 uses PercussionRouter; the branch only needs
                // getPlayer, which returns a MediaPlayer or null.
                InstrumentRouter playbackManager = RecordAdapter2.playbackManager;
                if (playbackManager.getPlayer() != null && fromUser) {
                    MediaPlayer mediaPlayer = playbackManager.getPlayer();
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(progress);
                    }
                    // Must be a RecordItemHolder; as in kind 1, a mismatch fails only after seekTo
                    // has run.
                    RecordItemHolder holder = (RecordItemHolder) target;
                    holder.handler.removeCallbacks(holder.progressUpdater);
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    MediaPlayer mediaPlayer2 = playbackManager.getPlayer();
                    Long position = mediaPlayer2 != null ? Long.valueOf(mediaPlayer2.getCurrentPosition()) : null;
                    util.NullChecks.checkNotNull(position);
                    holder.minutes = timeUnit.toMinutes(position);
                    mediaPlayer2 = playbackManager.getPlayer();
                    position = mediaPlayer2 != null ? Long.valueOf(mediaPlayer2.getCurrentPosition()) : null;
                    util.NullChecks.checkNotNull(position);
                    holder.seconds = timeUnit.toSeconds(position) - TimeUnit.MINUTES.toSeconds(holder.minutes);
                    TextView textView = TalsaTo_RecordList.Companion.getCurrentTimeText();
                    if (textView != null) {
                        String formatted = String.format("%02d:%02d", Arrays.copyOf(new Object[] { holder.minutes, holder.seconds }, 2));
                        util.NullChecks.checkExpressionNotNull("format(...)", formatted);
                        textView.setText(formatted);
                    }
                    holder.scheduleProgressUpdate();
                } else if (playbackManager.getPlayer() == null && fromUser) {
                    try {
                        // lets the IOException catch compile
                        if (false) {
                            throw (IOException) null;
                        }
                        // RecordItemHolder's own static starter, called with the holder and the
                        // dragged offset.
                        RecordItemHolder.playFrom((RecordItemHolder) target, progress);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (playbackManager.getPlayer() != null) {
                        ((RecordItemHolder) target).scheduleProgressUpdate();
                    }
                }
                break;
            }
            // Guitar list: the kind 1 steps with GuitarRecordAdapter.playback, GuitarRecordHolder
            // and Guitar_RecordList's label.
            case 3: {
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                PercussionRouter content = GuitarRecordAdapter.playback;
                if (content.getPlayer() != null && fromUser) {
                    MediaPlayer mediaPlayer3 = content.getPlayer();
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.seekTo(progress);
                    }
                    GuitarRecordHolder holder = (GuitarRecordHolder) target;
                    holder.handler.removeCallbacks(holder.progressUpdater);
                    TimeUnit timeUnit2 = TimeUnit.MILLISECONDS;
                    MediaPlayer mediaPlayer4 = content.getPlayer();
                    Long position = mediaPlayer4 != null ? Long.valueOf(mediaPlayer4.getCurrentPosition()) : null;
                    util.NullChecks.checkNotNull(position);
                    holder.minutes = timeUnit2.toMinutes(position);
                    mediaPlayer4 = content.getPlayer();
                    position = mediaPlayer4 != null ? Long.valueOf(mediaPlayer4.getCurrentPosition()) : null;
                    util.NullChecks.checkNotNull(position);
                    holder.seconds = timeUnit2.toSeconds(position) - TimeUnit.MINUTES.toSeconds(holder.minutes);
                    TextView textView2 = Guitar_RecordList.Companion.getCurrentTimeText();
                    if (textView2 != null) {
                        String formatted = String.format("%02d:%02d", Arrays.copyOf(new Object[] { holder.minutes, holder.seconds }, 2));
                        util.NullChecks.checkExpressionNotNull("format(...)", formatted);
                        textView2.setText(formatted);
                    }
                    holder.scheduleProgressUpdate();
                } else if (content.getPlayer() == null && fromUser) {
                    try {
                        // lets the IOException catch compile
                        if (false) {
                            throw (IOException) null;
                        }
                        // If no player exists after this call, the ticker stays off and the label
                        // is left as it was.
                        GuitarRecordHolder.playFrom((GuitarRecordHolder) target, progress);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (content.getPlayer() != null) {
                        ((GuitarRecordHolder) target).scheduleProgressUpdate();
                    }
                }
                break;
            }
            // Piano list: besides the player and label, the holder members differ: progressTask
            // instead of progressUpdater, scheduleProgress instead of scheduleProgressUpdate, and
            // preparePlayerAt as the starter.
            case 4: {
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                InstrumentRouter playbackManager = RecordAdapter.router;
                if (playbackManager.getPlayer() != null && fromUser) {
                    MediaPlayer mediaPlayer = playbackManager.getPlayer();
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(progress);
                    }
                    RecordViewHolder holder = (RecordViewHolder) target;
                    // progressTask is the callback that scheduleProgress posts for this holder
                    // type, so it is the one that has to be removed.
                    holder.handler.removeCallbacks(holder.progressTask);
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    MediaPlayer mediaPlayer2 = playbackManager.getPlayer();
                    Long position = mediaPlayer2 != null ? Long.valueOf(mediaPlayer2.getCurrentPosition()) : null;
                    util.NullChecks.checkNotNull(position);
                    holder.minutes = timeUnit.toMinutes(position);
                    mediaPlayer2 = playbackManager.getPlayer();
                    position = mediaPlayer2 != null ? Long.valueOf(mediaPlayer2.getCurrentPosition()) : null;
                    util.NullChecks.checkNotNull(position);
                    holder.seconds = timeUnit.toSeconds(position) - TimeUnit.MINUTES.toSeconds(holder.minutes);
                    TextView textView = Piano_RecordList.Companion.getCurrentTimeText();
                    if (textView != null) {
                        String formatted = String.format("%02d:%02d", Arrays.copyOf(new Object[] { holder.minutes, holder.seconds }, 2));
                        util.NullChecks.checkExpressionNotNull("format(...)", formatted);
                        textView.setText(formatted);
                    }
                    holder.scheduleProgress();
                } else if (playbackManager.getPlayer() == null && fromUser) {
                    try {
                        // lets the IOException catch compile
                        if (false) {
                            throw (IOException) null;
                        }
                        // preparePlayerAt takes the same holder-plus-offset arguments as the other
                        // branches' starters.
                        RecordViewHolder.preparePlayerAt((RecordViewHolder) target, progress);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (playbackManager.getPlayer() != null) {
                        ((RecordViewHolder) target).scheduleProgress();
                    }
                }
                break;
            }
            // Tabla list: the kind 1 steps, with seekAndPlay as the starter when no player exists.
            case 5: {
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                PercussionRouter tablaHolder = TablaRecordAdapter.playback;
                if (tablaHolder.getPlayer() != null && fromUser) {
                    MediaPlayer mediaPlayer5 = tablaHolder.getPlayer();
                    if (mediaPlayer5 != null) {
                        mediaPlayer5.seekTo(progress);
                    }
                    TablaRecordHolder holder = (TablaRecordHolder) target;
                    holder.handler.removeCallbacks(holder.progressUpdater);
                    TimeUnit timeUnit3 = TimeUnit.MILLISECONDS;
                    MediaPlayer mediaPlayer6 = tablaHolder.getPlayer();
                    Long position = mediaPlayer6 != null ? Long.valueOf(mediaPlayer6.getCurrentPosition()) : null;
                    util.NullChecks.checkNotNull(position);
                    holder.minutes = timeUnit3.toMinutes(position);
                    mediaPlayer6 = tablaHolder.getPlayer();
                    position = mediaPlayer6 != null ? Long.valueOf(mediaPlayer6.getCurrentPosition()) : null;
                    util.NullChecks.checkNotNull(position);
                    holder.seconds = timeUnit3.toSeconds(position) - TimeUnit.MINUTES.toSeconds(holder.minutes);
                    TextView textView3 = Tabla_RecordList.Companion.getCurrentTimeText();
                    if (textView3 != null) {
                        String formatted = String.format("%02d:%02d", Arrays.copyOf(new Object[] { holder.minutes, holder.seconds }, 2));
                        util.NullChecks.checkExpressionNotNull("format(...)", formatted);
                        textView3.setText(formatted);
                    }
                    holder.scheduleProgressUpdate();
                } else if (tablaHolder.getPlayer() == null && fromUser) {
                    try {
                        // lets the IOException catch compile
                        if (false) {
                            throw (IOException) null;
                        }
                        // The offset is passed unchanged, so it is in the same milliseconds that
                        // seekTo uses in the other branch.
                        TablaRecordHolder.seekAndPlay((TablaRecordHolder) target, progress);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (tablaHolder.getPlayer() != null) {
                        ((TablaRecordHolder) target).scheduleProgressUpdate();
                    }
                }
                break;
            }
            // Any kind other than 1–5, including 0 and negative values, lands here and drives the
            // xylophone list; its holder uses progressTicker and scheduleProgress.
            default: {
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                InstrumentRouter playbackManager = RecordingAdapter2.playerHolder;
                if (playbackManager.getPlayer() != null && fromUser) {
                    MediaPlayer mediaPlayer = playbackManager.getPlayer();
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(progress);
                    }
                    RecordingViewHolder holder = (RecordingViewHolder) target;
                    // progressTicker is this holder's counterpart of progressUpdater in the other
                    // branches.
                    holder.handler.removeCallbacks(holder.progressTicker);
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    MediaPlayer mediaPlayer2 = playbackManager.getPlayer();
                    Long position = mediaPlayer2 != null ? Long.valueOf(mediaPlayer2.getCurrentPosition()) : null;
                    util.NullChecks.checkNotNull(position);
                    holder.minutes = timeUnit.toMinutes(position);
                    mediaPlayer2 = playbackManager.getPlayer();
                    position = mediaPlayer2 != null ? Long.valueOf(mediaPlayer2.getCurrentPosition()) : null;
                    util.NullChecks.checkNotNull(position);
                    holder.seconds = timeUnit.toSeconds(position) - TimeUnit.MINUTES.toSeconds(holder.minutes);
                    TextView textView = Xylophone_RecordList.Companion.getCurrentTimeText();
                    if (textView != null) {
                        String formatted = String.format("%02d:%02d", Arrays.copyOf(new Object[] { holder.minutes, holder.seconds }, 2));
                        util.NullChecks.checkExpressionNotNull("format(...)", formatted);
                        textView.setText(formatted);
                    }
                    holder.scheduleProgress();
                } else if (playbackManager.getPlayer() == null && fromUser) {
                    try {
                        // lets the IOException catch compile
                        if (false) {
                            throw (IOException) null;
                        }
                        // A drag on a row whose player is null starts playback through this call
                        // even though the user only moved the bar.
                        RecordingViewHolder.playFrom((RecordingViewHolder) target, progress);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (playbackManager.getPlayer() != null) {
                        ((RecordingViewHolder) target).scheduleProgress();
                    }
                }
                break;
            }
        }
    }

    /**
     * Touch start does nothing beyond the check. All seeking happens in onProgressChanged, so a
     * drag seeks at every progress step rather than once on release.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 1:
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                break;
            case 2:
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                break;
            case 3:
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                break;
            case 4:
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                break;
            case 5:
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                break;
            default:
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
        }
    }

    /**
     * Release does no work either: playback is neither paused nor resumed here, and every kind
     * takes the same path.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 1:
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                break;
            case 2:
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                break;
            case 3:
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                break;
            case 4:
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                break;
            case 5:
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
                break;
            default:
                util.NullChecks.checkNotNullParameter("seekBar", seekBar);
        }
    }
}
