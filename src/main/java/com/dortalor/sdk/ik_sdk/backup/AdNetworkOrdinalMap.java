/*
 * Fixes a branch number for each AdNetwork ordinal: AD_MOB 1, AD_MANAGER 2, AD_MAX 3, AD_FAIR_BID
 * 4, so a switch does not depend on the enum's declaration order.
 */
package com.dortalor.sdk.ik_sdk.backup;

import com.dortalor.android.sdk.data.dto.AdNetwork;

/**
 * Таблица для switch по AdNetwork: ordinal → номер ветки.
 */
public abstract class AdNetworkOrdinalMap {
    public static final int[] $SwitchMap$com$dortalor$android$sdk$data$dto$AdNetwork;

    static {
        // Every other constant stays 0 and matches no case.
        int[] is = new int[AdNetwork.values().length];
        // A NoSuchFieldError for one constant is swallowed so the remaining entries still fill.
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
