/*
 * Defines two activity kinds, DAC with wire value 0 and CDS with value 1, as shared constants that
 * can be looked up by number or by name.
 */
package com.zalsalia.whisperlink.service.activity;

import java.io.Serializable;

import org.apache.thrift.TEnum;

public class ActivityType implements TEnum, Serializable {
    public static final ActivityType CDS = new ActivityType(1);
    public static final ActivityType DAC = new ActivityType(0);
    public final int value;

    /**
     * No equals is defined, so instances compare by identity; only the constants returned by the
     * lookups are shared.
     */
    public ActivityType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 or 1 gives null.
     */
    public static ActivityType findByValue(int value) {
        switch (value) {
            case 0:
                return DAC;
            case 1:
                return CDS;
            default:
                return null;
        }
    }

    /**
     * Matching is exact and case-sensitive; null or any other name gives null.
     */
    public static ActivityType findByName(String name) {
        if ("DAC".equals(name)) {
            return DAC;
        }
        if ("CDS".equals(name)) {
            return CDS;
        }
        return null;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
