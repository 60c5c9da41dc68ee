/** Stand-in for Play Core's AppUpdateManager implementation (zzg): its context, service and listener registry; registerListener and completeUpdate. */
package appupdate;

import android.content.Context;

import com.google.android.gms.internal.ads.ti1;

import errors.InstallException;
import tasks.TaskImpl;

public final class PlaybackPreparedListener {
    public final Context context;
    public final UpdateService service;
    public final ListenerRegistry registry;

    public PlaybackPreparedListener(Context context, UpdateService service, ListenerRegistry registry) {
        this.context = context;
        this.service = service;
        this.registry = registry;
    }

    public synchronized void registerListener(a5.a_2 listener) {
        synchronized (registry) {
            registry.logger.info("registerListener");
            registry.listeners.add(listener);
            registry.updateRegistration();
        }
    }

    /** Nothing was downloaded through the stand-in, so there is nothing to install (InstallErrorCode -7). */
    public TaskImpl completeUpdate() {
        UpdateService.logger.info("completeUpdate(%s)", context.getPackageName());
        return ti1.A(new InstallException(-7));
    }
}
