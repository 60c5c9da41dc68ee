/*
 * Bridges an Android OutcomeReceiver callback to a Kotlin coroutine continuation. Whichever of
 * onError or onResult runs first resumes it, with a failure result or the raw value. The inherited
 * boolean flips from false to true once.
 */
package app.continuation;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final Continuation continuation;

    public ContinuationOutcomeReceiver(CancellableContinuationImpl continuation) {
        super(false);
        this.continuation = continuation;
    }

    public final void onError(Throwable th) {
        util.NullChecks.checkNotNullParameter("error", th);
        // compareAndSet makes resumption one-shot, because a continuation may be resumed only
        // once; any later callback is ignored.
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(ResultKt.createFailure(th));
        }
    }

    public final void onResult(Object obj) {
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(obj);
        }
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ')';
    }
}
