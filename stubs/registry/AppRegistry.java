/** Stand-in for FirebaseApp and its component runtime: initializeApp keeps the app context; get(type) hands out the registered component (Remote Config). */
package registry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.ConfigComponent;

public final class AppRegistry {
    private static AppRegistry instance;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private AppRegistry(Context context) {
        components.put(ConfigComponent.class, new ConfigComponent(context));
    }

    public static synchronized void initializeApp(Context context) {
        // A second call replaces the instance and its components, while FirebaseApp keeps the
        // existing default app.
        instance = new AppRegistry(context.getApplicationContext());
    }

    public static synchronized AppRegistry getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Object get(Class<?> type) {
        return components.get(type);
    }
}
