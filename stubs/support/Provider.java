/** Stand-in for a Firebase/Dagger Provider (get()), implemented only by TypedWrapper. */
package support;

public interface Provider {
    Object get();
}
