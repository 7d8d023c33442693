/*
 * Keeps an in-memory list of Subscription objects and answers lookups by publishing device uuid
 * and publisher sid. Every method locks on the manager itself, so adding, searching, cancelling
 * and removing do not interleave. manage adds a subscription only if no equal one, meaning the
 * same id, sid and uuid, is already held. unmanageSubscriptions stops renewal and drops matching
 * entries without contacting the publisher, while cancelAll cancels each entry with its publisher
 * but keeps it in the list.
 */
package com.zalsalia.whisperlink.services.event;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionsManager {
    public static final String TAG = "SubscriptionManager";

    public List<Subscription> subscriptions;

    public SubscriptionsManager() {
        subscriptions = new ArrayList<Subscription>();
    }

    public void cancelAll() {
        synchronized (this) {
            Log.debug(TAG, "this=" + this);
            for (Subscription sub : subscriptions) {
                sub.cancel();
            }
        }
    }

    /**
     * A null property makes the three-argument lookup accept any subscription for that device and
     * publisher.
     */
    public Subscription getSubscription(Device publishingDevice, Description publisher) {
        synchronized (this) {
            Log.debug(TAG, "this=" + this);
            return getSubscription(publishingDevice, publisher, null);
        }
    }

    public Subscription getSubscription(Device publishingDevice, Description publisher,
            String property) {
        synchronized (this) {
            Log.debug(TAG, "this=" + this);
            Subscription subscription = null;
            // A null device or publisher, or a null uuid or sid in the loop below, never matches,
            // so the result is null.
            if (publishingDevice == null || publisher == null) {
                return subscription;
            }
            for (Subscription sub : subscriptions) {
                if (publishingDevice.getUuid() != null
                        && publisher.getSid() != null
                        && publishingDevice.getUuid().equals(sub.getPublishingDevice().getUuid())
                        && publisher.getSid().equals(sub.getPublisher().getSid())) {
                    // Returns the first match in insertion order; when a property name is given,
                    // an entry for the right publisher that lacks that property is skipped and the
                    // search goes on.
                    if (property == null || sub.hasProperty(property)) {
                        subscription = sub;
                        break;
                    }
                }
            }
            return subscription;
        }
    }

    public boolean isSubscribed(Device publishingDevice, Description publisher) {
        synchronized (this) {
            Log.debug(TAG, "this=" + this);
            if (publishingDevice != null) {
                Log.debug("WPEN.SubscriptionsManager", "Device uuid=" + publishingDevice.getUuid()
                        + ", Publiher=" + publisher.getSid());
                for (Subscription sub : subscriptions) {
                    Log.debug("WPEN.SubscriptionsManager",
                            "Subscription : Device uuid=" + sub.getPublishingDevice().getUuid()
                                    + ", sid=" + sub.getPublisher().getSid());
                    // Same device uuid and publisher sid test as getSubscription, with no property
                    // check.
                    if ((publishingDevice.getUuid() != null) && (publisher.getSid() != null) &&
                            publishingDevice.getUuid().equals(sub.getPublishingDevice().getUuid()) &&
                            publisher.getSid().equals(sub.getPublisher().getSid())) {
                        return true;
                    }
                }
            } else {
                Log.info("WPEN.SubscriptionsManager", "Null device - isSubscribed");
            }
            return false;
        }
    }

    public void manage(Subscription subscription) {
        synchronized (this) {
            Log.debug(TAG, "Managing subscription=" + subscription);
            // An id is required because equality and duplicate detection rely on it; a null
            // subscription or a null or empty id raises IllegalArgumentException.
            if (subscription == null || StringUtil.isEmpty(subscription.getId())) {
                throw new IllegalArgumentException(
                        "Malformed subscription : Subscription ID is not present :" + subscription);
            }
            // contains uses Subscription.equals, so a second object with the same id, sid and uuid
            // is ignored rather than added.
            if (!subscriptions.contains(subscription)) {
                subscriptions.add(subscription);
            }
        }
    }

    public void unmanageSubscriptions(Device publishingDevice, Description publisher) {
        synchronized (this) {
            Log.debug(TAG, "this=" + this);
            if (publishingDevice == null || publisher == null) {
                return;
            }
            // Matches are collected first and removed after the loop, because removing from the
            // list during the for-each iteration would throw ConcurrentModificationException.
            List<Subscription> subscriptionsToRemove = new ArrayList<Subscription>();
            for (Subscription subscription : subscriptions) {
                if (publishingDevice.getUuid() != null
                        && publishingDevice.getUuid().equals(
                                subscription.getPublishingDevice().getUuid())) {
                    if (publisher.getSid() != null
                            && publisher.getSid().equals(subscription.getPublisher().getSid())) {
                        // Only auto-renewal is stopped here; unlike Subscription.cancel, the
                        // publisher is not asked to cancel.
                        subscription.cancelAutoRenewal();
                        subscriptionsToRemove.add(subscription);
                    }
                }
            }
            Log.debug(TAG, "#subscriptions to remove" + subscriptionsToRemove.size());
            // removeAll also goes by equals, so any held entry equal to a collected one is removed
            // as well.
            subscriptions.removeAll(subscriptionsToRemove);
        }
    }
}
