/*
 * Stateless static helpers: each method builds its value from its arguments alone.
 */
package app.util;

import android.os.Bundle;

/**
 * Small value builders: the one-string Bundle of the analytics events, a path joined from two
 * parts and a sum of four ints.
 */
public final class Helpers {
    /**
     * A bundle holding one string; FullScreenAdCallback builds the same bundle inline.
     */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Appends to sb's existing contents; SaveDialogClickListener passes a new builder to join a
     * name and ".mp3".
     */
    public static String concat(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static int sum(int a, int b, int c, int d) {
        // Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative value.
        return a + b + c + d;
    }
}
