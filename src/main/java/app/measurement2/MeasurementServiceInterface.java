/*
 * Declares the binder calls (through Android's IInterface) that a client makes to the measurement
 * service, most of them identifying the calling app by an AppInfo. Some calls read stored data
 * back as lists, instance state, an id or raw bytes; others send events, user properties, consent,
 * resets and session changes, and results that are not returned come back through the callback
 * arguments.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface MeasurementServiceInterface extends IInterface {
    List getConditionalUserProperties(String packageName, String origin, String prefix);

    List getFilteredUserProperties(String origin, String prefix, boolean includeInternal, AppInfo appInfo);

    List getUserProperties(String packageName, String origin, String prefix, boolean includeInternal);

    InstanceState getAppInstanceState(AppInfo appInfo);

    String getAppInstanceId(AppInfo appInfo);

    List queryUserProperties(String origin, String prefix, AppInfo appInfo);

    void endAppSession(AppInfo appInfo);

    void sendConsentBundle(Bundle bundle, AppInfo appInfo);

    void insertUserProperty(UserAttribute attribute, AppInfo appInfo);

    void sendEvent(EventData event, AppInfo appInfo);

    void clearStoredData(AppInfo appInfo);

    void registerListener(AppInfo appInfo, MeasurementCallback listener);

    void fetchEventParams(AppInfo appInfo, Bundle bundle, BundleCallback callback);

    /**
     * Identifies the app by a plain string id and takes an explicit timestamp, instead of an
     * AppInfo.
     */
    void recordClearedEvent(long timestamp, String name, String value, String appId);

    void refreshSession(AppInfo appInfo);

    void resetAnalyticsData(AppInfo appInfo);

    void requestPreviewData(AppInfo appInfo, PreviewRequest request, PreviewCallback callback);

    /**
     * Returns raw bytes for an event, with the app named by a string id rather than an AppInfo.
     */
    byte[] fetchRawBytes(EventParcel event, String appId);

    void logEvent(EventParcel event, AppInfo appInfo);

    void uploadPendingData(AppInfo appInfo);

    void setUploadEnabled(AppInfo appInfo);

    void beginAppSession(AppInfo appInfo);
}
