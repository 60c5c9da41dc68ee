/** Stand-in for a Measurement phenotype flag class (R8 name kept), read only by InstrumentRouter's readValue. */
package com.google.android.gms.internal.measurement;

public final class b8_2 {
    public static final v7_2.Flag b = new v7_2.Flag();
}
