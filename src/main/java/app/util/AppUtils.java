/*
 * Static helpers used across the screens. None keeps state, so each call depends only on its
 * arguments and on the device clock or storage.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import java.util.concurrent.TimeUnit;

/**
 * Small helpers the screens share: time since a stored stamp, a path under external storage,
 * starting an activity and the name of a piano key type.
 */
public final class AppUtils {
    /**
     * Whole seconds since the stored stamp, given in unit (the callers pass MILLISECONDS); the
     * inline form is in app.recorder.RecordClickListener.
     */
    public static long secondsSince(long stamp, TimeUnit unit) {
        // toSeconds truncates: a stamp 90,700 ms ago gives 90, and a stamp in the future gives a
        // negative count.
        return unit.toSeconds(System.currentTimeMillis() - stamp);
    }

    /**
     * The external storage root followed by suffix.
     */
    public static String externalStoragePath(StringBuilder sb, String suffix) {
        // Appends to whatever sb already holds, so callers pass a fresh StringBuilder.
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append(suffix);
        return sb.toString();
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Name of a piano key type: 1 is a black key, 2 a white key.
     */
    public static String keyTypeName(int type) {
        // Any other value gives the text "null", not a null reference.
        return type == 1 ? "BLACK" : type == 2 ? "WHITE" : "null";
    }
}
