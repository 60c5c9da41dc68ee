/** Stand-in for protobuf-lite's GeneratedMessageLite.Builder as GMA's R8-merged class (kind + target), built only by ll1: holds them. */
package com.google.android.gms.internal.ads;

public class ri {
    public final int kind;
    public final Object target;

    public ri(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
