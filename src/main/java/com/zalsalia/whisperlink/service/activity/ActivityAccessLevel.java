/*
 * Thrift-style enumeration of how an activity may be accessed: READ is 0, CONTROL 1 and PRIVATE 2.
 * Lookups by name or value return these shared instances.
 */
package com.zalsalia.whisperlink.service.activity;

import org.apache.thrift.TEnum;

import java.io.Serializable;

public class ActivityAccessLevel implements TEnum, Serializable {
    /**
     * Declaration order differs from value order; lookups go by the int value, never by position.
     */
    public static final ActivityAccessLevel CONTROL = new ActivityAccessLevel(1);
    public static final ActivityAccessLevel PRIVATE = new ActivityAccessLevel(2);
    public static final ActivityAccessLevel READ = new ActivityAccessLevel(0);
    public final int value;

    public ActivityAccessLevel(int i) {
        this.value = i;
    }

    public int getValue() {
        return this.value;
    }

    public static ActivityAccessLevel findByName(String str) {
        if ("READ".equals(str)) {
            return READ;
        }
        if ("CONTROL".equals(str)) {
            return CONTROL;
        }
        if ("PRIVATE".equals(str)) {
            return PRIVATE;
        }
        return null;
    }

    /**
     * Any value other than 0, 1 or 2, such as -1, returns null.
     */
    public static ActivityAccessLevel findByValue(int i) {
        if (i == 0) {
            return READ;
        }
        if (i == 1) {
            return CONTROL;
        }
        if (i != 2) {
            return null;
        }
        return PRIVATE;
    }
}
