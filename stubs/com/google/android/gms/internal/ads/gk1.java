/** Stand-in for protobuf-lite's Parser (R8 name kept), only named as a type by ll1. */
package com.google.android.gms.internal.ads;

public interface gk1 {
}
