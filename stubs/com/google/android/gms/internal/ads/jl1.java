/** Stand-in for protobuf-lite's Internal.EnumVerifier (R8 name kept: a = the verifier instance), used only by ll1. */
package com.google.android.gms.internal.ads;

public class jl1 {
    public static final jl1 a = new jl1();
}
