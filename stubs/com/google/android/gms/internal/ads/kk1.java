/** Stand-in for protobuf-lite's RawMessageInfo (R8 name kept), built only by ll1: holds its parts. */
package com.google.android.gms.internal.ads;

public class kk1 {
    public final yi1 defaultInstance;
    public final String info;
    public final Object[] objects;

    public kk1(yi1 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
