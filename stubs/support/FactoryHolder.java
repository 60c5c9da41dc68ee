/** Stand-in for a Firebase/Dagger factory holder (only named as a type by TypedWrapper). */
package support;

public class FactoryHolder {
}
