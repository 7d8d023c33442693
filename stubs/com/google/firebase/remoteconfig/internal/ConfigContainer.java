// Small working replacement for Firebase Remote Config's ConfigContainer (Firebase is not served): a set of config values as a JSON object.
package com.google.firebase.remoteconfig.internal;

import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigContainer {
    private final JSONObject configs;

    private ConfigContainer(JSONObject configs) {
        this.configs = configs;
    }

    public JSONObject getConfigs() {
        return configs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private JSONObject configs = new JSONObject();

        public Builder replaceConfigsWith(Map<String, String> values) {
            configs = values == null ? new JSONObject() : new JSONObject(values);
            return this;
        }

        public ConfigContainer build() throws JSONException {
            return new ConfigContainer(configs);
        }
    }
}
