/** Stand-in for a library dispatch event (only named as a type by ActionRunnable). */
package dispatch;

public interface DispatchEvent {
}
