/** Stand-in for Measurement's trigger URI registration callback (a Guava FutureCallback; r() is R8's name), used only by ActionRunnable. */
package app.measurement2;

public abstract class TriggerUriCallback {
    public Object registrar;
    public Object triggerUri;

    public abstract void onFailure(Throwable error);

    public abstract void r();
}
