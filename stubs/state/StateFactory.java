/** Stand-in for the state-flow factory's marker (the same NULL symbol as symbol.Unset), used only by TypedWrapper. */
package state;

import marker.Marker;
import symbol.Unset;

public final class StateFactory {
    public static final Marker MARKER = Unset.VALUE;
}
