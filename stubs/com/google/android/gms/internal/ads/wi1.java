/** Stand-in for protobuf-lite's DefaultInstanceBasedParser (R8 name kept), built only by ll1. */
package com.google.android.gms.internal.ads;

public class wi1 implements gk1 {
}
