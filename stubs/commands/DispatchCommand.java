/** Stand-in for a library dispatch command (only named as a type by ActionRunnable). */
package commands;

public interface DispatchCommand {
}
