package ads;

/**
 * Told when an app-open ad is over (dismissed or failed to show). SampleApplication has nothing
 * more to do then.
 */
public final class AdLoadListener {
    public final void onShowAdComplete() {
    }
}
