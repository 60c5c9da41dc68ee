/** Stand-in for protobuf-lite's ByteString (R8 name kept: s = EMPTY), used only by ll1. */
package com.google.android.gms.internal.ads;

public class ci1 {
    public static final ci1 s = new ci1();
}
