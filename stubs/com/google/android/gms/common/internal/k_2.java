/** Stand-in for Play services' Api.AnyClient (R8 name kept), used only by TypedWrapper. */
package com.google.android.gms.common.internal;

public interface k_2 {
}
