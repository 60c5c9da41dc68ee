/** Stand-in for Measurement's app settings component, used only by ActionRunnable: holds its config provider. */
package app.measurement2;

public class AppSettings {
    public ConfigProvider configProvider;
}
