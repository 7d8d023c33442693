/*
 * Builds a table indexed by IKNativeTemplate ordinal: NORMAL_LAYOUT gives 1, EXIT_LAYOUT 2,
 * BANNER_LAYOUT 3, and other templates 0; each entry is guarded so a constant absent at run time
 * leaves 0.
 */
package com.dortalor.sdk.ik_sdk.widget;

import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate;

public abstract class NativeTemplateSwitchMap {
    public static final int[] $SwitchMap$com$dortalor$android$sdk$data$dto$pub$IKNativeTemplate;

    static {
        int[] map = new int[IKNativeTemplate.values().length];
        try {
            map[IKNativeTemplate.NORMAL_LAYOUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKNativeTemplate.EXIT_LAYOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[IKNativeTemplate.BANNER_LAYOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dortalor$android$sdk$data$dto$pub$IKNativeTemplate = map;
    }
}
