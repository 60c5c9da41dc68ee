/** Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings and its Builder (R8 name kept): `c` is the minimum fetch interval in seconds; vz(int) makes a builder, vz(builder) builds. */
package com.google.android.gms.internal.ads;

import configstore.FetchHandler;

public final class vz {
    public long c;

    public vz(int unused) {
        this.c = FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL;
    }

    public vz(vz builder) {
        this.c = builder.c;
    }
}
