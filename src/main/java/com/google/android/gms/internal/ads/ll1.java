/*
 * Keeps one shared default instance, registered with the base type yi1 when the class loads, and
 * answers the base type's numbered requests in w. Depending on the request, w returns that
 * instance, a fresh instance, a kk1 built over it, a new ri, a fixed byte, null, or a wi1 shared
 * by every caller.
 */
package com.google.android.gms.internal.ads;

public final class ll1 extends yi1 {
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check in w also sees a
     * fully built wi1.
     */
    private static volatile gk1 zzb;
    /**
     * Static initializers run in textual order, so this instance already exists when the static
     * block below registers it.
     */
    private static final ll1 zza = new ll1();
    private int zzc;
    private int zzd;
    private long zze;
    private ci1 zzf = ci1.s;

    static {
        yi1.s(ll1.class, zza);
    }

    /**
     * Always returns the one shared instance; new instances come only from case 3 of w.
     */
    public static ll1 z() {
        return zza;
    }

    // Dispatches on the requested operation; the parser is created lazily once.
    @Override
    public final Object w(xi1 method, yi1 other) {
        // Any ordinal outside 0 through 6 falls to the default branch and throws.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                {
                    Object[] objects = {"", "", jl1.a, "", ""};
                    ll1 defaultInstance = ll1.zza;
                    return new kk1(defaultInstance,
                            "",
                            objects);
                }
            case 3:
                return new ll1();
            case 4:
                return new ri(14, null);
            case 5:
                return ll1.zza;
            case 6:
                {
                    gk1 parser = ll1.zzb;
                    if (parser == null) {
                        synchronized (ll1.class) {
                            // The second read under the class lock means two threads that both
                            // passed the first check still create only one wi1.
                            parser = ll1.zzb;
                            if (parser == null) {
                                parser = new wi1();
                                ll1.zzb = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
