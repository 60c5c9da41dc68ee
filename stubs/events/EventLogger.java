/** Stand-in for Crashlytics' AnalyticsEventLogger, implemented only by PercussionRouter's Firebase part. */
package events;

import android.os.Bundle;

public interface EventLogger {
    void logCrashlyticsEvent(Bundle bundle);
}
