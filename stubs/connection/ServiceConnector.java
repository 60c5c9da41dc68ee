/** Stand-in for Play Core's service connection (zzad): runs requests on its own handler thread, connected to the local Play Store stand-in (appupdate.UpdateService). */
package connection;

import android.os.Handler;
import android.os.HandlerThread;

public final class ServiceConnector {
    private final String name;
    private final Logger logger;
    private Handler handler;
    private boolean connected;

    public ServiceConnector(String name, Logger logger) {
        this.name = name;
        this.logger = logger;
    }

    public synchronized Handler getHandler() {
        if (handler == null || !handler.getLooper().getThread().isAlive()) {
            HandlerThread thread = new HandlerThread(name, 10);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** Binds once; later calls find the service connected. */
    public synchronized void connect() {
        if (!connected) {
            logger.info("Initiate binding to the service.");
            connected = true;
            logger.info("ServiceConnectionImpl.onServiceConnected(%s)", name);
        }
    }
}
