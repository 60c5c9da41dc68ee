/*
 * Shared helpers that drive Robolectric for the screen tests. They advance the main looper's fake
 * clock, read which activity a screen launched, and check that a recorder and sound pool were
 * freed. They also fill in and submit the save dialog, run the three save refusals in a fixed
 * order, and build an AdConfig that has one key switched on. The helpers keep no state of their
 * own. assertSaveRefusals changes the free space registered for the data directory, and switchedOn
 * writes to config caches in the test application.
 */
package com.music.instruments.chords.editing.recording;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import config.AdConfig;
import configstore.ConfigCache;
import configstore.ConfigContainer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Steps the screens' tests share. */
public final class InstrumentTesting {
    /**
     * Private so the class is only used through its static helpers.
     */
    private InstrumentTesting() {
    }

    /** Runs the main looper's work due within the given time. */
    public static void idle(long millis) {
        // idleFor moves the looper's fake clock forward by millis and runs every message due by
        // then, so anything posted with a delay up to millis fires; idle(0) runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The class name of the next activity the screen started, or null. */
    public static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity consumes the intent it returns, so each call reports the next
        // launch, and returns null once none remain.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Whether a screen's recorder and sound pool were both released (a released pool's player state is 0). */
    public static boolean released(MediaRecorder recorder, SoundPool pool) {
        // Both conditions must hold, so a released recorder next to a live pool still gives false;
        // the pool's state is read from its private mState field by reflection.
        return shadowOf(recorder).getState() == ShadowMediaRecorder.STATE_RELEASED && (int) ReflectionHelpers.getField(pool, "mState") == 0;
    }

    /** Types the name into the save dialog and taps save. */
    public static void save(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.recording_name)).setText(name);
        // The click runs the dialog's save handler at once, so callers can check its toast and
        // files right afterwards.
        dialog.findViewById(R.id.save_record).performClick();
    }

    /** Saving with no free space, under no name, or under an earlier record's name keeps the take and says why. */
    public static void assertSaveRefusals(Dialog dialog, File recorded, String name) throws IOException {
        // The data directory is registered as 10000 blocks with 0 free and 0 available, so this
        // first save is refused for space even though its name is valid.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 0, 0);
        save(dialog, name);
        assertEquals("Not enough space to save the record", ShadowToast.getTextOfLatestToast());
        // Space is restored (10000 of 10000 blocks free and available), so the next two refusals
        // can only come from the name.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        // An empty name must keep the dialog open and ask for a name.
        save(dialog, "");
        assertTrue(dialog.isShowing());
        assertEquals("Enter a name for the record", ShadowToast.getTextOfLatestToast());
        // Creating name.mp3 next to the take makes the name clash with an earlier record;
        // createNewFile returning true also proves no such file existed before.
        assertTrue(new File(recorded.getParentFile(), name + ".mp3").createNewFile());
        save(dialog, name);
        // The refused save must leave the take file in place so the user can try again.
        assertTrue(recorded.exists());
        assertEquals("Record could not be saved", ShadowToast.getTextOfLatestToast());
    }

    /** A remote config whose defaults switch the given key on. */
    public static AdConfig switchedOn(String key) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConfigCache defaults = new ConfigCache(app, "defaults.json");
        // Only the defaults cache gets the key, stored as the string true with the default fetch
        // time and an empty array; the fetched and active caches are given no entries here.
        defaults.put(new ConfigContainer(new JSONObject().put(key, "true"), ConfigContainer.DEFAULT_FETCH_TIME, new JSONArray()));
        // Runnable::run as the executor runs any work AdConfig hands it straight away on the test
        // thread.
        return new AdConfig(app, Runnable::run, new ConfigCache(app, "fetched.json"), new ConfigCache(app, "active.json"), defaults, null);
    }
}
