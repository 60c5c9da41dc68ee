/** Stand-in for Measurement's trigger URI parcel, used only by ActionRunnable: holds the URI. */
package app.measurement2;

public class TriggerUri {
    public String uri;
}
