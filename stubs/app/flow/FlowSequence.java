/** Stand-in for a Kotlin Sequence implementation (only named as a type by TransformedSequence). */
package app.flow;

import app.collections.Sequence;

public interface FlowSequence extends Sequence {
}
