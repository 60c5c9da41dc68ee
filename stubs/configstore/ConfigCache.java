/** Stand-in for Firebase Remote Config's ConfigCacheClient with its file storage: one ConfigContainer kept in memory and in a file in the app's files dir. */
package configstore;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;

import tasks.TaskImpl;
import tasks.Tasks;

public final class ConfigCache {
    private final File file;
    private boolean loaded;
    private ConfigContainer container;

    public ConfigCache(Context context, String fileName) {
        this.file = new File(context.getFilesDir(), fileName);
    }

    public synchronized ConfigContainer getBlocking() {
        if (!loaded) {
            loaded = true;
            if (file.exists()) {
                try {
                    container = ConfigContainer.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (IOException | JSONException e) {
                    Log.e("FirebaseRemoteConfig", "Could not read " + file, e);
                }
            }
        }
        return container;
    }

    public TaskImpl get() {
        return Tasks.forResult(getBlocking());
    }

    public synchronized TaskImpl put(ConfigContainer value) {
        try {
            file.getParentFile().mkdirs();
            // The file is written on the caller's thread before this returns, while
            // ConfigCacheClient writes on its executor and its task completes later.
            Files.write(file.toPath(), value.toJson().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
        loaded = true;
        container = value;
        return Tasks.forResult(value);
    }

    public synchronized void clear() {
        loaded = true;
        container = null;
        file.delete();
    }
}
