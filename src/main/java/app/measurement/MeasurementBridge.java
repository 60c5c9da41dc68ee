/*
 * Adapts the wrapped m1_2 service to MeasurementApi by forwarding each call. getIntValue,
 * getLongValue, getList and getMap call service methods and return their results. The other
 * methods wrap their arguments, together with the service, in a new task object handed to
 * service.b. The string getters also give that task a fresh i0_2 holder and return what its m0
 * yields, called with 50 in getCachedString and 500 in the rest.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.y0_2;
import com.google.android.gms.internal.measurement.z0_2;

import java.util.List;
import java.util.Map;

import app.measurement2.MeasurementApi;

public final class MeasurementBridge implements MeasurementApi {
    /**
     * Set once in the constructor; every method goes through it.
     */
    public final m1_2 service;

    public MeasurementBridge(m1_2 service) {
        this.service = service;
    }

    @Override
    public final int getIntValue(String key) {
        return this.service.c(key);
    }

    @Override
    public final long getLongValue() {
        return this.service.d();
    }

    @Override
    public final String getCachedString() {
        i0_2 result = new i0_2();
        m1_2 service = this.service;
        // The string getters differ only in this last e1_2 argument (1 here, 0, 3 and 4 in the
        // others) and in the m0 argument.
        service.b(new e1_2(service, result, 1));
        return result.m0(50L);
    }

    @Override
    public final void postFlaggedBundle(String key, Bundle bundle, String value) {
        m1_2 service = this.service;
        // Arguments reach h1_2 as key, value, bundle, then true, not in parameter order.
        // postBundle uses the same order with z0_2 and 0.
        service.b(new h1_2(service, key, value, bundle, true));
    }

    @Override
    public final void applyBundle(Bundle bundle) {
        m1_2 service = this.service;
        service.b(new y0_2(service, bundle, 0));
    }

    @Override
    public final void postBundle(String key, Bundle bundle, String value) {
        m1_2 service = this.service;
        service.b(new z0_2(service, key, value, bundle, 0));
    }

    @Override
    public final List getList(String key, String value) {
        return this.service.f(key, value);
    }

    @Override
    public final Map getMap(String key, String value, boolean flag) {
        return this.service.g(key, value, flag);
    }

    @Override
    public final void beginKeyTask(String key) {
        m1_2 service = this.service;
        // beginKeyTask and endKeyTask build the same b1_2 task and differ only in the last
        // argument: 0 here and 1 in endKeyTask.
        service.b(new b1_2(service, key, 0));
    }

    @Override
    public final void endKeyTask(String key) {
        m1_2 service = this.service;
        service.b(new b1_2(service, key, 1));
    }

    @Override
    public final String getTertiaryString() {
        i0_2 result = new i0_2();
        m1_2 service = this.service;
        service.b(new e1_2(service, result, 4));
        return result.m0(500L);
    }

    @Override
    public final String getSecondaryString() {
        i0_2 result = new i0_2();
        m1_2 service = this.service;
        service.b(new e1_2(service, result, 3));
        return result.m0(500L);
    }

    @Override
    public final String getPrimaryString() {
        i0_2 result = new i0_2();
        m1_2 service = this.service;
        service.b(new e1_2(service, result, 0));
        return result.m0(500L);
    }
}
