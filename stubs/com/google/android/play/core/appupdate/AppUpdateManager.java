/** Stand-in for Play Core's AppUpdateManager implementation (zzg): its context, service and listener registry; registerListener and completeUpdate. */
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import tasks.TaskImpl;
import tasks.Tasks;

public final class AppUpdateManager {
    public final Context context;
    public final AppUpdateService service;
    public final ListenerRegistry registry;

    public AppUpdateManager(Context context, AppUpdateService service, ListenerRegistry registry) {
        this.context = context;
        this.service = service;
        this.registry = registry;
    }

    public synchronized void registerListener(InstallStateUpdatedListener listener) {
        synchronized (registry) {
            registry.logger.info("registerListener");
            registry.listeners.add(listener);
            registry.updateRegistration();
        }
    }

    /** Nothing was downloaded through the stand-in, so there is nothing to install (InstallErrorCode -7). */
    public TaskImpl completeUpdate() {
        AppUpdateService.logger.info("completeUpdate(%s)", context.getPackageName());
        return Tasks.forException(new InstallException(-7));
    }
}
