/** Stand-in for Measurement's flag reader interface (zzgm-style: read one flag value), implemented only by the routers' Firebase parts. */
package app.measurement2;

public interface ConfigSource {
    Object readValue();
}
