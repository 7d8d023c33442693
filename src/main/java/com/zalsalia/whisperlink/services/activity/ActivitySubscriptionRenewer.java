/*
 * Keeps an Activity Registrar subscription alive by giving the base SubscriptionRenewer a timer
 * task that renews all subscriptions of one callback through ActivityRegistrarUtil. Each run
 * retries the renewal call at once a few times, then either stores the new expiration and
 * reschedules through autoRenew, reschedules after a tolerated failure, or gives up after repeated
 * failed cycles.
 */
package com.zalsalia.whisperlink.services.activity;

import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.activity.ActivityRegistrarSubscription;
import com.zalsalia.whisperlink.services.event.SubscriptionRenewer;
import com.zalsalia.whisperlink.util.Log;

import java.util.TimerTask;

/**
 * Purpose: Sets up an AutoRenewal cycle to continuously renew a subscription against Activity Registrar
 * service
 */

public class ActivitySubscriptionRenewer extends SubscriptionRenewer {
    public static final String TAG = "Activity.SubscriptionRenewer";

    public static final int MAX_IMMEDIATE_RETRIES = 3;

    public static final int MAX_RENEWAL_CYCLE_FAILURES = 3;

    public DeviceCallback callback;

    public ActivitySubscriptionRenewer(String name, long expiredTimeMillis, DeviceCallback callback, boolean setAutoRenew) {
        super(name, expiredTimeMillis, setAutoRenew);
        // The callback is stored before autoRenew is called so it is already set if renewal begins
        // from this constructor.
        this.callback = callback;

        if (setAutoRenew)
            autoRenew();
    }

    @Override
    public TimerTask getAutoRenewalTask() {
        return new TimerTask() {
            // Counts the runs of this task object in which every immediate retry returned null.
            public int numRenewalRetries = 0;
            @Override
            public void run() {
                ActivityRegistrarSubscription subscription = null;

                // retry immediately up to MAX_IMMEDIATE_RETRIES times
                for (int i=0; subscription==null && i < MAX_IMMEDIATE_RETRIES; i++) {
                    subscription = ActivityRegistrarUtil.getInstance().renewSubscriptions(callback);
                }

                if (subscription == null) {
                    // Example with both limits at 3: the first and second failed cycles of this
                    // task log a warning and reschedule, the third logs an error and schedules
                    // nothing more, so at most nine renewal calls are made before renewal stops.
                    if (++numRenewalRetries < MAX_RENEWAL_CYCLE_FAILURES) {
                        Log.warning(TAG, "Could not get a subscription reply back from Activity Registrar."
                            +" #Retries completed :" + numRenewalRetries);
                        autoRenew();
                    } else {
                        Log.error(TAG, "Exceeded maximum number of renewal retries. Stopping auto renewal.");
                    }
                } else {
                    long expirationTimeMillis = subscription.expirationTimeInMillis;
                    // A reply with a zero or negative expiration keeps the previous expiration
                    // time for the next schedule.
                    if (expirationTimeMillis > 0) {
                        ActivitySubscriptionRenewer.this.expirationTimeInMillis = expirationTimeMillis;
                    }

                    autoRenew();
                }
            }
        };
    }

    public DeviceCallback getCallback() {
        return callback;
    }

}
