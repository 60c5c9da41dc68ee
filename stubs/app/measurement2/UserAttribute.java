/** Stand-in for Measurement's UserAttributeParcel (zzno), only named as a type by MeasurementServiceInterface. */
package app.measurement2;

public class UserAttribute {
}
