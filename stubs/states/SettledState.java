/** Stand-in for androidx.datastore's Final state, used only by TypedWrapper. */
package states;

public class SettledState extends StateValue {
    public SettledState(int level) {
        super(level);
    }
}
