package com.music.instruments.chords.editing.recording;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.SoundPool;

import config.AdConfig;
import configstore.ConfigCache;
import configstore.ConfigContainer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

/** Steps the instrument screens' tests share. */
public final class InstrumentTesting {
    private InstrumentTesting() {
    }

    /** The class name of the next activity the screen started, or null. */
    public static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Whether a screen's recorder and sound pool were both released (a released pool's player state is 0). */
    public static boolean released(MediaRecorder recorder, SoundPool pool) {
        return shadowOf(recorder).getState() == ShadowMediaRecorder.STATE_RELEASED && (int) ReflectionHelpers.getField(pool, "mState") == 0;
    }

    /** A remote config whose defaults switch the given key on. */
    public static AdConfig switchedOn(String key) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConfigCache defaults = new ConfigCache(app, "defaults.json");
        defaults.put(new ConfigContainer(new JSONObject().put(key, "true"), ConfigContainer.DEFAULT_FETCH_TIME, new JSONArray()));
        return new AdConfig(app, Runnable::run, new ConfigCache(app, "fetched.json"), new ConfigCache(app, "active.json"), defaults, null);
    }
}
