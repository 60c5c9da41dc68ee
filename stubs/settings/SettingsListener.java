/** Stand-in for Crashlytics' SettingsJsonTransform (buildFromJson), implemented only by the routers' Firebase parts. */
package settings;

import org.json.JSONException;
import org.json.JSONObject;

import app.measurement2.InstrumentRouter;

public interface SettingsListener {
    CrashSettings parseSettings(InstrumentRouter router, JSONObject json) throws JSONException;
}
