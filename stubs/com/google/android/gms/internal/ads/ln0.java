/** Stand-in for a GMA rewarded mediation listener (R8 names kept: l1 = failure message, j0 = failure parcel, zzo = success), used only by oo0. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public abstract class ln0 {
    public abstract void l1(String message, int code);

    public abstract void j0(zze error);

    public abstract void zzo();
}
