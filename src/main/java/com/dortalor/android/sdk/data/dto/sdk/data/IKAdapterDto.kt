package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One network in the remote ad config of a format: the network, its app key, whether it is on and
 * preloads, its load and show priorities, its label and tag, and its ad units.
 */
@Parcelize
data class IKAdapterDto(
    var adNetwork: String = "",
    var appKey: String? = null,
    var enable: Boolean = false,
    var enablePreload: Boolean? = null,
    var adPriority: Int? = null,
    var showPriority: Int? = null,
    var label: String? = null,
    var customTag: String? = null,
    var adData: MutableList<IKAdUnitDto>? = null,
    var disableLoadAndShow: Boolean? = null,
) : Parcelable
