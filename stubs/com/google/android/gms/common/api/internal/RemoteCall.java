/** Stand-in for Play services' RemoteCall (accept(client, completion)), used only by TypedWrapper. */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.internal.k_2;

public interface RemoteCall {
    void accept(k_2 client, Object completion);
}
