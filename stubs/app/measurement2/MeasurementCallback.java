/** Stand-in for Measurement's callback interface (an IInterface), only named as a type by MeasurementServiceInterface. */
package app.measurement2;

public interface MeasurementCallback {
}
