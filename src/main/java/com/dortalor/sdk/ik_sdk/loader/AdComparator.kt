/*
 * Ready-ad lists sorted with this order keep their best ad first.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/** Orders loaded ads by adPriority, highest first, the newer one first on a tie. */
class AdComparator : Comparator<IKSdkBaseLoadedAd> {
    /**
     * Priorities 5 and 3 give compareValues(3, 5) < 0, so 5 comes first.
     */
    override fun compare(a: IKSdkBaseLoadedAd, b: IKSdkBaseLoadedAd): Int =
        compareValues(b.adPriority, a.adPriority).takeIf { it != 0 } ?: compareValues(b.lastTimeLoaded, a.lastTimeLoaded)
}
