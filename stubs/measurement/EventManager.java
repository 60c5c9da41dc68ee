/** Stand-in for Measurement's event logging component, used only by TypedWrapper. */
package measurement;

import android.os.Bundle;

public abstract class EventManager {
    public abstract void setProperty(long timestamp, Object value, String origin, String name);

    public abstract void logEvent(long timestamp, Bundle params, String origin, String name);
}
