/*
 * Ties one configuration key to a preferences-backed cache, an attribute map for requests and a
 * fetcher built in the constructor. create() returns a Builder, and build() makes the context.
 * getConfig() reads the cache and falls back to the initial configuration. The fetcher compares a
 * hash-derived tag with the caller's tag to flag a change.
 */
package app.retry;

import android.content.Context;

import org.json.JSONObject;

import app.retry.internal.BackoffState;
import app.retry.internal.cache.CacheEntry;
import app.retry.internal.cache.ConfigCache;
import app.retry.internal.fetch.ConfigFetcher;
import app.retry.model.AttributeEditor;
import app.retry.model.TimestampedValue;

import java.util.Date;

/**
 * State of one remotely configured key: its cached configuration, request attributes, fetcher and
 * backoff. No configuration service is known here, so the fetcher answers with the initial
 * configuration: modified the first time, unmodified afterwards.
 */
public class RetryContext {
    public final BackoffState backoff = new BackoffState();
    public final ConfigCache cache;
    public final AttributeEditor editor = new AttributeEditor();
    /**
     * The same map object as editor.attributes, not a copy, so puts made through getEditor() show
     * up here; it relies on editor being initialized on the line above.
     */
    public final Object params = editor.attributes;
    public final String key;
    public final Object fetcher;
    public final JSONObject initialConfig;
    public int lastParamsHash;

    public static class Builder {
        public final Context context;
        public final String key;
        public JSONObject initialConfig = new JSONObject();

        public Builder(Context context, String key) {
            this.context = context;
            this.key = key;
        }

        public RetryContext build() {
            return new RetryContext(this);
        }
    }

    public static Builder create(Context context, String key) {
        // Prefers the application context so the Builder and the cache do not keep an Activity
        // alive; the given context is used only when that is null.
        return new Builder(context.getApplicationContext() != null ? context.getApplicationContext() : context, key);
    }

    private RetryContext(Builder builder) {
        this.key = builder.key;
        this.cache = new ConfigCache(builder.context, builder.key);
        this.initialConfig = builder.initialConfig;
        this.fetcher = new ConfigFetcher() {
            public CacheEntry fetch(String key, JSONObject request, String tag) {
                String value = initialConfig.toString();
                // The tag is the hex of the config string's hashCode: a hash of 255 gives "ff" and
                // -1 gives "ffffffff". A null tag from the caller never equals it, so that case
                // always counts as modified.
                String newTag = Integer.toHexString(value.hashCode());
                return new CacheEntry(new TimestampedValue(value, new Date()), null, request.toString(), newTag, !newTag.equals(tag));
            }
        };
    }

    public SyncResult getConfig() {
        CacheEntry cached = cache.load(key);
        // With nothing cached, the initial configuration comes back stamped Date(0), the epoch,
        // rather than the current time.
        return cached != null ? cached.config : new TimestampedValue(initialConfig.toString(), new Date(0));
    }

    public AttributeEditor getEditor() {
        return editor;
    }

    public JSONObject createRequest() {
        return editor.toJson();
    }
}
