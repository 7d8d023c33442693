/*
 * Defines the reason codes that accompany a subscription result as eight shared constants numbered
 * 0 to 7, in the same pattern as SubscriptionResult. SubscriptionReply writes getValue as a Thrift
 * i32 and recovers the constant with findByValue when reading. Because the constants are listed
 * alphabetically, declaration order does not follow their values.
 */
package com.zalsalia.whisperlink.service.event;

import org.apache.thrift.TEnum;

import java.io.Serializable;

public class SubscriptionResultReason implements TEnum, Serializable {
    public static final SubscriptionResultReason ALL_PROPERTIES_AVAILABLE = new SubscriptionResultReason(0);
    public static final SubscriptionResultReason DEVICE_UNREACHABLE = new SubscriptionResultReason(6);
    public static final SubscriptionResultReason INTERNAL_ERROR = new SubscriptionResultReason(5);
    public static final SubscriptionResultReason INVALID_PARAMS = new SubscriptionResultReason(7);
    public static final SubscriptionResultReason PROPERTY_NOT_EXPOSED = new SubscriptionResultReason(1);
    public static final SubscriptionResultReason PUBLISHER_NOT_PRESENT = new SubscriptionResultReason(4);
    public static final SubscriptionResultReason RENEWAL_SUCCESSFUL = new SubscriptionResultReason(2);
    public static final SubscriptionResultReason SUBSCRIPTION_ID_INVALID = new SubscriptionResultReason(3);
    public final int value;

    /**
     * Instances produced by SubscriptionReply.read are always the shared constants returned by
     * findByValue, never new objects from this constructor.
     */
    public SubscriptionResultReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Example: 6 returns DEVICE_UNREACHABLE, while 8 or any negative number returns null, which
     * leaves the reply's reason absent.
     */
    public static SubscriptionResultReason findByValue(int value) {
        switch (value) {
            case 0:
                return ALL_PROPERTIES_AVAILABLE;
            case 1:
                return PROPERTY_NOT_EXPOSED;
            case 2:
                return RENEWAL_SUCCESSFUL;
            case 3:
                return SUBSCRIPTION_ID_INVALID;
            case 4:
                return PUBLISHER_NOT_PRESENT;
            case 5:
                return INTERNAL_ERROR;
            case 6:
                return DEVICE_UNREACHABLE;
            case 7:
                return INVALID_PARAMS;
            default:
                return null;
        }
    }

    /**
     * Exact, case-sensitive name match; anything else, including null, returns null.
     */
    public static SubscriptionResultReason findByName(String name) {
        if ("ALL_PROPERTIES_AVAILABLE".equals(name)) {
            return ALL_PROPERTIES_AVAILABLE;
        }
        if ("PROPERTY_NOT_EXPOSED".equals(name)) {
            return PROPERTY_NOT_EXPOSED;
        }
        if ("RENEWAL_SUCCESSFUL".equals(name)) {
            return RENEWAL_SUCCESSFUL;
        }
        if ("SUBSCRIPTION_ID_INVALID".equals(name)) {
            return SUBSCRIPTION_ID_INVALID;
        }
        if ("PUBLISHER_NOT_PRESENT".equals(name)) {
            return PUBLISHER_NOT_PRESENT;
        }
        if ("INTERNAL_ERROR".equals(name)) {
            return INTERNAL_ERROR;
        }
        if ("DEVICE_UNREACHABLE".equals(name)) {
            return DEVICE_UNREACHABLE;
        }
        if ("INVALID_PARAMS".equals(name)) {
            return INVALID_PARAMS;
        }
        return null;
    }
}
