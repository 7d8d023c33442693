/*
 * Maps eight named access levels to fixed integer codes so they can travel as a Thrift enum, and
 * turns a name or a code back into the matching shared constant.
 */
package com.zalsalia.whisperlink.service;

import org.apache.thrift.TEnum;

import java.io.Serializable;

public class AccessLevel implements TEnum, Serializable {
    /**
     * The codes are 0 and distinct powers of two, and each constant is the same instance that
     * findByName and findByValue return.
     */
    public static final AccessLevel ACCOUNT = new AccessLevel(32);
    public static final AccessLevel ALL = new AccessLevel(0);
    public static final AccessLevel AMAZON = new AccessLevel(64);
    public static final AccessLevel APPLICATION = new AccessLevel(128);
    public static final AccessLevel FAMILY = new AccessLevel(16);
    public static final AccessLevel GUEST = new AccessLevel(8);
    public static final AccessLevel HIDDEN = new AccessLevel(1);
    public static final AccessLevel LOCAL = new AccessLevel(2);
    public final int value;

    /**
     * The constructor is public, so new AccessLevel(8) is a different object from GUEST. Because
     * equals is not overridden, compare getValue() results, or use findByValue to get the shared
     * constant.
     */
    public AccessLevel(int value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive, so "guest" or null returns null.
     */
    public static AccessLevel findByName(String name) {
        if ("ALL".equals(name)) {
            return ALL;
        }
        if ("HIDDEN".equals(name)) {
            return HIDDEN;
        }
        if ("LOCAL".equals(name)) {
            return LOCAL;
        }
        if ("GUEST".equals(name)) {
            return GUEST;
        }
        if ("FAMILY".equals(name)) {
            return FAMILY;
        }
        if ("ACCOUNT".equals(name)) {
            return ACCOUNT;
        }
        if ("AMAZON".equals(name)) {
            return AMAZON;
        }
        if ("APPLICATION".equals(name)) {
            return APPLICATION;
        }
        return null;
    }

    /**
     * Codes not listed here, for example 3 or 4, return null, so callers must handle an unknown
     * code.
     */
    public static AccessLevel findByValue(int value) {
        switch (value) {
            case 0:
                return ALL;
            case 1:
                return HIDDEN;
            case 2:
                return LOCAL;
            case 8:
                return GUEST;
            case 16:
                return FAMILY;
            case 32:
                return ACCOUNT;
            case 64:
                return AMAZON;
            case 128:
                return APPLICATION;
            default:
                return null;
        }
    }

    @Override // TEnum
    public int getValue() {
        return this.value;
    }
}
