/** Stand-in for Firebase's ComponentMonitor tracing factory (R8-merged: kind + component + name), built only by InstrumentRouter's Firebase part: holds them. */
package tracing;

import registry.ComponentSpec;

public class ComponentFactoryWrapper {
    public final int kind;
    public final ComponentSpec component;
    public final String name;

    public ComponentFactoryWrapper(int kind, ComponentSpec component, String name) {
        this.kind = kind;
        this.component = component;
        this.name = name;
    }
}
