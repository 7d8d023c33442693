/*
 * Thrift-style enumeration of the outcomes of an access-level change, with three shared constants
 * coded 0, 1 and 2. The two static lookups map a name or a wire value back to one of those same
 * constant instances.
 */
package com.zalsalia.whisperlink.service.activity;

import org.apache.thrift.TEnum;

import java.io.Serializable;

public class AccessLevelChangeCode implements TEnum, Serializable {
    public static final AccessLevelChangeCode SUCCESS = new AccessLevelChangeCode(0);
    public static final AccessLevelChangeCode FAILURE_ACTIVITY_NOT_PRESENT = new AccessLevelChangeCode(1);
    public static final AccessLevelChangeCode FAILURE_NO_PERMISSION_TO_MODIFY = new AccessLevelChangeCode(2);
    public final int value;

    public AccessLevelChangeCode(int i) {
        this.value = i;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Matches the exact, case-sensitive constant name; any other string, including null, gives
     * null rather than throwing.
     */
    public static AccessLevelChangeCode findByName(String str) {
        if ("SUCCESS".equals(str)) {
            return SUCCESS;
        }
        if ("FAILURE_ACTIVITY_NOT_PRESENT".equals(str)) {
            return FAILURE_ACTIVITY_NOT_PRESENT;
        }
        if ("FAILURE_NO_PERMISSION_TO_MODIFY".equals(str)) {
            return FAILURE_NO_PERMISSION_TO_MODIFY;
        }
        return null;
    }

    /**
     * Codes outside 0 to 2 give null, so callers decoding wire values must handle null; for
     * example findByValue(3) returns null.
     */
    public static AccessLevelChangeCode findByValue(int i) {
        if (i == 0) {
            return SUCCESS;
        }
        if (i == 1) {
            return FAILURE_ACTIVITY_NOT_PRESENT;
        }
        if (i != 2) {
            return null;
        }
        return FAILURE_NO_PERMISSION_TO_MODIFY;
    }
}
