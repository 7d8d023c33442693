/*
 * Runs one throttled configuration fetch and reports the outcome through a RetryCallback. run()
 * reads the shared BackoffState and skips the fetch while throttled, unless the last fetch
 * succeeded and the params have changed since. Otherwise it loads the cached entry and passes its
 * tag to the fetcher. A failure raises the failure count and schedules a random retry; a success
 * resets the backoff for 900000 ms and saves either the new entry or a fresh copy of the cached
 * one.
 */
package app.retry;

import android.os.SystemClock;

import app.retry.internal.BackoffState;
import app.retry.model.TimestampedValue;
import app.retry.internal.cache.CacheEntry;
import app.retry.internal.fetch.ConfigFetcher;

import java.util.Date;

public class RetryTask implements Runnable {
    public final RetryCallback callback;
    public final RetryContext state;

    public RetryTask(RetryContext state, RetryCallback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        RetryContext state = this.state;
        RetryCallback callback = this.callback;
        // Fetch when not throttled, or when the params changed since the last successful fetch.
        if (state.backoff.remainingThrottle() != 0) {
            if (!(state.backoff.status == 10 && state.lastParamsHash != state.params.hashCode())) {
                callback.onThrottle(state.backoff.remainingThrottle());
                return;
            }
        }
        CacheEntry cached = state.cache.load(state.key);
        CacheEntry result;
        try {
            ConfigFetcher fetcher = (ConfigFetcher) state.fetcher;
            result = fetcher.fetch(state.key, state.createRequest(), cached != null ? cached.tag : null);
        } catch (Exception e) {
            BackoffState backoff = state.backoff;
            // The failure count grows only while backoffInterval() is below 900000 ms. The next
            // attempt is a uniform random point within that interval: an interval of 60000 gives a
            // delay between 0 and 60000 ms.
            if (backoff.backoffInterval() < 900000) {
                backoff.failureCount++;
            }
            backoff.nextAttemptTime = SystemClock.elapsedRealtime() + ((long) (Math.random() * ((double) backoff.backoffInterval())));
            // 20: last fetch failed
            backoff.status = 20;
            callback.onFailure(e);
            return;
        }
        state.lastParamsHash = state.params.hashCode();
        BackoffState backoff = state.backoff;
        backoff.failureCount = 0;
        backoff.nextAttemptTime = SystemClock.elapsedRealtime() + 900000;
        // 10: last fetch succeeded
        backoff.status = 10;
        if (result.modified) {
            state.cache.save(result);
            callback.onConfigurationModified(result.config);
        } else {
            // Rebuilds the entry from the cached value stamped with the current Date, keeping the
            // cached metadata, payload and tag, and marks it unmodified before saving.
            CacheEntry unmodified = new CacheEntry(new TimestampedValue(((TimestampedValue) cached.config).value, new Date()),
                    cached.metadata, cached.payload, cached.tag, false);
            state.cache.save(unmodified);
            callback.onConfigurationUnmodified(unmodified.config);
        }
    }
}
