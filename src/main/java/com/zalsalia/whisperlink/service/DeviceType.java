/*
 * Defines a fixed set of named integer constants, 0 to 8, that implement TEnum and expose their
 * number through getValue. findByValue and findByName map a wire value or a constant name back to
 * the shared instance. Both return null for anything outside the set, so callers must handle null.
 */
package com.zalsalia.whisperlink.service;

import org.apache.thrift.TEnum;

import java.io.Serializable;

public class DeviceType implements TEnum, Serializable {
    public static final DeviceType DIAL_SERVER = new DeviceType(6);
    public static final DeviceType HEADLESS = new DeviceType(4);
    public static final DeviceType KINDLE_EREADER = new DeviceType(3);
    public static final DeviceType KINDLE_TABLET = new DeviceType(2);
    public static final DeviceType PHONE = new DeviceType(1);
    public static final DeviceType SET_TOP_BOX = new DeviceType(7);
    public static final DeviceType STREAMING_STICK = new DeviceType(8);
    public static final DeviceType UNKNOWN = new DeviceType(0);
    public static final DeviceType WHISPERCAST_DISPLAY = new DeviceType(5);
    public final int value;

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * The constructor is public and equals is not overridden, so new DeviceType(1) is a different
     * object from PHONE and not equal to it. Use findByValue to get the shared instance.
     */
    public DeviceType(int value) {
        this.value = value;
    }

    public static DeviceType findByValue(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return PHONE;
            case 2:
                return KINDLE_TABLET;
            case 3:
                return KINDLE_EREADER;
            case 4:
                return HEADLESS;
            case 5:
                return WHISPERCAST_DISPLAY;
            case 6:
                return DIAL_SERVER;
            case 7:
                return SET_TOP_BOX;
            case 8:
                return STREAMING_STICK;
            default:
                return null;
        }
    }

    /**
     * Matching is exact and case-sensitive; a null or lowercase name returns null.
     */
    public static DeviceType findByName(String name) {
        if ("UNKNOWN".equals(name)) {
            return UNKNOWN;
        }
        if ("PHONE".equals(name)) {
            return PHONE;
        }
        if ("KINDLE_TABLET".equals(name)) {
            return KINDLE_TABLET;
        }
        if ("KINDLE_EREADER".equals(name)) {
            return KINDLE_EREADER;
        }
        if ("HEADLESS".equals(name)) {
            return HEADLESS;
        }
        if ("WHISPERCAST_DISPLAY".equals(name)) {
            return WHISPERCAST_DISPLAY;
        }
        if ("DIAL_SERVER".equals(name)) {
            return DIAL_SERVER;
        }
        if ("SET_TOP_BOX".equals(name)) {
            return SET_TOP_BOX;
        }
        if ("STREAMING_STICK".equals(name)) {
            return STREAMING_STICK;
        }
        return null;
    }
}
