/*
 * Thrift enum of subscription result codes, exchanged on the wire as int values 0 through 4 and
 * mapped back to shared constants by value or by name.
 */
package com.zalsalia.whisperlink.service.event;

import org.apache.thrift.TEnum;

import java.io.Serializable;

public class ResultCode implements TEnum, Serializable {
    public static final ResultCode SUCCESSFUL = new ResultCode(0);
    public static final ResultCode UNSUCCESSFUL = new ResultCode(1);
    public static final ResultCode UNSUCCESSFUL_INVALID_PARAMS = new ResultCode(2);
    public static final ResultCode UNSUCCESSFUL_PROPERTIES_NOT_REGISTERED = new ResultCode(4);
    public static final ResultCode UNSUCCESSFUL_PUBLISHER_NOT_REGISTERED = new ResultCode(3);
    /**
     * The int sent on the wire for this code.
     */
    public final int value;

    public ResultCode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Returns the shared constant for a wire value, or null for any value outside 0 to 4; callers
     * compare by reference, so a code built with the public constructor never matches.
     */
    public static ResultCode findByValue(int value) {
        switch (value) {
            case 0:
                return SUCCESSFUL;
            case 1:
                return UNSUCCESSFUL;
            case 2:
                return UNSUCCESSFUL_INVALID_PARAMS;
            case 3:
                return UNSUCCESSFUL_PUBLISHER_NOT_REGISTERED;
            case 4:
                return UNSUCCESSFUL_PROPERTIES_NOT_REGISTERED;
            default:
                return null;
        }
    }

    /**
     * Matching is exact and case-sensitive against the constant names; null or any other string
     * yields null.
     */
    public static ResultCode findByName(String name) {
        if ("SUCCESSFUL".equals(name)) {
            return SUCCESSFUL;
        }
        if ("UNSUCCESSFUL".equals(name)) {
            return UNSUCCESSFUL;
        }
        if ("UNSUCCESSFUL_INVALID_PARAMS".equals(name)) {
            return UNSUCCESSFUL_INVALID_PARAMS;
        }
        if ("UNSUCCESSFUL_PUBLISHER_NOT_REGISTERED".equals(name)) {
            return UNSUCCESSFUL_PUBLISHER_NOT_REGISTERED;
        }
        if ("UNSUCCESSFUL_PROPERTIES_NOT_REGISTERED".equals(name)) {
            return UNSUCCESSFUL_PROPERTIES_NOT_REGISTERED;
        }
        return null;
    }
}
