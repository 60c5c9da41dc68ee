/** Stand-in for Google Play services' LifecycleCallback: a callback kept by the activity's lifecycle fragment, told when the activity stops. */
package lifecycle;

public abstract class LifecycleCallback {
    public void onStop() {
    }
}
