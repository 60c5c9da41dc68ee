package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import java.util.concurrent.TimeUnit;

/**
 * App helpers that R8 outlined into a class under an ads package name.
 */
public final class hm0 {
    /**
     * Whole units (seconds for the callers' MILLISECONDS stamps) since the stored time; the inline
     * form is in app.recorder.RecordClickListener.
     */
    public static long i(long stamp, TimeUnit unit) {
        return unit.toSeconds(System.currentTimeMillis() - stamp);
    }

    /**
     * The external storage root followed by suffix.
     */
    public static String o(StringBuilder sb, String suffix) {
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append(suffix);
        return sb.toString();
    }

    public static void u(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Name of a piano key type: 1 is a black key, 2 a white key.
     */
    public static String B(int type) {
        return type == 1 ? "BLACK" : type == 2 ? "WHITE" : "null";
    }
}
