/** Stand-in for Measurement's trigger URI registrar, used only by ActionRunnable. */
package app.measurement2;

public abstract class TriggerRegistrar {
    public Object instance;
    public boolean registering;
    public int attempt;

    public abstract void checkOnWorkerThread();

    public abstract void registerNext();
}
