/*
 * Defines integer security codes as a class of shared constants rather than a Java enum, and
 * exposes each code to Thrift through getValue. findByValue and findByName map a code, or an exact
 * constant name, back to the shared instance and return null for anything else.
 */
package com.zalsalia.whisperlink.service;

import org.apache.thrift.TEnum;

import java.io.Serializable;

public class Security implements TEnum, Serializable {
    public final int value;
    /**
     * The codes are not consecutive. Values 3, 5, 6 and 7, negatives and anything above 9 have no
     * constant, and findByValue returns null for them.
     */
    public static final Security NO_ENCRYPTION = new Security(0);
    public static final Security EXTERNAL_ENCRYPTION = new Security(1);
    public static final Security SERVICE_ENCRYPTION = new Security(2);
    public static final Security INTERNAL_ENCRYPTION = new Security(4);
    public static final Security AUTHENTICATED = new Security(8);
    public static final Security AUTHENTICATED_EXTERNAL_ENCRYPTION = new Security(9);

    /**
     * The constructor is public and equals is not overridden, so a new Security(1) is not the same
     * object as EXTERNAL_ENCRYPTION. Compare getValue results, or normalize through findByValue.
     */
    public Security(int value) {
        this.value = value;
    }

    @Override // org.apache.thrift.TEnum
    public int getValue() {
        return this.value;
    }

    public static Security findByValue(int value) {
        switch (value) {
            case 0:
                return NO_ENCRYPTION;
            case 1:
                return EXTERNAL_ENCRYPTION;
            case 2:
                return SERVICE_ENCRYPTION;
            case 4:
                return INTERNAL_ENCRYPTION;
            case 8:
                return AUTHENTICATED;
            case 9:
                return AUTHENTICATED_EXTERNAL_ENCRYPTION;
            default:
                return null;
        }
    }

    /**
     * Names must match exactly, including case. A null or unknown name returns null.
     */
    public static Security findByName(String name) {
        if ("NO_ENCRYPTION".equals(name)) {
            return NO_ENCRYPTION;
        }
        if ("EXTERNAL_ENCRYPTION".equals(name)) {
            return EXTERNAL_ENCRYPTION;
        }
        if ("SERVICE_ENCRYPTION".equals(name)) {
            return SERVICE_ENCRYPTION;
        }
        if ("INTERNAL_ENCRYPTION".equals(name)) {
            return INTERNAL_ENCRYPTION;
        }
        if ("AUTHENTICATED".equals(name)) {
            return AUTHENTICATED;
        }
        if ("AUTHENTICATED_EXTERNAL_ENCRYPTION".equals(name)) {
            return AUTHENTICATED_EXTERNAL_ENCRYPTION;
        }
        return null;
    }
}
