/** Stand-in for Measurement's session manager component (also TypedWrapper's MeasurementComponent), used only by TypedWrapper: its host is the scion object. */
package measurement;

public abstract class SessionHolder {
    public Object host;

    public abstract void ensureWorkerThread();

    public abstract void ensureInitialized();
}
