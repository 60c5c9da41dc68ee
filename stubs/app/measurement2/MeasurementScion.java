/** Stand-in for Measurement's scion object (zzhy), used only by ActionRunnable and TypedWrapper: its components and the "component created" checks. */
package app.measurement2;

import measurement.EventManager;
import measurement.SessionPrefs;

public abstract class MeasurementScion {
    public Config config;
    public Logger logger;
    public SessionPrefs prefs;
    public Object clock;
    public EventManager events;

    public abstract boolean isEnabled();

    public abstract Tracker getTracker();

    public static void requireInitialized(Logger logger) {
        check(logger);
    }

    public static void ensureLogger(Logger logger) {
        check(logger);
    }

    public static void ensurePrefs(SessionPrefs prefs) {
        check(prefs);
    }

    public static void ensureEvents(EventManager events) {
        check(events);
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public interface Config {
        boolean isEnabled(String appId, FlagValue flag);
    }

    public interface Tracker {
        void reset();
    }
}
