/** Stand-in for Play services' BaseGmsClient (R8 name kept), used only by TypedWrapper: holds its bound service. */
package com.google.android.gms.common.internal;

import android.os.IInterface;

public abstract class g_2 implements k_2 {
    public IInterface service;

    public IInterface getService() {
        return service;
    }
}
