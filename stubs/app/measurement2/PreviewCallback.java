/** Stand-in for Measurement's result callback, only named as a type by MeasurementServiceInterface. */
package app.measurement2;

public interface PreviewCallback {
}
