/** Stand-in for Kotlin's ResultKt (R8 name kept: n = createFailure), used only by ContinuationOutcomeReceiver. */
package g5;

public final class d_2 {
    public static Object n(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
