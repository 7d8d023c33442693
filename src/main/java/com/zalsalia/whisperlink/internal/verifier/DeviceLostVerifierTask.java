/*
 * A delayed check on whether one device on one channel is lost. It becomes due
 * minConfirmationInterval × delayMultiplier milliseconds after it is built. All fields are final
 * and set once in the constructor, so the due time is fixed from then on. Tasks are ordered by
 * ripeTime, as the Delayed contract needs. getNextTask builds a follow-up with twice the
 * multiplier and returns null once the doubled multiplier would pass 4.
 */
package com.zalsalia.whisperlink.internal.verifier;

import com.zalsalia.whisperlink.util.StringUtil;

import app.text.TextHelper;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class DeviceLostVerifierTask implements Delayed {
    /**
     * Upper bound on delayMultiplier: starting from 1, the chain runs 1, 2, 4 and then stops.
     */
    public static final int MAX_MULTIPLIER = 4;

    public final long minConfirmationInterval;
    public final int delayMultiplier;
    public final String uuid;
    public final String channel;
    /**
     * Absolute due time in epoch milliseconds, taken from the wall clock at construction.
     */
    public final long ripeTime;

    public DeviceLostVerifierTask(long confirmInterval, String uuid, String channel) {
        this(confirmInterval, 1, uuid, channel);
    }

    public DeviceLostVerifierTask(long minConfirmationInterval, int delayMultiplier, String uuid, String channel) {
        if(minConfirmationInterval < 0L) {
            throw new IllegalArgumentException(TextHelper.concatLong("Invalid confirm interval, interval=",
                    minConfirmationInterval));
        }

        if(!this.isValidDelayMutiplier(delayMultiplier)) {
            throw new IllegalArgumentException(TextHelper.concatInt("Input multiply factor exceeds maximum allowed multiple factor, factor=",
                    delayMultiplier));
        }

        if(StringUtil.isEmpty(uuid)) {
            throw new IllegalArgumentException(TextHelper.concatStrings("Invalid input uuid, uuid=", uuid));
        }

        if(StringUtil.isEmpty(channel)) {
            throw new IllegalArgumentException(TextHelper.concatStrings("Invalid input channel, channel=", channel));
        }

        long nowInMillis = System.currentTimeMillis();
        // Example: an interval of 5000 and a multiplier of 2 make the task due 10000 ms after
        // construction.
        this.ripeTime = minConfirmationInterval * (long)delayMultiplier + nowInMillis;
        this.delayMultiplier = delayMultiplier;
        this.minConfirmationInterval = minConfirmationInterval;
        this.uuid = uuid;
        this.channel = channel;
    }

    @Override
    public int compareTo(Delayed anotherTask) {
        // Comparing against any other Delayed type throws, so these tasks cannot share an ordered
        // queue with other kinds.
        if(!(anotherTask instanceof DeviceLostVerifierTask)) {
            throw new UnsupportedOperationException();
        } else {
            DeviceLostVerifierTask regTask = (DeviceLostVerifierTask)anotherTask;
            return Long.valueOf(this.ripeTime).compareTo(Long.valueOf(regTask.getRipeTime()));
        }
    }

    public String getChannel() {
        return this.channel;
    }

    @Override
    public long getDelay(TimeUnit unit) {
        // This is negative once the task is ripe, which marks it as due.
        long timeLeftInMilliseconds = this.ripeTime - System.currentTimeMillis();
        return unit.convert(timeLeftInMilliseconds, TimeUnit.MILLISECONDS);
    }

    public int getDelayMultiplier() {
        return this.delayMultiplier;
    }

    public DeviceLostVerifierTask getNextTask() {
        // Example: 1 doubles to 2, then 4, then 8, which fails the check and gives null; a task
        // built with 3 goes straight to 6 and gets null.
        int nextMultiplier = this.delayMultiplier * 2;
        return !this.isValidDelayMutiplier(nextMultiplier)?null:new DeviceLostVerifierTask(this.minConfirmationInterval, nextMultiplier, this.uuid, this.channel);
    }

    public long getRipeTime() {
        return this.ripeTime;
    }

    public String getUuid() {
        return this.uuid;
    }

    /**
     * Passing null returns false, because equals is called on the stored non-empty uuid.
     */
    public boolean isSameDevice(String uuid) {
        return this.uuid.equals(uuid);
    }

    public boolean isSameTask(String uuid, String channel) {
        return this.uuid.equals(uuid) && this.channel.equals(channel);
    }

    private boolean isValidDelayMutiplier(int delayMultiplier) {
        return delayMultiplier <= 4;
    }
}
