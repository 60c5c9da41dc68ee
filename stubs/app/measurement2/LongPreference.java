/** Stand-in for Measurement's stored long preference, used only by ActionRunnable: get() reads, set(value) writes. */
package app.measurement2;

public class LongPreference {
    public long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
