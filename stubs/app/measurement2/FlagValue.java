/** Stand-in for Measurement's flag (zzfw), used only by ActionRunnable: get(override) gives the override, else its value. */
package app.measurement2;

public class FlagValue {
    public Object value;

    public Object get(Object override) {
        return override != null ? override : value;
    }
}
