/*
 * Immutable record passed between the fetcher, the cache and callers; modified says whether the
 * fetched tag differed from the one held, and the cache always loads it back as false.
 */
package app.retry.internal.cache;

import app.retry.SyncResult;

/**
 * A fetched configuration with its metadata, request payload and version tag.
 */
public class CacheEntry {
    public final SyncResult config;
    public final String metadata;
    public final String payload;
    public final String tag;
    public final boolean modified;

    public CacheEntry(SyncResult config, String metadata, String payload, String tag, boolean modified) {
        this.config = config;
        this.metadata = metadata;
        this.payload = payload;
        this.tag = tag;
        this.modified = modified;
    }
}
