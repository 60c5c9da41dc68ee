/** Stand-in for an R8-merged Google Play services helper (R8 name kept): Preconditions.checkNotNull as `m` and `p0` (library internals). */
package com.google.android.gms.internal.ads;

public final class ti1 {
    /** Preconditions.checkNotNull: the value, or NullPointerException when null. */
    public static Object m(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** A not-null check (TypedWrapper's provider). */
    public static void p0(Object value) {
        m(value);
    }
}
