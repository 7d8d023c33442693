/*
 * Collects request attributes in a sorted map and turns them into the JSON object that
 * RetryContext.createRequest() returns.
 */
package app.retry.model;

import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * The attributes a configuration request is made with.
 */
public class AttributeEditor {
    public final Map<String, String> attributes = new TreeMap<String, String>();

    public synchronized AttributeEditor put(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public synchronized JSONObject toJson() {
        return new JSONObject(attributes);
    }
}
