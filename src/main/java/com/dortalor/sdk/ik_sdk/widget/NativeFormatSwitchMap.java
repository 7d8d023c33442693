/*
 * Builds a table indexed by IKAdFormat ordinal that turns nine native and banner formats into case
 * numbers 1 to 9, from NATIVE as 1 to BANNER_COLLAPSE_C2 as 9; MREC and other unlisted formats
 * read 0.
 */
package com.dortalor.sdk.ik_sdk.widget;

import com.dortalor.android.sdk.data.dto.pub.IKAdFormat;

public abstract class NativeFormatSwitchMap {
    public static final int[] $SwitchMap$com$dortalor$android$sdk$data$dto$pub$IKAdFormat;

    static {
        // Zero-filled at creation, so 0 is the value for any format with no entry below.
        int[] map = new int[IKAdFormat.values().length];
        try {
            map[IKAdFormat.NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.NATIVE_FULL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.NATIVE_BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.BANNER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.BANNER_INLINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.BANNER_COLLAPSE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.BANNER_COLLAPSE_C1.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // BANNER_COLLAPSE_C1_BN sits between C1 and C2, so C2 is 9 here but 8 in
            // AdFormatSwitchMap; case numbers only mean something within one table.
            map[IKAdFormat.BANNER_COLLAPSE_C1_BN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.BANNER_COLLAPSE_C2.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dortalor$android$sdk$data$dto$pub$IKAdFormat = map;
    }
}
