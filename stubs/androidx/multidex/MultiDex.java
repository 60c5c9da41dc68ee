/** Stand-in for AndroidX MultiDex.install: the platform (ART, API 21+) loads every dex file itself, so there is nothing to install. */
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    /**
     * Does nothing at any API level, whereas AndroidX extracts and loads secondary dex files
     * itself on a VM without native multidex support (before API 21).
     */
    public static void install(Context context) {
    }
}
