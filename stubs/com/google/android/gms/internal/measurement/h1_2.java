/** Stand-in for Measurement's R8-merged task h1_2 (log event), used only by TypedWrapper/MeasurementBridge: holds its arguments; the library's remote call is not reproduced. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class h1_2 implements Runnable {
    public final m1_2 service;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean flag;

    public h1_2(m1_2 service, String origin, String name, Bundle params, boolean flag) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.flag = flag;
    }

    @Override
    public void run() {
    }
}
