/** Stand-in for Measurement's ConditionalUserPropertyParcel (zzae), only named as a type by MeasurementServiceInterface. */
package app.measurement2;

public class EventData {
}
