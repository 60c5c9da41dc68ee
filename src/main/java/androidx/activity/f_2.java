package androidx.activity;

import android.os.Bundle;

/**
 * App helpers that R8 outlined into a class under an AndroidX package name.
 */
public final class f_2 {
    /**
     * A bundle holding one string; FullScreenAdCallback builds the same bundle inline.
     */
    public static Bundle f(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static String m(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static int e(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
