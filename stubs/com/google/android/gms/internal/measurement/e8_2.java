/** Stand-in for a Measurement phenotype flag class (R8 name kept), read only by PercussionRouter's readValue. */
package com.google.android.gms.internal.measurement;

public final class e8_2 {
    public static final v7_2.Flag a = new v7_2.Flag();
}
