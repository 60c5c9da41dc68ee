/** Stand-in for protobuf-lite's GeneratedMessageLite.MethodToInvoke (R8 name kept), used only by ll1. */
package com.google.android.gms.internal.ads;

public enum xi1 {
    GET_MEMOIZED_IS_INITIALIZED,
    SET_MEMOIZED_IS_INITIALIZED,
    BUILD_MESSAGE_INFO,
    NEW_MUTABLE_INSTANCE,
    NEW_BUILDER,
    GET_DEFAULT_INSTANCE,
    GET_PARSER
}
