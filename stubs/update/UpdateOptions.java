/** Stand-in for Play Core's AppUpdateOptions: defaultOptions(type) as of(type). */
package update;

public final class UpdateOptions {
    public final int type;

    private UpdateOptions(int type) {
        this.type = type;
    }

    public static UpdateOptions of(int type) {
        return new UpdateOptions(type);
    }
}
