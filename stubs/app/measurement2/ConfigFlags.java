/** Stand-in for Measurement's phenotype flag set accessor, read only by the routers' readValue. */
package app.measurement2;

public final class ConfigFlags {
    public static final ConfigFlags all = new ConfigFlags();
}
