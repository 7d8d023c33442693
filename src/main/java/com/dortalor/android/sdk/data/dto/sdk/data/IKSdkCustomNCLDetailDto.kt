package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The settings of one screen's custom full-screen native ad: how long to wait for it to load and
 * before it may be closed (ms).
 */
@Parcelize
data class IKSdkCustomNCLDetailDto(
    var screenName: String? = null,
    var adFormat: String? = null,
    var enable: Boolean? = null,
    var timeOutLoad: Long? = null,
    var timeOutClose: Long? = null,
) : Parcelable
