/** Stand-in for Firebase's ComponentRegistrarProcessor (processRegistrar), implemented only by InstrumentRouter's Firebase part. */
package registry;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentProvider {
    List<?> wrapComponents(ComponentRegistrar registrar);
}
