/** Stand-in for Measurement's R8-merged task b1_2 (begin/end ad unit exposure), used only by TypedWrapper/MeasurementBridge: holds its arguments; the library's remote call is not reproduced. */
package com.google.android.gms.internal.measurement;

public class b1_2 implements Runnable {
    public final m1_2 service;
    public final String key;
    public final int kind;

    public b1_2(m1_2 service, String key, int kind) {
        this.service = service;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
