/*
 * Holds the same ordinal-to-branch table as AdNetworkOrdinalMap in this package, numbering all
 * four networks 1 to 4.
 */
package com.dortalor.sdk.ik_sdk.backup;

import com.dortalor.android.sdk.data.dto.AdNetwork;

// Таблица для switch по AdNetwork, включая AD_FAIR_BID.
public abstract class AdNetworkOrdinalMapFull {
    public static final int[] $SwitchMap$com$dortalor$android$sdk$data$dto$AdNetwork;

    static {
        // The array spans every enum constant; any network not assigned below reads as 0, the
        // no-match value.
        int[] is = new int[AdNetwork.values().length];
        try {
            is[AdNetwork.AD_MOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdNetwork.AD_MANAGER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdNetwork.AD_MAX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdNetwork.AD_FAIR_BID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dortalor$android$sdk$data$dto$AdNetwork = is;
    }
}
