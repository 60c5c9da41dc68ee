/** Stand-in for Play Core's InstallStateUpdatedListener (R8 name kept). */
package a5;

import com.google.android.play.core.install.zza;

public interface a_2 {
    void a(zza state);
}
