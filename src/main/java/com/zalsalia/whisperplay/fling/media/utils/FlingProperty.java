/*
 * Holds string properties in a single static map that is shared across the process, which callers
 * set, read and clear by key.
 */
package com.zalsalia.whisperplay.fling.media.utils;

import java.util.HashMap;
import java.util.Map;

public class FlingProperty {

    public static Map<String, String> mPropertyMap = new HashMap<String, String>();

    public static String getProperty(String key) {
        // Returns null for a key that was never set or that resetProperty has cleared.
        return mPropertyMap.get(key);
    }

    public static void resetProperty() {
        mPropertyMap.clear();
    }

    public static void setProperty(String key, String value) {
        // Setting a key that already exists replaces its earlier value.
        mPropertyMap.put(key, value);
    }
}
