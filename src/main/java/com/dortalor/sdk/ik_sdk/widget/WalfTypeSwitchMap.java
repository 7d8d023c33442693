/*
 * Builds a table indexed by IkmWALFType ordinal that maps DEFAULT, NORMAL, SQUARE and PORTRAIT to
 * case numbers 1 to 4, with 0 for any other type.
 */
package com.dortalor.sdk.ik_sdk.widget;

import com.dortalor.android.sdk.widgets.IkmWALFType;

public abstract class WalfTypeSwitchMap {
    public static final int[] $SwitchMap$com$dortalor$android$sdk$widgets$IkmWALFType;

    static {
        int[] map = new int[IkmWALFType.values().length];
        try {
            // DEFAULT is case 1, not 0, so a zero entry always means no listed type.
            map[IkmWALFType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[IkmWALFType.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[IkmWALFType.SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[IkmWALFType.PORTRAIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dortalor$android$sdk$widgets$IkmWALFType = map;
    }
}
