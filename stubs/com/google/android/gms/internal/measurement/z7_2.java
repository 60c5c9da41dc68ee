/** Stand-in for a Measurement flag supplier holder (R8 name kept: s.r.r is the held flags), read only by the routers' readValue. */
package com.google.android.gms.internal.measurement;

public final class z7_2 {
    public static final z7_2 s = new z7_2();
    public final Holder r = new Holder();

    public static class Holder {
        public Object r;
    }
}
