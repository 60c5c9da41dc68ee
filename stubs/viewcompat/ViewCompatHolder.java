/** Stand-in for AndroidX core's ViewCompat static view cache (used only by TypedWrapper). */
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatHolder {
    public static final WeakHashMap viewCache = new WeakHashMap();
}
