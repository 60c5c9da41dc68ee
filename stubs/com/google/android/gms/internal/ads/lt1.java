/** Stand-in for Crashlytics' Settings.FeatureFlagData (R8 name kept), built only by the routers' Firebase parts: holds its three switches. */
package com.google.android.gms.internal.ads;

public class lt1 {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public lt1(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
