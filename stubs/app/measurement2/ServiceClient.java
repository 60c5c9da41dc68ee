/** Stand-in for Measurement's service client (zzlu), used only by ActionRunnable: a disconnect drops the bound service. */
package app.measurement2;

import android.content.ComponentName;

import java.util.concurrent.ScheduledExecutorService;

public abstract class ServiceClient {
    public Object service;
    public Object instance;
    public ScheduledExecutorService retryExecutor;

    public abstract void reconnect();

    public static void onServiceDisconnected(ServiceClient client, ComponentName name) {
        client.service = null;
    }
}
