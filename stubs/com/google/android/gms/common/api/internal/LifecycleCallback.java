/** Stand-in for Google Play services' LifecycleCallback: a callback kept by the activity's lifecycle fragment, told when the activity stops. */
package com.google.android.gms.common.api.internal;

public abstract class LifecycleCallback {
    public void onStop() {
    }
}
