/** Stand-in for GMA's IRewardedCallback interface (R8 name kept), implemented only by oo0. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public interface ws {
    void a(String message);

    void zzf(zze error);

    void zzg();
}
