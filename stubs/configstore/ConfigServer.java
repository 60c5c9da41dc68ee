/** Stand-in for the Remote Config backend (ConfigFetchHttpClient and Firebase's server): a local server that serves the values of the user-editable JSON object in files/remote_config.json, e.g. {"Band_ExitPage": false, "Band_ad_interval": 60}. Without that file nothing can be fetched. */
package configstore;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigServer {
    public static final String FILE_NAME = "remote_config.json";
    private final Context context;

    public ConfigServer(Context context) {
        this.context = context;
    }

    /** The served values, each as the string the real server sends. */
    JSONObject fetch() throws IOException, JSONException {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            throw new FileNotFoundException("The config server has no " + file + ": nothing fetched");
        }
        JSONObject served = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        JSONObject values = new JSONObject();
        for (Iterator<String> keys = served.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(served.get(key)));
        }
        return values;
    }
}
