/** Stand-in for Measurement's SDK wrapper zzdf (R8 name kept): its listener list, log tag, remote service, task poster and reads. Used only by TypedWrapper and MeasurementBridge. */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import events.OnEventListener;

public abstract class m1_2 {
    public final ArrayList<Pair<OnEventListener, j1_2>> e = new ArrayList<>();
    public String a;
    public Service i;

    /** Posts a task. */
    public abstract void b(Runnable task);

    public abstract int c(String key);

    public abstract long d();

    public abstract List f(String key, String value);

    public abstract Map g(String key, String value, boolean flag);

    /** The remote measurement service. */
    public interface Service {
        void registerOnMeasurementEventListener(j1_2 listener) throws RemoteException;
    }
}
