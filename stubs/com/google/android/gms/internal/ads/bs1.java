/** Stand-in for a stored long preference (R8 name kept), used only by ActionRunnable: b() reads, c(value) writes. */
package com.google.android.gms.internal.ads;

public class bs1 {
    public long value;

    public long b() {
        return value;
    }

    public void c(long value) {
        this.value = value;
    }
}
