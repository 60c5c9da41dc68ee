/** Stand-in for kotlinx.coroutines' CancellableContinuationImpl (R8 name kept), only named as a type by ContinuationOutcomeReceiver. */
package l8;

public abstract class h_2 implements v7.d_2 {
}
