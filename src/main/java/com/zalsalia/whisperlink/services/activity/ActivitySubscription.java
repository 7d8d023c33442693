/*
 * Holds one Activity Registrar subscription reply together with the callback it was made for and a
 * renewer built from the reply's expiration time. autoRenew and cancelAutoRenewal start and stop
 * renewal through that renewer, and cancel also withdraws every subscription of the callback.
 */
package com.zalsalia.whisperlink.services.activity;

import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.activity.ActivityRegistrarSubscription;

/**
 * Class to represent a subscription involving Activity Registrar service
 * Not thread safe.
 */

public class ActivitySubscription {
    public ActivitySubscriptionRenewer subscriptionRenewer;
    public ActivityRegistrarSubscription reply;
    public DeviceCallback callback;

    public ActivitySubscription(ActivityRegistrarSubscription subscription, boolean autoRenew,
            DeviceCallback callback) {
        reply = subscription;
        // The subscription must be non-null because its expiration time is read here; passing
        // autoRenew as true makes the renewer call autoRenew from its own constructor.
        subscriptionRenewer = new com.zalsalia.whisperlink.services.activity.ActivitySubscriptionRenewer(null/*name*/,
                subscription.expirationTimeInMillis, callback, autoRenew);
        this.callback = callback;
    }

    public void autoRenew() {
        if (subscriptionRenewer == null) {
            // Building a renewer with true makes its constructor call autoRenew, so no separate
            // call is needed on this path.
            subscriptionRenewer = new com.zalsalia.whisperlink.services.activity.ActivitySubscriptionRenewer(null/*name*/,
                    reply.expirationTimeInMillis, callback, true);
        } else {
            subscriptionRenewer.autoRenew();
        }
    }

    public void cancel() {
        cancelAutoRenewal();
        ActivityRegistrarUtil.getInstance().cancelSubscriptions(callback);
    }

    public void cancelAutoRenewal() {
        if (subscriptionRenewer != null) {
            subscriptionRenewer.cancelAutoRenewal();
        }
    }

    public DeviceCallback getCallback() {
        return callback;
    }

}
