/*
 * Builds a table, indexed by IKAdFormat ordinal, that turns eight banner, native and MREC formats
 * into case numbers 1 to 8 for a switch; any format not listed, such as NATIVE_FULL, reads 0.
 */
package com.dortalor.sdk.ik_sdk.widget;

import com.dortalor.android.sdk.data.dto.pub.IKAdFormat;

public abstract class AdFormatSwitchMap {
    public static final int[] $SwitchMap$com$dortalor$android$sdk$data$dto$pub$IKAdFormat;

    static {
        // Sized from values() so every ordinal has a slot; Java zero-fills the array, and 0 is the
        // no-match value.
        int[] map = new int[IKAdFormat.values().length];
        try {
            map[IKAdFormat.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.NATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.NATIVE_BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.MREC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.BANNER_INLINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.BANNER_COLLAPSE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // Each try stands alone, so a constant absent at run time only leaves its own slot 0;
            // a missing BANNER_COLLAPSE_C1 still lets C2 map to 8.
            map[IKAdFormat.BANNER_COLLAPSE_C1.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKAdFormat.BANNER_COLLAPSE_C2.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dortalor$android$sdk$data$dto$pub$IKAdFormat = map;
    }
}
