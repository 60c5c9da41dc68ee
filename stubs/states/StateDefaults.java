/** Stand-in for androidx.datastore's UnInitialized state (version -1), used only by TypedWrapper. */
package states;

public final class StateDefaults extends StateValue {
    public static final StateDefaults INITIAL = new StateDefaults();

    private StateDefaults() {
        super(-1);
    }
}
