/** Stand-in for a Kotlin Function1 implementation (only named as a type by TransformedSequence). */
package app.core;

import kotlin.jvm.functions.Function1;

public interface Transformer extends Function1 {
}
