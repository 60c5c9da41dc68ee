/*
 * Holds one tabla recording row and drives playback through the shared TablaRecordAdapter.playback
 * object, which supplies the player and the list of RecordingInfo entries. setPaused(false) builds
 * and prepares a new player through startPlaying when none exists, or resumes the existing one.
 * setPaused(true) pauses the player and cancels progress ticks. Each tick is the progressUpdater
 * runnable, posted on this holder's handler 100 ms after each scheduleProgressUpdate call.
 * stopPlaying releases the player and clears the playing flag, and seekAndPlay rebuilds the player
 * at a given offset. The play button, seek bar and name label come from Tabla_RecordList and are
 * null-checked before each use.
 */
package app.playback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.AbsSeekBar;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.Tabla_RecordList;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;


public final class TablaRecordHolder  extends RecyclerView.ViewHolder {

    /**
     * Shows the recording's file name.
     */
    public final TextView fileName;
    /**
     * Shows the recording's file size.
     */
    public final TextView fileSize;
    /**
     * Shows when the recording was added.
     */
    public final TextView timeAdded;
    /**
     * Button that deletes the recording.
     */
    public final ImageView deleteButton;
    /**
     * Button that shares the recording.
     */
    public final ImageView shareButton;

    /**
     * The parent container view for the item.
     */
    public final View cardView;

    public TablaRecordHolder(View itemView) {
        super(itemView);
        fileName = itemView.findViewById(R.id.file_name);
        fileSize = itemView.findViewById(R.id.file_size);
        timeAdded = itemView.findViewById(R.id.file_timeAdded);
        deleteButton = itemView.findViewById(R.id.item_delete);
        shareButton = itemView.findViewById(R.id.item_share);
        cardView = itemView.findViewById(R.id.card_view);
        // The card listener is attached once, when the holder is created, not on every bind; it
        // receives code 0.
        cardView.setOnClickListener(new TablaClickListener(this, 0));
        // The same runnable object is posted and removed later, so
        // removeCallbacks(progressUpdater) cancels any tick that is still pending.
        progressUpdater = new app.util.AppRunnable(20,this);

    }

    public static final int DEFAULT_POSITION = 0;

    /**
     * Handler that posts the progress updates.
     */
    public final Handler handler = new Handler();
    public final app.util.AppRunnable progressUpdater;
    /**
     * startPlaying sets this from TimeUnit.MILLISECONDS.toMinutes(0), which is 0.
     */
    public long minutes;
    /**
     * Set to toSeconds(0) minus MINUTES.toSeconds(minutes), so 0 - 0 = 0.
     */
    public long seconds;
    /**
     * Index into playback's list used by startPlaying and seekAndPlay. An out-of-range value on a
     * non-empty list throws inside their try blocks and ends in the failure toast.
     */
    public int position;

    public void setPaused(boolean paused){

        if(!paused){
            // A null player means nothing has been prepared yet, so a fresh one is built;
            // startPlaying catches its own exceptions and reports them itself.
            if(TablaRecordAdapter.playback.getPlayer() == null){

                try {

                    startPlaying();

                } catch (Exception e){


                    e.printStackTrace();
                }


            } else {


                // start() on an existing paused player resumes from its current position without
                // preparing it again.
                TablaRecordAdapter.playback.getPlayer().start();

                ImageView button1 = Tabla_RecordList.Companion.getPlayButton();

                if (button1 != null){
                    button1.setImageResource(R.drawable.list_pause);

                }

                if (TablaRecordAdapter.playback.getPlayer() != null ){
                    // getCurrentPosition is in milliseconds, which matches the seek bar maximum
                    // that startPlaying sets from getDuration.
                    int currentPosition = TablaRecordAdapter.playback.getPlayer().getCurrentPosition();
                    ProgressBar progressBar = Tabla_RecordList.Companion.getSeekBar();
                    if (progressBar != null){
                        progressBar.setProgress(currentPosition);
                    }
                    AbsSeekBar seekBar = Tabla_RecordList.Companion.getSeekBar();
                    if (seekBar != null){
                        // A null thumb removes the seek bar's handle drawable while playback runs.
                        seekBar.setThumb(null);
                    }

                    scheduleProgressUpdate();
                }
            }



        } else {


            ImageView button2 = Tabla_RecordList.Companion.getPlayButton();

            if (button2 != null){
                button2.setImageResource(R.drawable.list_play);

            }

            // Cancelling the pending tick before the pause stops the bar from being advanced while
            // paused.
            handler.removeCallbacks(progressUpdater);

            if (TablaRecordAdapter.playback.getPlayer() != null ){

                TablaRecordAdapter.playback.getPlayer().pause();
            }

        }

    }

