/** Stand-in for Crashlytics' CrashlyticsBackgroundWorker (its executor, task tail and tail lock), used only by TypedWrapper. */
package support;

public class SettingsHolder {
    public final Object lock = new Object();
    public Object tail;
    public Object executor;
}
