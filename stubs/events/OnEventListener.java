/** Stand-in for Measurement's AppMeasurement.OnEventListener (only named as a type by TypedWrapper). */
package events;

public interface OnEventListener {
}
