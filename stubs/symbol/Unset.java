/** Stand-in for kotlinx.coroutines' NULL symbol (the "no value" marker of a state flow), used only by TypedWrapper. */
package symbol;

import marker.Marker;

public final class Unset {
    public static final Marker VALUE = new Marker("NULL");
}
