package com.zalsalia.whisperlink.services.event;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.exception.WPTException;
import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.event.PropertySubscriptionInfo;
import com.zalsalia.whisperlink.service.event.PropertySubscriptionManager;
import com.zalsalia.whisperlink.service.event.ResultCode;
import com.zalsalia.whisperlink.service.event.SubscriptionReply;
import com.zalsalia.whisperlink.service.event.SubscriptionResult;
import com.zalsalia.whisperlink.service.event.SubscriptionResultReason;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.WPENValidationUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that open a short-lived connection to a device's property subscription manager
 * for each call and wrap the outcome in Subscription objects.
 */
public class PropertySubscriberUtil {
    public static final String TAG = "WPEN.PropertySubscriberUtil";

    /**
     * Returns UNSUCCESSFUL when the connection or the remote call throws; the failure is only
     * logged, never rethrown.
     */
    public static ResultCode cancelSubscription(final Device publishingDevice,
            final String subscriptionId) {
        ResultCode reply = ResultCode.UNSUCCESSFUL;
        Connection<PropertySubscriptionManager.Iface, PropertySubscriptionManager.Client> connection =
                new Connection<PropertySubscriptionManager.Iface, PropertySubscriptionManager.Client>(publishingDevice,
                        getPropertySubscriptionManagerDescription(),
                        new PropertySubscriptionManager.Client.Factory());
        try {
            PropertySubscriptionManager.Iface client = connection.connect();
            reply = client.cancelSubscription(subscriptionId);
        } catch (WPTException e) {
            Log.error(TAG,
                    "Failed to cancel subscription, reason=" + e.getType());
        } catch (TException e) {
            Log.error(TAG, "Failed to cancel subscription", e);
        } finally {
            // Runs on success and on every caught failure, so each call releases the connection it
            // opened.
            connection.close();
        }
        return reply;
    }

    /**
     * Builds a fresh Description on each call, so callers can change the returned object without
     * affecting later connections.
     */
    public static Description getPropertySubscriptionManagerDescription() {
        Description desc = new Description();
        desc.sid = "amzn.wpen.sub";
        desc.accessLevel = AccessLevel.ALL.getValue();
        return desc;
    }

    /**
     * Returns null when the connection or the remote call fails, so callers must check the reply
     * before reading from it.
     */
    public static SubscriptionReply renewSubscription(
            final Device publishingDevice, final String subscriptionId) {

        SubscriptionReply reply = null;
        Connection<PropertySubscriptionManager.Iface, PropertySubscriptionManager.Client> connection =
                new Connection<PropertySubscriptionManager.Iface, PropertySubscriptionManager.Client>(
                        publishingDevice,
                        getPropertySubscriptionManagerDescription(),
                        new PropertySubscriptionManager.Client.Factory());
        try {
            PropertySubscriptionManager.Iface client = connection.connect();
            reply = client.renewSubscription(subscriptionId);
        } catch (WPTException e) {
            Log.error(TAG,
                    "Failed to subscription, reason=" + e.getType());
        } catch (TException e) {
            Log.error(TAG, "Failed to review subscription", e);
        } finally {
            connection.close();
        }
        return reply;
    }

    /**
     * Creates WPEN Subscription
     *
     * @param callback
     *            callback object to be notified when properties change.
     * @param publishingDevice
     *            Device describing the publisher
     * @param publishingService
     *            Serices desriptior describing the service hosted
     * @param property
     *            Property to subscribe to.
     * @param autoRenew
     *            Indicates if the subscription needs to be auto-renewed
     *
     * @return reply describing the result of subscription operation
     */
    public static Subscription subscribe(DeviceCallback callback,
            final Device publishingDevice,
            final Description publishingService,
            final PropertySubscriptionInfo property,
            boolean autoRenew) {
        // Wraps the single property in a one-element list so that all validation and the remote
        // call go through the list overload.
        List<PropertySubscriptionInfo> properties = new ArrayList<PropertySubscriptionInfo>();
        properties.add(property);
        return subscribe(callback, publishingDevice, publishingService, properties, autoRenew);
    }

