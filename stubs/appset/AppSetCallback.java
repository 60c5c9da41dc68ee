/** Stand-in for Play services AppSet's IAppSetIdCallback binder, used only by TypedWrapper: holds the completion it reports to. */
package appset;

import android.os.Binder;

import tasks.CompletionSource;

public class AppSetCallback extends Binder {
    public final CompletionSource completion;

    public AppSetCallback(CompletionSource completion) {
        this.completion = completion;
    }
}
