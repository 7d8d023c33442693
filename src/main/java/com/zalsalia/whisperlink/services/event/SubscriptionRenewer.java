package com.zalsalia.whisperlink.services.event;

import com.zalsalia.whisperlink.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds a subscription id and an expiration time, and schedules a single timer task shortly before
 * expiry.
 */
public class SubscriptionRenewer {
    public static final String TAG = "SubscriptionRenewer";

    public Timer autoRenewalTimer;

    public long expirationTimeInMillis;

    public String subscriptionId;

    /**
     * Renewal is scheduled this many milliseconds ahead of expiration.
     */
    public static final long RENEWAL_THRESHOLD_TIME_IN_MILLIS = 1000;

    /**
     * Constructor for creating auto-manager (used by Subscription objects when
     * nobody explicitly sets the renewal manager).
     *
     * @param subscriptionId
     *            id of the subscription to renew
     * @param expirationTimeInMillis
     *            time until the subscription expires
     * @param autoRenew
     *            not used by this class
     */
    public SubscriptionRenewer(String subscriptionId, long expirationTimeInMillis,
            boolean autoRenew) {
        this.subscriptionId = subscriptionId;
        this.expirationTimeInMillis = expirationTimeInMillis;
    }

    public void autoRenew() {
        synchronized (this) {
            Log.info(TAG, "Starting auto renewal for :" + subscriptionId);
            // Clean-up timer if it already exists
            cancelAutoRenewal();
            // Automatically renew the subscription
            TimerTask autoRenewalTask = getAutoRenewalTask();
            // A null task or a non-positive expiration means nothing is scheduled; since
            // cancelAutoRenewal() has already run, any earlier timer stays stopped.
            if (autoRenewalTask != null && expirationTimeInMillis > 0) {
                autoRenewalTimer = new Timer();
                // Fires 1000 ms before expiry when possible. For example, an expiration of 5000
                // gives a delay of 4000, while 800 gives a delay of 800.
                long delay = expirationTimeInMillis > RENEWAL_THRESHOLD_TIME_IN_MILLIS
                        ? (expirationTimeInMillis - RENEWAL_THRESHOLD_TIME_IN_MILLIS)
                        : expirationTimeInMillis;
                autoRenewalTimer.schedule(autoRenewalTask, delay);
            } else {
                Log.warning(TAG,
                        "Either Auto Renewal Task not set [" + autoRenewalTask + "] or expiration time is not valid "
                                + expirationTimeInMillis + ". Cannot auto-renew");
            }
        }
    }

    public void cancelAutoRenewal() {
        synchronized (this) {
            if (autoRenewalTimer != null) {
                autoRenewalTimer.cancel();
                autoRenewalTimer = null;
            }
        }
    }

    /**
     * The base class returns null here, so autoRenew() on this class alone schedules nothing.
     */
    public TimerTask getAutoRenewalTask() {
        return null;
    }
}
