/** Stand-in for Play services AppSet's client (zzc), used only by TypedWrapper. */
package appset;

import com.google.android.gms.common.internal.g_2;

public class AppSetClient extends g_2 {
}
