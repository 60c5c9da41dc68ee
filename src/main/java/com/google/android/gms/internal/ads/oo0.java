/*
 * Receives binder transactions for the rewarded-callback interface and passes each one on to the
 * listener held in the c field of the given pm0, cast to ln0. Code 2 calls zzg, code 3 reads a
 * string and calls a, and code 4 reads a zze and calls zzf.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class oo0 extends je implements ws {
    public final pm0 r;

    public oo0(pm0 holder) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
        this.r = holder;
    }

    @Override
    public final void a(String value) {
        ((ln0) this.r.c).l1(value, 0);
    }

    @Override
    public final boolean zzdF(int code, Parcel data, Parcel reply, int flags) {
        if (code != 2) {
            if (code != 3) {
                if (code != 4) {
                    // Any other code returns false, so the transaction is reported as not handled.
                    return false;
                }
                zze error = (zze) ke.a(data, zze.CREATOR);
                ke.c(data);
                zzf(error);
            } else {
                String value = data.readString();
                ke.c(data);
                a(value);
            }
        } else {
            zzg();
        }
        // Only the three handled codes get here, and each of them gets a reply with no exception
        // written and a true result.
        reply.writeNoException();
        return true;
    }

    @Override
    public final void zzf(zze error) {
        ((ln0) this.r.c).j0(error);
    }

    @Override
    public final void zzg() {
        ((ln0) this.r.c).zzo();
    }
}
