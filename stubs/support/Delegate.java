/** Stand-in for the object a Firebase/Dagger provider builds around its source, used only by TypedWrapper: holds the source. */
package support;

public class Delegate {
    public final DelegateSource source;

    public Delegate(DelegateSource source) {
        this.source = source;
    }
}
