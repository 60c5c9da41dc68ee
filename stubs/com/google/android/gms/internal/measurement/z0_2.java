/** Stand-in for Measurement's R8-merged task z0_2 (clear conditional user property), used only by TypedWrapper/MeasurementBridge: holds its arguments; the library's remote call is not reproduced. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class z0_2 implements Runnable {
    public final m1_2 service;
    public final String name;
    public final String origin;
    public final Bundle params;
    public final int kind;

    public z0_2(m1_2 service, String name, String origin, Bundle params, int kind) {
        this.service = service;
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
