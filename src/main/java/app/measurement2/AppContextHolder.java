/*
 * Stores the application-level Context taken from the given context, rather than the passed
 * context itself, and runs both through ti1.m first.
 */
package app.measurement2;

import android.content.Context;

import com.google.android.gms.internal.ads.ti1;

public final class AppContextHolder {
    public final Context appContext;

    public AppContextHolder(Context contextToHold) {
        ti1.m(contextToHold);
        Context applicationContext = contextToHold.getApplicationContext();
        ti1.m(applicationContext);
        this.appContext = applicationContext;
    }
}
