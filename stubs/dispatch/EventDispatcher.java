/** Stand-in for a library event dispatcher (onEvent/onCommand), used only by ActionRunnable. */
package dispatch;

import commands.DispatchCommand;

public interface EventDispatcher {
    void onEvent(DispatchEvent event);

    void onCommand(DispatchCommand command);
}