    /**
     * Creates WPEN Subscription
     *
     * @param callback
     *            callback object to be notified when properties change.
     * @param publishingDevice
     *            Device describing the publisher
     * @param publishingService
     *            Serices desriptior describing the service hosted
     * @param properties
     *            List of properties to subscribe to.
     * @param autoRenew
     *            Indicates if the subscription needs to be auto-renewed
     *
     * @return reply describing the result of subscription operation
     */
    public static Subscription subscribe(DeviceCallback callback,
            final Device publishingDevice,
            final Description publishingService,
            final List<PropertySubscriptionInfo> properties,
            boolean autoRenew) {
        Log.debug(TAG, "Subscribing to publisher :" + publishingService
                + ": callback :" + WhisperLinkUtil.printDeviceCallback(callback)
                + ": publisher Device :" + WhisperLinkUtil.printDeviceUuid(publishingDevice)
                + ": properties :" + properties);

        // Starts out as NO_PROPERTIES_SUBSCRIBED so that every early return and every caught
        // failure still hands back a reply with a result set.
        SubscriptionReply reply = new SubscriptionReply();
        reply.setResult(SubscriptionResult.NO_PROPERTIES_SUBSCRIBED);

        // Handle invalid publisher/device or properties
        if (!WPENValidationUtil.isDeviceValid(publishingDevice)
                || !WPENValidationUtil.isPublisherValid(publishingService)
                || !WPENValidationUtil.arePropertiesInfoValid(properties)
                || !WPENValidationUtil.isCallbackValid(callback)) {
            Log.error(TAG, "subscribe: Invalid parameter(s). "
                    + "All Params : Device :"
                    + WhisperLinkUtil.printDeviceUuid(publishingDevice) + ": Publisher :" + publishingService
                    + ": Properties Info :" + properties
                    + ": callback :" + WhisperLinkUtil.printDeviceCallback(callback));
            reply.setReason(SubscriptionResultReason.INVALID_PARAMS);
            // No connection is opened on invalid input; the Subscription still builds its own
            // non-renewing renewer if the device is not null.
            return new Subscription(reply, null, publishingDevice, publishingService);
        }

        Connection<PropertySubscriptionManager.Iface, PropertySubscriptionManager.Client> connection =
                new Connection<PropertySubscriptionManager.Iface, PropertySubscriptionManager.Client>(
                        publishingDevice,
                        getPropertySubscriptionManagerDescription(),
                        new PropertySubscriptionManager.Client.Factory());
        try {
            PropertySubscriptionManager.Iface client = connection.connect();
            // On success the remote reply replaces the local default entirely, including its
            // result and reason.
            reply = client.subscribeListener(publishingService, callback, properties);
        } catch (WPTException e) {
            Log.error(TAG, "Failed to subscribe callback, reason=" + e.getType());
            // An exception leaves the local default reply in place, so the caller sees
            // NO_PROPERTIES_SUBSCRIBED with reason DEVICE_UNREACHABLE.
            reply.setReason(SubscriptionResultReason.DEVICE_UNREACHABLE);
        } catch (TException e) {
            Log.error(TAG, "Failed to subscribe callback", e);
            reply.setReason(SubscriptionResultReason.DEVICE_UNREACHABLE);
        } finally {
            connection.close();
        }

        Log.info(TAG, "Obtained Subscription reply :" + reply + ": result :"
                + ((reply.getResult() != null) ? reply.getResult().getValue() : null) + ": reason :"
                + ((reply.getReason() != null) ? reply.getReason().getValue() : null));
        WPENSubscriptionRenewer renewer = null;
        if (autoRenew) {
            // Auto-renewal is set up only on full success; a partial subscription gets a
            // non-renewing renewer from the Subscription constructor instead.
            if (SubscriptionResult.ALL_PROPERTIES_SUBSCRIBED.equals(reply.getResult())
                    && SubscriptionResultReason.ALL_PROPERTIES_AVAILABLE.equals(reply.getReason())) {
                Log.info(TAG, "Settting up subscription manager automatically");
                // Built with the device and the expiration from the reply, and with auto-renew set
                // to true.
                renewer = new WPENSubscriptionRenewer(reply.getSubscriptionId(),
                        reply.getExpirationTimeInMillis(), publishingDevice, true);
            }
        }
        return new Subscription(reply, renewer, publishingDevice, publishingService);
    }

