/*
 * Immutable pair of JSON text and the time it was confirmed; RetryContext uses Date(0) here for an
 * initial configuration that was never fetched.
 */
package app.retry.model;

import app.retry.SyncResult;

import java.util.Date;

/**
 * A configuration value (JSON text) and the time it was last confirmed.
 */
public class TimestampedValue implements SyncResult {
    public final String value;
    public final Date timestamp;

    public TimestampedValue(String value, Date timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
