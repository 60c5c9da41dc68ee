/** Stand-in for Measurement's event listener binder (R8 name kept), used only by TypedWrapper: holds the listener. */
package com.google.android.gms.internal.measurement;

import events.OnEventListener;

public class j1_2 {
    public final OnEventListener listener;

    public j1_2(OnEventListener listener) {
        this.listener = listener;
    }
}
