/** Stand-in for Play Core's AppUpdateService (zzt) and the Play Store service behind it: connects and answers the update-info request with "no update available" (availability 1). Only a test may set testUpdateAvailable, and then the answer is "update available" (2) with the store page as the update flow for both update types. */
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.internal.Logger;
import com.google.android.play.core.internal.ServiceConnector;

public final class AppUpdateService {
    public static final Logger logger = new Logger("AppUpdateService");
    /** Test-only switch: make the stand-in Play Store report an available update. */
    public static volatile boolean testUpdateAvailable;
    public final ServiceConnector connector = new ServiceConnector("AppUpdateService", logger);
    private final Context context;

    public AppUpdateService(Context context) {
        this.context = context;
    }

    AppUpdateInfo requestUpdateInfo(String packageName) {
        if (!testUpdateAvailable) {
            return new AppUpdateInfo(1, null, null);
        }
        Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        PendingIntent flow = PendingIntent.getActivity(context, 0, storePage, PendingIntent.FLAG_IMMUTABLE);
        return new AppUpdateInfo(2, flow, flow);
    }
}
