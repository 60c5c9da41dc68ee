/** Stand-in for Kotlin's CoroutineContext.plus (R8 name kept): `y(a, b)` is a + b. */
package k3;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import v7.h_2;

public final class b_2 {
    public static h_2 y(CoroutineContext a, CoroutineContext b) {
        return new Sum(a.plus(b));
    }

    private static final class Sum implements h_2 {
        private final CoroutineContext context;

        Sum(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public <E extends Element> E get(Key<E> key) {
            return context.get(key);
        }

        @Override
        public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return context.fold(initial, operation);
        }

        @Override
        public CoroutineContext plus(CoroutineContext other) {
            return context.plus(other);
        }

        @Override
        public CoroutineContext minusKey(Key<?> key) {
            return context.minusKey(key);
        }
    }
}
