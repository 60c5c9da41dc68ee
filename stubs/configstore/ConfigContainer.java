/** Stand-in for Firebase Remote Config's ConfigContainer: one set of config values with the time they were fetched, readable from and writable to JSON. */
package configstore;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigContainer {
    public static final Date DEFAULT_FETCH_TIME = new Date(0L);
    public final JSONObject configs;
    public final Date fetchTime;
    private final JSONArray abtExperiments;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments) throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
    }

    String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("configs_key", configs);
        json.put("fetch_time_key", fetchTime.getTime());
        json.put("abt_experiments_key", abtExperiments);
        return json.toString();
    }

    static ConfigContainer fromJson(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        return new ConfigContainer(json.getJSONObject("configs_key"), new Date(json.getLong("fetch_time_key")), json.getJSONArray("abt_experiments_key"));
    }
}
