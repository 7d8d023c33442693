/*
 * Holds the outcome of one WPEN subscription: the publisher's SubscriptionReply, the publishing
 * device, the publisher description, an index of the granted properties and a renewer for keeping
 * it alive. When a device is known, the constructor sets up a renewer but leaves it idle;
 * autoRenew switches renewal on later, and cancelAutoRenewal or cancel switch it off. cancel also
 * asks the publisher to drop the subscription through PropertySubscriberUtil. Equality and hashing
 * use only the subscription id, the publisher sid and the device uuid, which lets
 * SubscriptionsManager skip duplicates.
 */
package com.zalsalia.whisperlink.services.event;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.event.Property;
import com.zalsalia.whisperlink.service.event.ResultCode;
import com.zalsalia.whisperlink.service.event.SubscriptionReply;
import com.zalsalia.whisperlink.service.event.SubscriptionResult;
import com.zalsalia.whisperlink.service.event.SubscriptionResultReason;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Subscription {
    /**
     * Null only when the constructor got neither a renewer nor a device; autoRenew then creates
     * one.
     */
    public WPENSubscriptionRenewer subscriptionRenewer;

    public SubscriptionReply reply;

    public Device publishingDevice;

    public Description publisher;

    /**
     * Keyed by each granted property's key; a later property with the same key replaces an earlier
     * one, and the map stays empty when the reply lists no properties.
     */
    public Map<String, Property> propertyMap;

    public Subscription(SubscriptionReply reply, WPENSubscriptionRenewer renewer, Device publishingDevice,
            Description publisher) {
        this.reply = reply;
        // A null reply is rejected because every getter below reads from it.
        if (reply == null) {
            throw new IllegalArgumentException(
                    "Subscription object could not be created. Subscription Reply cannot be null.");
        }
        // Setup automatic subscription management if needed
        if (renewer == null) {
            // Setup subscription, but set it for auto-renewing only later
            // using explicit API
            if (publishingDevice != null) {
                // The renewer is built with autoRenew false, so renewal waits for an explicit
                // autoRenew call; without a device no renewer is made here.
                renewer = new WPENSubscriptionRenewer(reply.getSubscriptionId(),
                        reply.getExpirationTimeInMillis(), publishingDevice, false);
            }
            subscriptionRenewer = renewer;
        } else {
            subscriptionRenewer = renewer;
        }
        this.publishingDevice = publishingDevice;
        this.publisher = publisher;
        propertyMap = new HashMap<String, Property>();
        if (reply.getSubscribedProperties() != null && (reply.getSubscribedProperties().size() > 0)) {
            for (Property property : reply.getSubscribedProperties()) {
                propertyMap.put(property.key, property);
            }
        }
    }

    /**
     * Reuses the existing renewer when there is one; otherwise, which happens only when no device
     * was known at construction, it builds one from the reply with autoRenew true.
     */
    public void autoRenew() {
        if (subscriptionRenewer == null) {
            subscriptionRenewer =
                    new WPENSubscriptionRenewer(reply.getSubscriptionId(),
                            reply.getExpirationTimeInMillis(), publishingDevice, true);
        } else {
            subscriptionRenewer.autoRenew();
        }
    }

    public void cancelAutoRenewal() {
        if (subscriptionRenewer != null) {
            subscriptionRenewer.cancelAutoRenewal();
        }
    }

    /**
     * Renewal is stopped before the remote cancel so a timer cannot renew a subscription that is
     * being dropped; the result is UNSUCCESSFUL when the publisher cannot be reached.
     */
    public ResultCode cancel() {
        cancelAutoRenewal();
        return PropertySubscriberUtil.cancelSubscription(publishingDevice, reply.getSubscriptionId());
    }

    public long getExpirationTimeInMillis() {
        return reply.getExpirationTimeInMillis();
    }

    public String getId() {
        return reply.getSubscriptionId();
    }

    public Map<String, Property> getProperties() {
        return propertyMap;
    }

    public Property getProperty(String propertyName) {
        return propertyMap.get(propertyName);
    }

    public Description getPublisher() {
        return publisher;
    }

    public Device getPublishingDevice() {
        return publishingDevice;
    }

    public SubscriptionResult getSubscriptionResult() {
        return reply.getResult();
    }

    public SubscriptionResultReason getSubscriptionResultReason() {
        return reply.getReason();
    }

    public boolean hasProperty(String propertyName) {
        return propertyMap.containsKey(propertyName);
    }

    @Override
    public boolean equals(Object thatSubscription) {
        // Two subscriptions with the same id, publisher sid and device uuid are equal even when
        // their replies, renewers or property maps differ.
        if (thatSubscription instanceof Subscription) {
            Subscription thatSub = (Subscription) thatSubscription;
            // A null id, publisher or device is treated the same way as in hashCode.
            if (Objects.equals(thatSub.getId(), getId())
                    && Objects.equals(thatSub.getPublisher() == null ? null : thatSub.getPublisher().getSid(),
                            getPublisher() == null ? null : getPublisher().getSid())
                    && Objects.equals(thatSub.getPublishingDevice() == null ? null
                                    : thatSub.getPublishingDevice().getUuid(),
                            getPublishingDevice() == null ? null : getPublishingDevice().getUuid())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        final String subId = getId();
        final String pub =
                (getPublisher() == null) ? null : getPublisher().getSid();
        final String device =
                (getPublishingDevice() == null) ? null : getPublishingDevice().getUuid();
        // Combines the same three fields as equals, counting null as 0; with all three null the
        // hash goes 31, then 961, then 29791.
        int hash = 31 + ((subId == null) ? 0 : subId.hashCode());
        hash = 31 * hash + ((pub == null) ? 0 : pub.hashCode());
        hash = 31 * hash + ((device == null) ? 0 : device.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        return reply + " : " + WhisperLinkUtil.printDeviceUuid(publishingDevice) + " : " + publisher;
    }

}
