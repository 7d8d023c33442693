/*
 * Defines five subscription result codes as shared instances with integer values 0 to 4, and maps
 * names and integers back to those instances for Thrift enum handling.
 */
package com.zalsalia.whisperlink.service.activity;

import org.apache.thrift.TEnum;

import java.io.Serializable;

public class SubscriptionCode implements TEnum, Serializable {
    public static final SubscriptionCode FAILURE_NO_CURRENT_SUBSCRIPTIONS;
    public static final SubscriptionCode FAILURE_NO_DEVICES_AUTHORIZED;
    public static final SubscriptionCode FAILURE_NO_DEVICES_AVAILABLE;
    public static final SubscriptionCode FAILURE_NO_SUCCESSFUL_SUBSCRIPTIONS;
    public static final SubscriptionCode SUCCESS;
    /**
     * The integer sent on the wire and returned by getValue.
     */
    public final int value;

    static {
        SubscriptionCode subscriptionCode = new SubscriptionCode(0);
        SUCCESS = subscriptionCode;
        SubscriptionCode subscriptionCode2 = new SubscriptionCode(1);
        FAILURE_NO_DEVICES_AVAILABLE = subscriptionCode2;
        SubscriptionCode subscriptionCode3 = new SubscriptionCode(2);
        FAILURE_NO_SUCCESSFUL_SUBSCRIPTIONS = subscriptionCode3;
        SubscriptionCode subscriptionCode4 = new SubscriptionCode(3);
        FAILURE_NO_CURRENT_SUBSCRIPTIONS = subscriptionCode4;
        SubscriptionCode subscriptionCode5 = new SubscriptionCode(4);
        FAILURE_NO_DEVICES_AUTHORIZED = subscriptionCode5;
    }

    /**
     * Being public, this constructor can create instances beyond the five constants. Such an
     * instance is a distinct object and, since equals is not overridden, it is not equal to the
     * constant with the same value.
     */
    public SubscriptionCode(int i) {
        this.value = i;
    }

    /**
     * Matches the exact constant name, case-sensitively; any other string, including null, gives
     * null.
     */
    public static SubscriptionCode findByName(String str) {
        if ("SUCCESS".equals(str)) {
            return SUCCESS;
        }
        if ("FAILURE_NO_DEVICES_AVAILABLE".equals(str)) {
            return FAILURE_NO_DEVICES_AVAILABLE;
        }
        if ("FAILURE_NO_SUCCESSFUL_SUBSCRIPTIONS".equals(str)) {
            return FAILURE_NO_SUCCESSFUL_SUBSCRIPTIONS;
        }
        if ("FAILURE_NO_CURRENT_SUBSCRIPTIONS".equals(str)) {
            return FAILURE_NO_CURRENT_SUBSCRIPTIONS;
        }
        if ("FAILURE_NO_DEVICES_AUTHORIZED".equals(str)) {
            return FAILURE_NO_DEVICES_AUTHORIZED;
        }
        return null;
    }

    /**
     * Maps 0 to SUCCESS and 1 through 4 to the failure codes, so 3 returns
     * FAILURE_NO_CURRENT_SUBSCRIPTIONS. Any other value, such as 5 or -1, returns null.
     */
    public static SubscriptionCode findByValue(int i) {
        if (i != 0) {
            if (i == 1) {
                return FAILURE_NO_DEVICES_AVAILABLE;
            }
            if (i == 2) {
                return FAILURE_NO_SUCCESSFUL_SUBSCRIPTIONS;
            }
            if (i == 3) {
                return FAILURE_NO_CURRENT_SUBSCRIPTIONS;
            }
            if (i != 4) {
                return null;
            }
            return FAILURE_NO_DEVICES_AUTHORIZED;
        }
        return SUCCESS;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
