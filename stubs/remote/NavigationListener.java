/** Stand-in for Play services' RemoteCall (accept(client, completion)), used only by TypedWrapper. */
package remote;

import com.google.android.gms.common.internal.k_2;

public interface NavigationListener {
    void connect(k_2 client, Object callback);
}
