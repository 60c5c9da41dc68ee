/** Stand-in for AndroidX MultiDex.install: the platform (ART, API 21+) loads every dex file itself, so there is nothing to install. */
package multidex;

import android.content.Context;

public final class DexInstaller {
    private DexInstaller() {
    }

    public static void install(Context context) {
    }
}
