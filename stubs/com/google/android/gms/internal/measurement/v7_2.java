/** Stand-in for a Measurement phenotype flag class (R8 name kept; each static field is one flag, b() reads it), read only by the routers' readValue. */
package com.google.android.gms.internal.measurement;

public final class v7_2 {
    public static final Flag A = new Flag(), B = new Flag(), T = new Flag(), U = new Flag(), V = new Flag(), W = new Flag(),
            X = new Flag(), Y = new Flag(), Z = new Flag(), c = new Flag(), g0 = new Flag(), i = new Flag(), j = new Flag(),
            t = new Flag(), t0 = new Flag(), u = new Flag(), z = new Flag();

    public static class Flag {
        public Object value;

        public Object b() {
            return value;
        }
    }
}
