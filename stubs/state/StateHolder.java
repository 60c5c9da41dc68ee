/** Stand-in for kotlinx.coroutines' MutableStateFlow (as a type), used only by TypedWrapper. */
package state;

public interface StateHolder {
}
