/** Stand-in for an unidentified library flag constant (Flags.MAIN), used only by TypedWrapper. */
package support;

public final class Flags {
    public static final Flags MAIN = new Flags();
}