    /**
     * Replaces the shared player with a new one for the file at position. It prepares the file
     * synchronously and sets the seek bar's maximum to the duration in milliseconds. If that fails
     * the new player is released and dropped, and the failure is shown.
     */
    public void startPlaying(){

        ImageView button = Tabla_RecordList.Companion.getPlayButton();
        if (button != null){

            button.setImageResource(R.drawable.list_pause);


        }

        // Any player playback already holds is replaced here; setPaused reaches this method only
        // when that player is null.
        TablaRecordAdapter.playback.setPlayer(new MediaPlayer());

        try {

            ArrayList fileList = TablaRecordAdapter.playback.getList();
            // With an empty list no data source is set, so prepare() on the idle player throws
            // IllegalStateException and the catch path runs.
            if (fileList.size() >= 1) {

                TablaRecordAdapter.playback.getPlayer().setDataSource(((RecordingInfo)TablaRecordAdapter.playback.getList().get(position)).path);

                TimeUnit unit = TimeUnit.MILLISECONDS;

                long max = unit.toMinutes(0);
                minutes = max;

                long max1 = unit.toSeconds(0);
                long minutes1 = max1 - TimeUnit.MINUTES.toSeconds(minutes);
                seconds = minutes1;


                TextView label = Tabla_RecordList.Companion.getFileNameView();



                if (label != null) {
                    label.setText(((RecordingInfo)TablaRecordAdapter.playback.getList().get(position)).name);
                }

                // setSelected(true) is what a marquee-ellipsized TextView needs before it scrolls.
                TextView label1 = Tabla_RecordList.Companion.getFileNameView();
                if (label1 != null) {
                    label1.setSelected(true);
                }


            }

            // prepare() is synchronous and blocks the calling thread until the file is ready or
            // fails.
            TablaRecordAdapter.playback.getPlayer().prepare();

            ProgressBar progressBar = Tabla_RecordList.Companion.getSeekBar();

            if (progressBar != null) {

                progressBar.setMax(TablaRecordAdapter.playback.getPlayer().getDuration());
            }

            TablaRecordAdapter.playback.getPlayer().setOnPreparedListener(new MediaPlayerPreparedListener(4));
            // Completion code 0 marks a player built here; seekAndPlay passes code 1.
            TablaRecordAdapter.playback.getPlayer().setOnCompletionListener(new TablaCompletionListener(this, 0));



        } catch (Exception e){
            e.printStackTrace();
            // The failed player is released and set to null so a later setPaused(false) builds a
            // new one, and the button icon goes back to play.
            TablaRecordAdapter.playback.getPlayer().release();
            TablaRecordAdapter.playback.setPlayer(null);
            if (button != null){
                button.setImageResource(R.drawable.list_play);
            }
            Toast.makeText(itemView.getContext(), "Can't play this recording", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first progress tick is scheduled only on success, because the catch block returns
        // early.
        scheduleProgressUpdate();
    }

    public void stopPlaying(){

        ImageView button = Tabla_RecordList.Companion.getPlayButton();
        if (button != null) {
            button.setImageResource(R.drawable.list_play);
        }

        // Pending ticks are cancelled before the player is released.
        handler.removeCallbacks(progressUpdater);

        if (TablaRecordAdapter.playback.getPlayer() != null){

            TablaRecordAdapter.playback.getPlayer().stop();
            TablaRecordAdapter.playback.getPlayer().reset();
            TablaRecordAdapter.playback.getPlayer().release();
            // With the player set to null, the next setPaused(false) goes through startPlaying.
            TablaRecordAdapter.playback.setPlayer(null);
        }

        ProgressBar progressBar1 = Tabla_RecordList.Companion.getSeekBar();
        if (progressBar1 != null) {

            progressBar1.setProgress(Tabla_RecordList.Companion.getSeekBar().getMax());

        }

        // A stop leaves nothing playing, whatever the flag was.
        TablaRecordAdapter.playback.setPlaying(false);

        ProgressBar progressBar = Tabla_RecordList.Companion.getSeekBar();
        if (progressBar != null) {

            progressBar.setProgress(Tabla_RecordList.Companion.getSeekBar().getMax());

        }

    }

    public void scheduleProgressUpdate(){

        // Each call posts a single tick 100 ms later.
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * Builds a new player for causedBy.position, prepares it and seeks to position milliseconds
     * without calling start(). Exceptions release and drop the new player and are shown.
     */
    public static final void seekAndPlay(TablaRecordHolder causedBy ,int position) {
        // The new player replaces playback's current one.
        TablaRecordAdapter.playback.setPlayer(new MediaPlayer());
        try {
            ArrayList fileList = TablaRecordAdapter.playback.getList();

            // On an empty list prepare() runs with no data source, throws, and the catch below
            // shows the toast.
            if (fileList.size() >= 1) {

                TablaRecordAdapter.playback.getPlayer().setDataSource(((RecordingInfo)TablaRecordAdapter.playback.getList().get(causedBy.position)).path);
            }


            TablaRecordAdapter.playback.getPlayer().prepare();
            ProgressBar progressBar = Tabla_RecordList.Companion.getSeekBar();
            if (progressBar != null) {
                progressBar.setMax(TablaRecordAdapter.playback.getPlayer().getDuration());
            }

            if (TablaRecordAdapter.playback.getPlayer() != null) {

                // The method's position parameter, a millisecond offset, shadows the list index
                // used above. For example, seekAndPlay(h, 5000) prepares the file at h.position
                // and seeks to 5 s without calling start().
                TablaRecordAdapter.playback.getPlayer().seekTo(position);
                // Completion code 1 distinguishes a player built here from one built by
                // startPlaying.
                TablaRecordAdapter.playback.getPlayer().setOnCompletionListener(new TablaCompletionListener(causedBy, 1));


            }


        }catch (Exception e){

            e.printStackTrace();
            // The failed player is released and dropped. Unlike startPlaying, this path leaves the
            // play button icon unchanged.
            TablaRecordAdapter.playback.getPlayer().release();
            TablaRecordAdapter.playback.setPlayer(null);
            Toast.makeText(causedBy.itemView.getContext(), "Can't play this recording", Toast.LENGTH_SHORT).show();

        }
    }




    }
