/*
 * Contract for turning a key, a JSON request and the held tag into a CacheEntry; it may throw.
 */
package app.retry.internal.fetch;

import org.json.JSONObject;

import app.retry.internal.cache.CacheEntry;

/**
 * Fetches the configuration of a key; tag is the version already held, or null.
 */
public interface ConfigFetcher {

    CacheEntry fetch(String key, JSONObject request, String tag) throws Exception;
}
