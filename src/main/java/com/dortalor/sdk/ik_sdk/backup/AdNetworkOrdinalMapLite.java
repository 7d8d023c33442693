/*
 * Builds an ordinal-to-branch table for AD_MOB, AD_MANAGER and AD_MAX only, numbered 1 to 3.
 */
package com.dortalor.sdk.ik_sdk.backup;

import com.dortalor.android.sdk.data.dto.AdNetwork;

// Таблица для switch по AdNetwork без AD_FAIR_BID.
public abstract class AdNetworkOrdinalMapLite {
    public static final int[] $SwitchMap$com$dortalor$android$sdk$data$dto$AdNetwork;

    static {
        // AD_FAIR_BID and any other constant keep 0 in this array, so a switch built on it matches
        // no case for them.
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
        $SwitchMap$com$dortalor$android$sdk$data$dto$AdNetwork = is;
    }
}
