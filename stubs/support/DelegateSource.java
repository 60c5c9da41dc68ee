/** Stand-in for the source type a Firebase/Dagger provider delegates to (only named as a type by TypedWrapper). */
package support;

public interface DelegateSource {
}
