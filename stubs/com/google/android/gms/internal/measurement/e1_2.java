/** Stand-in for Measurement's R8-merged task e1_2 (string getters posting into i0_2), used only by TypedWrapper/MeasurementBridge: holds its arguments; the library's remote call is not reproduced. */
package com.google.android.gms.internal.measurement;

public class e1_2 implements Runnable {
    public final m1_2 service;
    public final i0_2 result;
    public final int kind;

    public e1_2(m1_2 service, i0_2 result, int kind) {
        this.service = service;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
