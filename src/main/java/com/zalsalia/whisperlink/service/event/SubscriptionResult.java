/*
 * Defines the subscription result codes as shared constants with fixed int values.
 * SubscriptionReply writes these values as Thrift i32 and maps them back with findByValue. The
 * constants are declared alphabetically, not in value order.
 */
package com.zalsalia.whisperlink.service.event;

import org.apache.thrift.TEnum;

import java.io.Serializable;

public class SubscriptionResult implements TEnum, Serializable {
    public static final SubscriptionResult ALL_PROPERTIES_SUBSCRIBED = new SubscriptionResult(0);
    public static final SubscriptionResult FEW_PROPERTIES_SUBSCRIBED = new SubscriptionResult(2);
    public static final SubscriptionResult NO_PROPERTIES_SUBSCRIBED = new SubscriptionResult(1);
    public static final SubscriptionResult RENEWAL_FAILURE = new SubscriptionResult(4);
    public static final SubscriptionResult RENEWED = new SubscriptionResult(3);
    /**
     * The code sent on the wire. Each constant has a distinct value, so findByValue maps every
     * code back to exactly one constant.
     */
    public final int value;

    public SubscriptionResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Maps a wire value to its shared constant. A code outside 0 to 4 returns null rather than a
     * new instance.
     */
    public static SubscriptionResult findByValue(int value) {
        switch (value) {
            case 0:
                return ALL_PROPERTIES_SUBSCRIBED;
            case 1:
                return NO_PROPERTIES_SUBSCRIBED;
            case 2:
                return FEW_PROPERTIES_SUBSCRIBED;
            case 3:
                return RENEWED;
            case 4:
                return RENEWAL_FAILURE;
            default:
                return null;
        }
    }

    /**
     * Exact, case-sensitive match on the constant's name; null or an unknown name returns null.
     */
    public static SubscriptionResult findByName(String name) {
        if ("ALL_PROPERTIES_SUBSCRIBED".equals(name)) {
            return ALL_PROPERTIES_SUBSCRIBED;
        }
        if ("NO_PROPERTIES_SUBSCRIBED".equals(name)) {
            return NO_PROPERTIES_SUBSCRIBED;
        }
        if ("FEW_PROPERTIES_SUBSCRIBED".equals(name)) {
            return FEW_PROPERTIES_SUBSCRIBED;
        }
        if ("RENEWED".equals(name)) {
            return RENEWED;
        }
        if ("RENEWAL_FAILURE".equals(name)) {
            return RENEWAL_FAILURE;
        }
        return null;
    }
}
