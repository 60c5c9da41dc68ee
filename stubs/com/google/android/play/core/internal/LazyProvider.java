/** Stand-in for Play Core's double-checked lazy provider (zzch): makes its object on the first get(). */
package com.google.android.play.core.internal;

import java.util.function.Supplier;

public final class LazyProvider {
    private final Supplier<Object> factory;
    private volatile Object instance;

    public LazyProvider(Supplier<Object> factory) {
        this.factory = factory;
    }

    public Object get() {
        Object value = instance;
        if (value == null) {
            synchronized (this) {
                value = instance;
                if (value == null) {
                    value = factory.get();
                    instance = value;
                }
            }
        }
        return value;
    }
}
