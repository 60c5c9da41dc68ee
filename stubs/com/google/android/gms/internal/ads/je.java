/** Stand-in for GMA's AIDL Binder base (R8 name kept; zzdF = onTransact body), used only by oo0. */
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class je extends Binder implements IInterface {
    public je(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * This class leaves onTransact to Binder, so no transaction is routed to this method here.
     */
    public abstract boolean zzdF(int code, Parcel data, Parcel reply, int flags);
}
