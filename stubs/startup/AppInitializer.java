/** Stand-in for the app's start-up initializers (androidx.startup's and Firebase's init providers): initializes the Firebase app and the process lifecycle. */
package startup;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import registry.AppRegistry;

public final class AppInitializer {
    private AppInitializer() {
    }

    public static void initialize(Context context) {
        AppRegistry.initializeApp(context);
        ProcessLifecycleOwner.init(context);
    }
}