    /**
     * Creates WPEN Subscription
     *
     * @param callback
     *            callback object to be notified when properties change.
     * @param publishingDevice
     *            Device describing the publisher
     * @param publisherDomain
     *            Domain combined with the publisher's sid to form its WPEN id.
     * @param publishingService
     *            Serices desriptior describing the service hosted
     * @param property
     *            Property to subscribe to.
     * @param autoRenew
     *            Indicates if the subscription needs to be auto-renewed
     *
     * @return reply describing the result of subscription operation
     */
    public static Subscription subscribe(DeviceCallback callback,
            final Device publishingDevice,
            final Description publishingService,
            final String publisherDomain,
            final PropertySubscriptionInfo property,
            boolean autoRenew) {
        SubscriptionReply reply = new SubscriptionReply();
        reply.setResult(SubscriptionResult.NO_PROPERTIES_SUBSCRIBED);

        // The publisher is validated before its sid is read, so an invalid publisher never reaches
        // getWPENId.
        if (!WPENValidationUtil.isPublisherValid(publishingService)) {
            Log.error(TAG, "subscribe: Invalid Publisher :" + publishingService);
            reply.setReason(SubscriptionResultReason.INVALID_PARAMS);
            return new Subscription(reply, null, publishingDevice, publishingService);
        }

        // Works on a copy, so the caller's Description keeps its original sid after the domain is
        // combined into the copy.
        Description updatedPublisherDescription = new Description(publishingService);
        updatedPublisherDescription
                .setSid(WhisperLinkUtil.getWPENId(updatedPublisherDescription.getSid(), publisherDomain));
        return subscribe(callback, publishingDevice, updatedPublisherDescription, property,
                autoRenew);
    }

    /**
     * Creates WPEN Subscription
     *
     * @param callback
     *            callback object to be notified when properties change.
     * @param publishingDevice
     *            Device describing the publisher
     * @param publisherDomain
     *            Domain combined with the publisher's sid to form its WPEN id.
     * @param publishingService
     *            Serices desriptior describing the service hosted
     * @param properties
     *            List of properties to subscribe to.
     * @param autoRenew
     *            Indicates if the subscription needs to be auto-renewed
     *
     * @return reply describing the result of subscription operation
     */
    public static Subscription subscribe(DeviceCallback callback,
            final Device publishingDevice,
            final Description publishingService,
            final String publisherDomain,
            final List<PropertySubscriptionInfo> properties,
            boolean autoRenew) {
        SubscriptionReply reply = new SubscriptionReply();
        reply.setResult(SubscriptionResult.NO_PROPERTIES_SUBSCRIBED);

        // Same check as the single-property variant; the caller's Description must stay unchanged.
        if (!WPENValidationUtil.isPublisherValid(publishingService)) {
            Log.error(TAG, "subscribe: Invalid Publisher :" + publishingService);
            reply.setReason(SubscriptionResultReason.INVALID_PARAMS);
            return new Subscription(reply, null, publishingDevice, publishingService);
        }

        Description updatedPublisherDescription = new Description(publishingService);
        updatedPublisherDescription
                .setSid(WhisperLinkUtil.getWPENId(updatedPublisherDescription.getSid(), publisherDomain));
        return subscribe(callback, publishingDevice, updatedPublisherDescription, properties,
                autoRenew);
    }

    /**
     * Creates WPEN Subscription
     *
     * @param callback
     *            callback object to be notified when properties change.
     * @param publishingDevice
     *            Device describing the publisher
     * @param publishingService
     *            Serices desriptior describing the service hosted
     * @param autoRenew
     *            Indicates if the subscription needs to be auto-renewed
     *
     * @return reply describing the result of subscription operation
     */
    public static Subscription subscribeToAllProperties(DeviceCallback callback,
            final Device publishingDevice,
            final Description publishingService,
            final String publisherDomain,
            boolean autoRenew) {

        // Subscribes with one wildcard property name rather than with an explicit list of
        // properties.
        final PropertySubscriptionInfo wildcardProperty =
                new PropertySubscriptionInfo("com.amzn.whisperlink.ALL_AVAILABLE_PROPERTIES");

        return subscribe(callback, publishingDevice, publishingService, publisherDomain,
                wildcardProperty, autoRenew);
    }

    /**
     * Creates WPEN Subscription
     *
     * @param callback
     *            callback object to be notified when properties change.
     * @param publishingDevice
     *            Device describing the publisher
     * @param publishingService
     *            Serices desriptior describing the service hosted
     * @param autoRenew
     *            Indicates if the subscription needs to be auto-renewed
     *
     * @return reply describing the result of subscription operation
     */
    public static Subscription subscribeToAllProperties(DeviceCallback callback,
            final Device publishingDevice,
            final Description publishingService,
            boolean autoRenew) {

        // Same wildcard as the domain variant, but the publisher's sid is passed through without
        // being combined with a domain.
        final PropertySubscriptionInfo wildcardProperty =
                new PropertySubscriptionInfo("com.amzn.whisperlink.ALL_AVAILABLE_PROPERTIES");

        return subscribe(callback, publishingDevice, publishingService, wildcardProperty,
                autoRenew);
    }

}
