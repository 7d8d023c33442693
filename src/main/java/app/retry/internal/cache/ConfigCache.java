/*
 * Stores each key's entry under five preference names, each the key plus a suffix, in the one
 * private file "app.retry.cache", so many keys can share the file without clashing.
 */
package app.retry.internal.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.retry.model.TimestampedValue;

import java.util.Date;

/**
 * Keeps the last configuration of one key in the application's shared preferences.
 */
public class ConfigCache {
    public final SharedPreferences prefs;
    public final String key;

    public ConfigCache(Context context, String key) {
        this.prefs = context.getSharedPreferences("app.retry.cache", Context.MODE_PRIVATE);
        this.key = key;
    }

    public CacheEntry load(String key) {
        String value = prefs.getString(key + ".value", null);
        if (value == null) {
            return null;
        }
        // A missing time reads back as Date(0), and modified is always false because a stored
        // entry is not a new fetch.
        return new CacheEntry(new TimestampedValue(value, new Date(prefs.getLong(key + ".time", 0))),
                prefs.getString(key + ".metadata", null), prefs.getString(key + ".payload", null),
                prefs.getString(key + ".tag", null), false);
    }

    public void save(CacheEntry entry) {
        // The cast throws ClassCastException unless the config is a TimestampedValue; apply()
        // updates memory at once and writes to disk later.
        TimestampedValue config = (TimestampedValue) entry.config;
        prefs.edit().putString(key + ".value", config.value).putLong(key + ".time", config.timestamp.getTime())
                .putString(key + ".metadata", entry.metadata).putString(key + ".payload", entry.payload)
                .putString(key + ".tag", entry.tag).apply();
    }
}
