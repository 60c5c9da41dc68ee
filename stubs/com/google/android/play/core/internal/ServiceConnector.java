/** Stand-in for Play Core's service connection as in-app update and review each ship it: runs requests on its own handler thread, connected to the local Play Store stand-in (AppUpdateService); keeps the pending task sources under its lock and counts connection requests. */
package com.google.android.play.core.internal;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceConnector {
    public final Object lock = new Object();
    public final List<Object> pendingTasks = new ArrayList<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final Logger logger;
    private final String name;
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
            // Nothing is bound here: the flag is set and the connected message logged at once,
            // whereas Play Core calls bindService and waits for the connection callback.
            connected = true;
            logger.info("ServiceConnectionImpl.onServiceConnected(%s)", name);
        }
    }
}
