/** Stand-in for Crashlytics' CrashlyticsController (its background worker), used only by TypedWrapper. */
package crash;

import support.SettingsHolder;

public class CrashlyticsCore {
    public Worker worker;

    public static class Worker {
        public SettingsHolder settings;
    }
}
