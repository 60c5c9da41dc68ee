/*
 * Runs each of the six recordings lists in Robolectric against the same checks, with every list
 * described by an Instrument record. open writes fake recordings into that list's folder,
 * registers them with the shadow media player and starts the screen. The tests then tap rows and
 * buttons through tap, which also drains the main looper. They read each list's player back
 * through the static router its adapter exposes. The @Before method clears those routers first, so
 * every test starts with no player.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.music.instruments.chords.editing.recording.Drum_Kit_RecordList;
import com.music.instruments.chords.editing.recording.Guitar_RecordList;
import com.music.instruments.chords.editing.recording.Piano_RecordList;
import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.Tabla_RecordList;
import com.music.instruments.chords.editing.recording.TalsaTo_RecordList;
import com.music.instruments.chords.editing.recording.Xylophone_RecordList;

import app.measurement2.InstrumentRouter;
import app.measurement2.PercussionRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * The six recordings lists: per instrument its list job (a saved file is listed with name, size and
 * date, a row tap plays it, the back arrow closes the player panel and then the screen), then the
 * rules they share, each checked on every list.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingsListsTest {

    /** One instrument's list: its screen, folder, back arrow and the router of its one player. */
    static final class Instrument {
        final Class<? extends Activity> screen;
        final String folder;
        final int back;
        /**
         * This is either an InstrumentRouter or a PercussionRouter; player() and noPlayer() cast
         * to one of those two, so any other type fails with a ClassCastException.
         */
        final Object router;

        Instrument(Class<? extends Activity> screen, String folder, int back, Object router) {
            this.screen = screen;
            this.folder = folder;
            this.back = back;
            this.router = router;
        }

        /**
         * Reads the list's current player, which is null once the list has released it.
         */
        MediaPlayer player() {
            return router instanceof InstrumentRouter ? ((InstrumentRouter) router).getPlayer() : ((PercussionRouter) router).getPlayer();
        }
    }

    /**
     * The routers are read from the adapters' static fields once, when this class loads, so the
     * checks only see the list's player while the adapter keeps using that same object.
     */
    static final Instrument PIANO = new Instrument(Piano_RecordList.class, "Piano_recordings", R.id.back1, RecordAdapter.router);
    static final Instrument DRUM_KIT = new Instrument(Drum_Kit_RecordList.class, "Drumkit_recordings", R.id.back2, RecordingAdapter.playerManager);
    static final Instrument GUITAR = new Instrument(Guitar_RecordList.class, "Guitar_recordings", R.id.back3, GuitarRecordAdapter.playback);
    static final Instrument TABLA = new Instrument(Tabla_RecordList.class, "Tabla_recordings", R.id.back4, TablaRecordAdapter.playback);
    static final Instrument XYLOPHONE = new Instrument(Xylophone_RecordList.class, "Xylophone_recordings", R.id.back5, RecordingAdapter2.playerHolder);
    static final Instrument DRUM_MACHINE = new Instrument(TalsaTo_RecordList.class, "TalsaTo_recordings", R.id.back6, RecordAdapter2.playbackManager);
    static final Instrument[] ALL = {PIANO, DRUM_KIT, GUITAR, TABLA, XYLOPHONE, DRUM_MACHINE};

    /**
     * The last file open wrote; tests that open a single name treat it as the one row's recording.
     */
    private File file;
    /**
     * Controller of the list opened last, used where a test drives the lifecycle after open.
     */
    private ActivityController<? extends Activity> screen;

    @Before
    public void noPlayer() {
        // The lists keep their player and playing flag in statics, which outlive one test.
        for (Instrument in : ALL) {
            if (in.router instanceof InstrumentRouter) {
                ((InstrumentRouter) in.router).setPlayer(null);
                ((InstrumentRouter) in.router).setPlaying(false);
            } else {
                ((PercussionRouter) in.router).setPlayer(null);
                ((PercussionRouter) in.router).setPlaying(false);
            }
        }
    }

    /** Saves 5 s recordings under these names in the instrument's folder and opens its list. */
    private Activity open(Instrument in, String... names) throws Exception {
        // Each instrument's recordings live in its own folder under the app's external files
        // directory; it is emptied first so that only the names passed here get listed.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), in.folder);
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete();
        for (String name : names) {
            file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Names starting with "long" get 2048000 bytes and all others 3000, which is
                // 3000/1024 = 2.93 KB and 2048000/1048576 = 1.95 MB in the size test.
                out.write(new byte[name.startsWith("long") ? 2048000 : 3000]);
            }
            // Gives the shadow player a 5000 ms track with no preparation delay for this path, so
            // playing the file can succeed.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        // setup() creates, starts and resumes the screen, so the list is built only after the
        // files exist.
        screen = Robolectric.buildActivity(in.screen).setup();
        return screen.get();
    }

    private Activity open(Instrument in) throws Exception {
        return open(in, "take.mp3");
    }

    private static View row(Activity list) {
        // Finds the first card under the list, or null when the list has no rows left.
        return list.findViewById(R.id.recycler_items).findViewById(R.id.card_view);
    }

    private static void tap(View view, int id) {
        view.findViewById(id).performClick();
        // Click handlers may post work, so the main looper is drained before any assertion.
        ShadowLooper.idleMainLooper();
    }

    private static int shown(Activity list, int id) {
        return list.findViewById(id).getVisibility();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.file_name)).getText().toString();
    }

    private void listJob(Instrument in) throws Exception {
        // Names of this instrument's own, so a row that reads another list shows another name.
        Activity list = open(in, in.folder + "_1.mp3", in.folder + "_2.mp3");
        ViewGroup rows = list.findViewById(R.id.recycler_items);
        // Both files must become rows, and the row's name, size and date texts are checked.
        assertEquals(2, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertTrue(name(row).startsWith(in.folder));
        assertTrue(((TextView) row.findViewById(R.id.file_size)).getText().toString().endsWith(" KB"));
        // The date must read as two digits, two digits and four digits, then a time of hours,
        // minutes and seconds.
        assertTrue(((TextView) row.findViewById(R.id.file_timeAdded)).getText().toString().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        // tv1 is the empty-list text and stays hidden while rows exist.
        assertEquals(View.INVISIBLE, shown(list, R.id.tv1));

        // Each row plays its own recording, the second one too.
        for (int i = 0; i < 2; i++) {
            tap(rows.getChildAt(i), R.id.card_view);
            assertEquals(View.VISIBLE, shown(list, R.id.playitem_layout));
            assertEquals(name(rows.getChildAt(i)), ((TextView) list.findViewById(R.id.filename)).getText().toString());
            assertTrue(in.player().isPlaying());
        }

        // The back arrow is looked up from the window, since it sits outside the rows. The first
        // press, with the panel open, only releases the player and hides the panel; the second
        // press finishes the screen.
        tap(list.getWindow().getDecorView(), in.back);
        assertNull(in.player());
        assertEquals(View.INVISIBLE, shown(list, R.id.playitem_layout));
        assertFalse(list.isFinishing());
        tap(list.getWindow().getDecorView(), in.back);
        assertTrue(list.isFinishing());
    }

    @Test public void pianoList() throws Exception { listJob(PIANO); }
    @Test public void drumKitList() throws Exception { listJob(DRUM_KIT); }
    @Test public void guitarList() throws Exception { listJob(GUITAR); }
    @Test public void tablaList() throws Exception { listJob(TABLA); }
    @Test public void xylophoneList() throws Exception { listJob(XYLOPHONE); }
    @Test public void drumMachineList() throws Exception { listJob(DRUM_MACHINE); }

    @Test
    public void shareStopsPlaybackHidesThePanelAndSendsTheFile() throws Exception {
        for (Instrument in : ALL) {
            Activity list = open(in);
            tap(row(list), R.id.card_view);
            tap(row(list), R.id.item_share);
            assertNull(in.player());
            assertEquals(View.INVISIBLE, shown(list, R.id.playitem_layout));
            assertEquals(View.INVISIBLE, shown(list, R.id.divider));
            // The folder is passed as the failure message so that a failing instrument is named.
            assertEquals(in.folder, View.VISIBLE, shown(list, R.id.fab_play));
            // The list starts a chooser, and the ACTION_SEND intent rides inside it as
            // EXTRA_INTENT.
            Intent chooser = shadowOf(list).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("audio/*", send.getType());
            // The shared stream's URI must point at this instrument's folder and file.
            assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith(in.folder + "/take.mp3"));
        }
    }

    @Test
    public void deleteRemovesFileAndRowAndShowsTheEmptyTexts() throws Exception {
        for (Instrument in : ALL) {
            Activity list = open(in);
            tap(row(list), R.id.card_view);
            tap(row(list), R.id.item_delete);
            assertNull(in.player());
            assertFalse(in.folder, file.exists());
            // The row must vanish without a new scan, and both empty texts must appear.
            assertNull(row(list));
            assertEquals(View.VISIBLE, shown(list, R.id.tv1));
            assertEquals(View.VISIBLE, shown(list, R.id.tv2));
        }
    }

    @Test
    public void deleteThatFailsKeepsTheRowAndSaysSo() throws Exception {
        for (Instrument in : ALL) {
            Activity list = open(in);
            // A folder with a file in it in place of the recording: File.delete() refuses it.
            file.delete();
            new File(file, "part").mkdirs();
            // Delete is tapped without playing first, so only the failed delete is checked here.
            tap(row(list), R.id.item_delete);
            assertTrue(file.exists());
            assertNotNull(in.folder, row(list));
            // The row stays and a toast explains that the delete failed.
            assertEquals("Recording could not be deleted", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void sizesShowInKilobytesAndMegabytes() throws Exception {
        for (Instrument in : ALL) {
            ViewGroup rows = open(in, "short.mp3", "long.mp3").findViewById(R.id.recycler_items);
            String sizes = "";
            for (int i = 0; i < 2; i++) {
                sizes += ((TextView) rows.getChildAt(i).findViewById(R.id.file_size)).getText() + ";";
            }
            // Either row order passes, since the test does not fix how the list sorts the two
            // files; for example "2.93 KB;1.95 MB;".
            assertTrue(in.folder + " " + sizes, sizes.equals("2.93 KB;1.95 MB;") || sizes.equals("1.95 MB;2.93 KB;"));
        }
    }

    @Test
    public void recordingsDeletedWhileAwayLeaveTheList() throws Exception {
        for (Instrument in : ALL) {
            Activity list = open(in);
            // The file disappears while the screen is stopped, so returning to the list must scan
            // the folder again and show the empty text.
            screen.pause().stop();
            file.delete();
            screen.restart().resume();
            assertNull(in.folder, row(list));
            assertEquals(View.VISIBLE, shown(list, R.id.tv1));
        }
    }

    @Test
    public void closedListLetsGoOfItsViewsButNotOfANewerOnes() throws Exception {
        for (Instrument in : ALL) {
            // Two live copies of the same list are built, so that destroying the older one can be
            // checked against the newer one's statics.
            ActivityController<? extends Activity> first = Robolectric.buildActivity(in.screen).setup();
            ActivityController<? extends Activity> second = Robolectric.buildActivity(in.screen).setup();
            first.pause().stop().destroy();
            // getField only sees a public static field named playItemLayout and throws
            // NoSuchFieldException if the screen lacks one; it must still hold the second screen's
            // panel.
            assertSame(second.get().findViewById(R.id.playitem_layout), in.screen.getField("playItemLayout").get(null));
            second.pause().stop().destroy();
            // With both screens destroyed, every public static View field of the screen class must
            // be null.
            for (Field field : in.screen.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                    assertNull(in.folder + "." + field.getName(), field.get(null));
                }
            }
        }
    }

    @Test
    public void completionResetsButtonAndBarAndSeekWorksWithAndWithoutPlayer() throws Exception {
        for (Instrument in : ALL) {
            Activity list = open(in);
            tap(row(list), R.id.card_view);
            SeekBar bar = list.findViewById(R.id.seek_bar);
            SeekBar.OnSeekBarChangeListener seek = shadowOf(bar).getOnSeekBarChangeListener();
            // A seek to 2000 ms followed by 150 ms of playback lands near 2150 ms, within 50 ms,
            // and the progress text shows 00:02.
            seek.onProgressChanged(bar, 2000, true);
            ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
            assertEquals(2150, in.player().getCurrentPosition(), 50);
            assertEquals("00:02", ((TextView) list.findViewById(R.id.seek_progress)).getText().toString());

            // On completion the player is released, the bar is left at its maximum and the button
            // shows the play icon again.
            shadowOf(in.player()).invokeCompletionListener();
            assertNull(in.player());
            assertEquals(bar.getMax(), bar.getProgress());
            ImageView play = list.findViewById(R.id.fab_play);
            assertEquals(R.drawable.list_play, shadowOf(play.getDrawable()).getCreatedFromResId());

            // Seeking after completion builds a new player that sits paused at the sought position
            // rather than playing.
            seek.onProgressChanged(bar, 3000, true);
            ShadowLooper.idleMainLooper();
            assertFalse(in.folder, in.player().isPlaying());
            assertEquals(3000, in.player().getCurrentPosition());
        }
    }

    @Test
    public void aRecordingThatWillNotLoadLeavesNoPlayerNorTickAndSaysSo() throws Exception {
        for (Instrument in : ALL) {
            Activity list = open(in);
            // Registering an IOException for this path makes the shadow player fail when the
            // recording is loaded.
            ShadowMediaPlayer.addException(DataSource.toDataSource(file.getPath()), new IOException("unreadable"));
            tap(row(list), R.id.card_view);
            assertNull(in.folder, in.player());
            ImageView play = list.findViewById(R.id.fab_play);
            assertEquals(R.drawable.list_play, shadowOf(play.getDrawable()).getCreatedFromResId());
            assertEquals("Can't play this recording", ShadowToast.getTextOfLatestToast());
            // A zero next-task time means nothing is scheduled on the main looper, so no progress
            // tick was started.
            assertEquals(Duration.ZERO, shadowOf(list.getMainLooper()).getNextScheduledTaskTime());

            // Seeking with no player tries the same track again.
            ShadowToast.reset();
            SeekBar bar = list.findViewById(R.id.seek_bar);
            shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 2000, true);
            assertNull(in.folder, in.player());
            assertEquals("Can't play this recording", ShadowToast.getTextOfLatestToast());
            assertEquals(Duration.ZERO, shadowOf(list.getMainLooper()).getNextScheduledTaskTime());
        }
    }

    @Test
    public void progressTickRunsWhilePlayingAndStopsWhenThePlayerIsGone() throws Exception {
        for (Instrument in : ALL) {
            Activity list = open(in);
            tap(row(list), R.id.card_view);
            // 1100 ms of playback moves the progress text to 00:01.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            TextView time = list.findViewById(R.id.seek_progress);
            assertEquals(in.folder, "00:01", time.getText().toString());
            // Share releases the player without removing the tick.
            tap(row(list), R.id.item_share);
            // After one more second the looper holds no scheduled task, so the tick ended itself
            // once the player was gone.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(Duration.ZERO, shadowOf(list.getMainLooper()).getNextScheduledTaskTime());
        }
    }
}
