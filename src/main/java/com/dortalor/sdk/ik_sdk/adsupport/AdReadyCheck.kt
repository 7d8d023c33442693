/*
 * A placement counts as ready if the repository holds an interstitial, reward or widget detail for
 * it; without a repository the result is false.
 */
package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.android.sdk.IKSdkController

internal suspend fun isPlacementReady(placementId: String): Boolean =
    IKSdkController.mRepository?.getProdInterDetail(placementId) != null ||
            IKSdkController.mRepository?.getProdRewardDetail(placementId) != null ||
            IKSdkController.mRepository?.getProdWidgetDetail(placementId) != null
