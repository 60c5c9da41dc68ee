/** Stand-in for Measurement's R8-merged task y0_2 (listener registration / conditional user property), used only by TypedWrapper/MeasurementBridge: holds its arguments; the library's remote call is not reproduced. */
package com.google.android.gms.internal.measurement;

public class y0_2 implements Runnable {
    public final m1_2 service;
    public final Object value;
    public final int kind;

    public y0_2(m1_2 service, Object value, int kind) {
        this.service = service;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
