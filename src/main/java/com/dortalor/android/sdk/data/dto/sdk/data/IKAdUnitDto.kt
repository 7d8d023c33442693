/*
 * Holds one ad unit's settings as nullable fields, so a config that lacks any key still builds an
 * object.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One ad unit of a network in the remote ad config: its id, load priority, how many ads to keep
 * cached, its label, load time-out (ms), whether a backup may replace it and when it applies.
 */
@Parcelize
open class IKAdUnitDto(
    var adUnitId: String? = null,
    var adPriority: Int? = null,
    var cacheSize: Int? = null,
    var label: String? = null,
    var timeOut: Long? = null,
    var enableBackup: Boolean? = null,
    var condition: IKSdkConditionDto? = null,
) : Parcelable {

    /**
     * Written by hand because an open class gets no data-class copy. The condition object is
     * shared, not copied, and the result is a plain IKAdUnitDto even when called on a subclass.
     */
    fun copy(): IKAdUnitDto =
        IKAdUnitDto(adUnitId, adPriority, cacheSize, label, timeOut, enableBackup, condition)
}
