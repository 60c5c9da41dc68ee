/** Stand-in for Measurement's request parcel, only named as a type by MeasurementServiceInterface. */
package app.measurement2;

public class PreviewRequest {
}
