/*
 * Defines single-bit flag values (0, 1, 2, 4, 8 and 16) as shared constants, with lookups by exact
 * integer value or by constant name.
 */
package com.zalsalia.whisperlink.service;

import org.apache.thrift.TEnum;

import java.io.Serializable;

public class Flags implements TEnum, Serializable {
    public static final Flags EMPTY_FLAGS = new Flags(0);
    public static final Flags REQUIRE_DEVICE_CONN_INFO = new Flags(1);
    public static final Flags REQUIRE_DEVICE = new Flags(2);
    public static final Flags CONNECTABLE_WHILE_SLEEPING = new Flags(4);
    public static final Flags REQUIRE_SYMMETRIC_DISCOVERY = new Flags(8);
    public static final Flags HIGH_BANDWIDTH = new Flags(16);

    public final int value;

    /**
     * An instance built here is not one of the shared constants; findByValue is the way to get the
     * constant for a known value.
     */
    public Flags(int value2) {
        this.value = value2;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Matches exact single values only. A combined mask such as 3 (1 | 2), or any unlisted number,
     * returns null.
     */
    public static Flags findByValue(int value2) {
        switch (value2) {
            case 0:
                return EMPTY_FLAGS;
            case 1:
                return REQUIRE_DEVICE_CONN_INFO;
            case 2:
                return REQUIRE_DEVICE;
            case 4:
                return CONNECTABLE_WHILE_SLEEPING;
            case 8:
                return REQUIRE_SYMMETRIC_DISCOVERY;
            case 16:
                return HIGH_BANDWIDTH;
            default:
                return null;
        }
    }

    /**
     * Matching is exact and case-sensitive. An unknown name returns null, and so does null,
     * because each literal's equals returns false for a null argument.
     */
    public static Flags findByName(String name) {
        if ("EMPTY_FLAGS".equals(name)) {
            return EMPTY_FLAGS;
        }
        if ("REQUIRE_DEVICE_CONN_INFO".equals(name)) {
            return REQUIRE_DEVICE_CONN_INFO;
        }
        if ("REQUIRE_DEVICE".equals(name)) {
            return REQUIRE_DEVICE;
        }
        if ("CONNECTABLE_WHILE_SLEEPING".equals(name)) {
            return CONNECTABLE_WHILE_SLEEPING;
        }
        if ("REQUIRE_SYMMETRIC_DISCOVERY".equals(name)) {
            return REQUIRE_SYMMETRIC_DISCOVERY;
        }
        if ("HIGH_BANDWIDTH".equals(name)) {
            return HIGH_BANDWIDTH;
        }
        return null;
    }
}
