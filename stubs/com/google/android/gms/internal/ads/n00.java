/** Stand-in for a GMA internal listener entry (R8 name kept: a = key, b = listener), used only by o00. */
package com.google.android.gms.internal.ads;

public class n00 {
    public final a00 a;
    public final Listener b;

    public n00(a00 a, Listener b) {
        this.a = a;
        this.b = b;
    }

    public interface Listener {
        void j();
    }
}
