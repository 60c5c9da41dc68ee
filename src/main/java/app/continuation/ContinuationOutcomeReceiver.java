package app.continuation;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers at most one outcome to the continuation, using the inherited AtomicBoolean as the
 * delivered flag.
 */
public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final v7.d_2 continuation;

    public ContinuationOutcomeReceiver(l8.h_2 resumeCallback) {
        super(false);
        this.continuation = resumeCallback;
    }

    public final void onError(Throwable th) {
        util.NullChecks.checkNotNullParameter("error", th);
        // Only the first of onError or onResult reaches the continuation, and any later outcome of
        // either kind is dropped.
        if (compareAndSet(false, true)) {
            this.continuation.h(g5.d_2.n(th));
        }
    }

    public final void onResult(Object obj) {
        if (compareAndSet(false, true)) {
            this.continuation.h(obj);
        }
    }

    @Override
    public final String toString() {
        // Shows true once an outcome has been delivered.
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ')';
    }
}
