/** Stand-in for Kotlin's Continuation (R8 name kept: h = resumeWith), used only by ContinuationOutcomeReceiver. */
package v7;

public interface d_2 {
    void h(Object result);
}
