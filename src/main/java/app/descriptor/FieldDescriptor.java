/*
 * Pairs a name with a property map. Equality and hashing cover both parts, so descriptors with
 * equal names and equal maps match as map keys. empty gives the form with no properties, and
 * create starts a DescriptorBuilder.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor empty(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public static DescriptorBuilder create(String name) {
        return new DescriptorBuilder(name, 15);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;
        FieldDescriptor other = (FieldDescriptor) o;
        return name.equals(other.name) && properties.equals(other.properties);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as name times 31 plus properties, consistent with equals using
        // both.
        return properties.hashCode() + name.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Prints only the map's values, not its keys.
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
