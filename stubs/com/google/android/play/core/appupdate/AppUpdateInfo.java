/** Stand-in for Play Core's AppUpdateInfo: availability (1 none, 2 available), whether a flow was started from it, and the flow's intent per update type. */
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public final class AppUpdateInfo {
    public final int availability;
    public boolean flowStarted;
    private final PendingIntent immediateIntent;
    private final PendingIntent flexibleIntent;

    public AppUpdateInfo(int availability, PendingIntent immediateIntent, PendingIntent flexibleIntent) {
        this.availability = availability;
        this.immediateIntent = immediateIntent;
        this.flexibleIntent = flexibleIntent;
    }

    /** The flow's intent for the options' type (0 flexible, 1 immediate), or null when that type is not allowed. */
    public PendingIntent intentFor(AppUpdateOptions options) {
        if (options.type == 1) {
            return immediateIntent;
        }
        if (options.type == 0) {
            return flexibleIntent;
        }
        return null;
    }
}
