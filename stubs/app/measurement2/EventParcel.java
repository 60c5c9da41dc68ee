/** Stand-in for Measurement's EventParcel (zzbf), only named as a type by MeasurementServiceInterface. */
package app.measurement2;

public class EventParcel {
}
