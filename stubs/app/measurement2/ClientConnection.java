/** Stand-in for Measurement's service connection (zzmv), used only by ActionRunnable: holds its client. */
package app.measurement2;

public class ClientConnection {
    public ServiceClient client;
}
