/** Stand-in for androidx.datastore's Data state, used only by TypedWrapper. */
package states;

public class RankedState extends StateValue {
    public RankedState(int level) {
        super(level);
    }
}
