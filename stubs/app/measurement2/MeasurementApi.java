/** Stand-in for Measurement's AppMeasurement SDK-backed API interface (zzlf), implemented only by MeasurementBridge. */
package app.measurement2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    int getIntValue(String key);

    long getLongValue();

    String getCachedString();

    void postFlaggedBundle(String key, Bundle bundle, String value);

    void applyBundle(Bundle bundle);

    void postBundle(String key, Bundle bundle, String value);

    List getList(String key, String value);

    Map getMap(String key, String value, boolean flag);

    void beginKeyTask(String key);

    void endKeyTask(String key);

    String getTertiaryString();

    String getSecondaryString();

    String getPrimaryString();
}
