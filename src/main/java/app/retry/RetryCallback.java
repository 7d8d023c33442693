/*
 * Reports how a RetryTask run ended: new config, unchanged config, fetch error, or throttle.
 */
package app.retry;

public interface RetryCallback {
    void onConfigurationModified(SyncResult config);

    void onConfigurationUnmodified(SyncResult config);

    void onFailure(Exception exception);

    void onThrottle(long throttleMillis);
}
