/** Stand-in for Measurement's bundle callback (zzgb-style), only named as a type by MeasurementServiceInterface. */
package app.measurement2;

public interface BundleCallback {
}
