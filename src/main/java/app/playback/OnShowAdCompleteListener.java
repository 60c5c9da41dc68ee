/*
 * onShowAdComplete is an empty hook, and calling it any number of times has no effect.
 */
package app.playback;

/**
 * Told when an app-open ad is over (dismissed or failed to show). SampleApplication has nothing
 * more to do then.
 */
public final class OnShowAdCompleteListener {
    public final void onShowAdComplete() {
    }
}
