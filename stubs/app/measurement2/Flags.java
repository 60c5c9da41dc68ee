/** Stand-in for Measurement's flag table (zzbj), used only by ActionRunnable. */
package app.measurement2;

public final class Flags {
    public static final FlagValue SERVICE_RETRY_ENABLED = new FlagValue();
    public static final FlagValue SERVICE_RETRY_DELAY = new FlagValue();
    public static final FlagValue TRIGGER_URI_MAX_AGE = new FlagValue();
}
