/*
 * A suspending call that yields the banner-collapse adapter config, or null.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

/** Gives the banner-collapse ad config. */
internal interface BannerCollapseConfigUseCase {
    suspend operator fun invoke(): IKAdapterDto?
}
