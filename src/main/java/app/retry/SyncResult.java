package app.retry;

/**
 * A configuration as a sync delivered it to a RetryCallback.
 */
public interface SyncResult {
}
