/** Stand-in for AndroidX core's ObjectsCompat.equals, used only by TypedWrapper. */
package util;

import java.util.Objects;

public final class ObjectsUtil {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
