/** Stand-in for Play services' ConnectionResult (its error code), used only by ActionRunnable. */
package connection;

public class ConnectionStatus {
    public int errorCode;
}
