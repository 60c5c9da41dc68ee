/** Stand-in for androidx.datastore's State (level = version), used only by TypedWrapper. */
package states;

public abstract class StateValue {
    public final int level;

    protected StateValue(int level) {
        this.level = level;
    }
}
