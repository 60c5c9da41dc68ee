/** Stand-in for Play Core's install-state listener registry (zzc): keeps the registered listeners; with no Play Store no install state is ever broadcast to them. */
package com.google.android.play.core.appupdate;

import java.util.HashSet;
import java.util.Set;

import com.google.android.play.core.internal.Logger;

public final class ListenerRegistry {
    public final Logger logger = new Logger("AppUpdateListenerRegistry");
    public final Set<Object> listeners = new HashSet<>();

    /**
     * This stub only logs, whereas Play Core's registry registers or unregisters its broadcast
     * receiver here.
     */
    public void updateRegistration() {
        logger.info("updateRegistration: %d listener(s)", listeners.size());
    }
}
