/** Stand-in for a Measurement flag supplier holder (R8 name kept: s.r.r is the held flags), read only by PercussionRouter's readValue. */
package com.google.android.gms.internal.measurement;

public final class c8_2 {
    public static final c8_2 s = new c8_2();
    public final z7_2.Holder r = new z7_2.Holder();
}
