/*
 * Builds a table, indexed by IKAdFormat ordinal, that gives BANNER_INLINE case 1, MREC case 2 and
 * BANNER_COLLAPSE case 3, with 0 for every other format.
 */
package com.dortalor.sdk.ik_sdk.widget;

import com.dortalor.android.sdk.data.dto.pub.IKAdFormat;

public abstract class AdFormatInlineSwitchMap {
    public static final int[] $SwitchMap$com$dortalor$android$sdk$data$dto$pub$IKAdFormat;

    static {
        int[] map = new int[IKAdFormat.values().length];
        // A constant missing from the loaded enum throws NoSuchFieldError, which is caught so its
        // slot stays 0.
        try {
            map[IKAdFormat.BANNER_INLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.MREC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.BANNER_COLLAPSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dortalor$android$sdk$data$dto$pub$IKAdFormat = map;
    }
}
