/** Stand-in for androidx.datastore's ReadException state, used only by TypedWrapper. */
package states;

public class StateMarker extends StateValue {
    public StateMarker(int level) {
        super(level);
    }
}
