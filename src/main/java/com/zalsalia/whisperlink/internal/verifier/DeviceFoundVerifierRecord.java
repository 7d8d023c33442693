package com.zalsalia.whisperlink.internal.verifier;

import app.text.TextHelper;

/**
 * DeviceFoundVerifierRecord class contains verification information for previously verified successfully Device-channel pair.
 * Information includes the last successful verification time and decides if the last successful verification is still inserted in
 * the provided minimum interval.
 */
public class DeviceFoundVerifierRecord {
    public final long minExecutionInterval;
    public long lastExecutionTime;

    public DeviceFoundVerifierRecord(long minExecutionInterval) {
        if (minExecutionInterval < 0) {
            throw new IllegalArgumentException(TextHelper.concatLong(
                    "Invalid timestamp=", minExecutionInterval));
        }
        this.minExecutionInterval = minExecutionInterval;
        // A new record counts as verified now, so needRecheck is false until the interval passes.
        this.lastExecutionTime = System.currentTimeMillis();
    }

    /** @return boolean True if `minExecutionInterval` has passed since last successful device verification over the given channel */
    public boolean needRecheck() {
        synchronized (this) {
            long now = System.currentTimeMillis();
            // A negative age means the clock went backwards; the time is reset to now and a
            // recheck is forced.
            boolean systemTimeChanged = (now - lastExecutionTime) < 0;
            if (systemTimeChanged) {
                lastExecutionTime = now;
            }

            // Strictly greater than: with a 30000 ms interval, a record aged exactly 30000 ms is
            // still considered fresh.
            return systemTimeChanged || now - lastExecutionTime > minExecutionInterval;
        }
    }

    public void setLastExecutionTime(long executionTime) {
        synchronized (this) {
            lastExecutionTime = executionTime;
        }
    }

}
