/*
 * Checks whether the SDK repository holds a product detail for a placement under the given ad
 * format; with no repository yet it returns false.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat

internal suspend fun isFormatReady(format: IKAdFormat, placementId: String): Boolean {
    val repository = IKSdkController.mRepository ?: return false
    return when (format) {
        // Widget formats share one lookup keyed by both placement and format; any format not
        // listed returns false.
        IKAdFormat.NATIVE, IKAdFormat.NATIVE_BANNER, IKAdFormat.BANNER, IKAdFormat.BANNER_INLINE,
        IKAdFormat.MREC, IKAdFormat.NATIVE_FULL, IKAdFormat.BANNER_COLLAPSE -> {
            repository.getProdWidgetDetailByFormat(placementId, format) != null
        }
        IKAdFormat.INTER -> repository.getProdInterDetail(placementId) != null
        IKAdFormat.REWARD, IKAdFormat.REWARD_INTER -> repository.getProdRewardDetail(placementId) != null
        else -> false
    }
}
