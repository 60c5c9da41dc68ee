/** Stand-in for AndroidX webkit's BoundaryInterfaceReflectionUtil.castToSuppLibClass, used only by TypedWrapper. */
package reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class ReflectionUtil {
    public static Object castTo(Class type, InvocationHandler handler) {
        // A null handler throws here, while AndroidX returns null for it.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }
}
