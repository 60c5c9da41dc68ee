/** Stand-in for a GMA mediation holder (R8 name kept: c = the callback target), used only by oo0. */
package com.google.android.gms.internal.ads;

public class pm0 {
    public Object c;
}
