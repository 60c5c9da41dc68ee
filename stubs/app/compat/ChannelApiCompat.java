/** Stand-in for an R8 API-outline class of AndroidX core (the API 26 notification-channel calls): nothing to prepare. */
package app.compat;

public final class ChannelApiCompat {
    private ChannelApiCompat() {
    }

    public static void prepare() {
    }
}
