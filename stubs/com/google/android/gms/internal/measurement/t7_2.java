/** Stand-in for a Measurement flag supplier holder (R8 name kept: s.get() gives the flags), read only by the routers' readValue. */
package com.google.android.gms.internal.measurement;

public final class t7_2 {
    public static final t7_2 s = new t7_2();
    public Object value;

    public Object get() {
        return value;
    }
}
