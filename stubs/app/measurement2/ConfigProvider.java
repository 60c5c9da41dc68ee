/** Stand-in for Measurement's config provider (only named as a type by ActionRunnable). */
package app.measurement2;

public interface ConfigProvider {
}
