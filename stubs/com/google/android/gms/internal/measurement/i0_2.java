/** Stand-in for Measurement's result receiver zzcs (R8 name kept), used only by MeasurementBridge: m0 returns the received string. */
package com.google.android.gms.internal.measurement;

public class i0_2 {
    public String result;

    public String m0(long timeoutMs) {
        return result;
    }
}
