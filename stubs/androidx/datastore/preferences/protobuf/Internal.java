/** Stand-in for protobuf-lite's Internal (R8 name a = UTF_8), used only by TypedWrapper. */
package androidx.datastore.preferences.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Internal {
    public static final Charset a = StandardCharsets.UTF_8;
}
