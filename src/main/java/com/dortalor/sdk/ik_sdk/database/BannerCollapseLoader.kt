/*
 * Reads the stored banner-collapse record, and a thrown exception or a null DAO both give null.
 */
package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto

internal class BannerCollapseLoader {
    suspend operator fun invoke(): IKSdkBannerCollapseDto? = runCatching { AdDataRepository.getDao()?.getSDKBannerCollapse() }.getOrNull()
}
