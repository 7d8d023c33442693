/*
 * Holds a failure count and a next-attempt time, from which the retry interval and the remaining
 * wait are computed.
 */
package app.retry.internal;

import android.os.SystemClock;

/**
 * Throttling state of a RetryContext: status 10 after a successful fetch, 20 after a failed one.
 */
public class BackoffState {
    public static final long BASE_INTERVAL_MILLIS = 60000;
    public static final long MAX_INTERVAL_MILLIS = 900000;
    public int failureCount;
    public long nextAttemptTime;
    public int status;

    /** The interval doubles with every failure, up to 15 minutes. */
    public long backoffInterval() {
        // Counts 0 to 3 give 60000, 120000, 240000 and 480000 ms; a count of 4 gives 960000, which
        // is capped to 900000.
        return Math.min(MAX_INTERVAL_MILLIS, BASE_INTERVAL_MILLIS << Math.min(failureCount, 10));
    }

    public long remainingThrottle() {
        // nextAttemptTime must be on the elapsedRealtime clock; a time already past gives 0.
        return Math.max(0, nextAttemptTime - SystemClock.elapsedRealtime());
    }
}
