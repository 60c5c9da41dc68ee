/** Stand-in for Measurement's AppMetadata parcel (zzo), only named as a type by MeasurementServiceInterface. */
package app.measurement2;

public class AppInfo {
}
