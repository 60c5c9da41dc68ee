/** Stand-in for protobuf-lite's GeneratedMessageLite as GMA ships it (R8 names kept: s = registerDefaultInstance, w = dynamicMethod), used only by ll1. */
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class yi1 {
    public static final Map<Class, yi1> defaultInstances = new ConcurrentHashMap<>();

    public static void s(Class type, yi1 defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public abstract Object w(xi1 method, yi1 other);
}
