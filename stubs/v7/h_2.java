/** Stand-in for Kotlin's CoroutineContext (R8 name kept). */
package v7;

import kotlin.coroutines.CoroutineContext;

public interface h_2 extends CoroutineContext {
}
