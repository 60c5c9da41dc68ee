/** Stand-in for Measurement's persisted preferences (session fields), used only by TypedWrapper. */
package measurement;

/**
 * These preferences live only in memory fields, unlike Measurement's, which are backed by
 * SharedPreferences.
 */
public abstract class SessionPrefs {
    public final BooleanPref pendingSession = new BooleanPref();
    public final LongPref lastActiveTime = new LongPref();
    public final LongPref sessionId = new LongPref();
    public final StringPref sessionExtra = new StringPref();

    public abstract boolean isSessionExpired(long now);

    public static class BooleanPref {
        public boolean value;

        public boolean get() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }
    }

    public static class LongPref {
        public long value;

        public void set(long value) {
            this.value = value;
        }
    }

    public static class StringPref {
        public String value;

        public String get() {
            return value;
        }
    }
}
