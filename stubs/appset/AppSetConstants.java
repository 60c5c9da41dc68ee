/** Stand-in for an unidentified Play services AppSet constant, used only by TypedWrapper. */
package appset;

public final class AppSetConstants {
    public static final int CODE = 0;
}
