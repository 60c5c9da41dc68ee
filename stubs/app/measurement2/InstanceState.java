/** Stand-in for Measurement's app instance state parcel (zzaj), only named as a type by MeasurementServiceInterface. */
package app.measurement2;

public class InstanceState {
}
