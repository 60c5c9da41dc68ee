/** Stand-in for Play Core's InstallState (R8 name kept): `a` is the install status (11 = downloaded). */
package com.google.android.play.core.install;

public final class zza {
    public final int a;

    public zza(int installStatus) {
        this.a = installStatus;
    }
}
