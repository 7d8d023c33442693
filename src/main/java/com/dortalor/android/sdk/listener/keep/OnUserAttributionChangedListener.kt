/*
 * A single callback that receives the changed attribution data, which may be null.
 */
package com.dortalor.android.sdk.listener.keep

import com.dortalor.android.sdk.data.dto.pub.IKAdjustAttribution

interface OnUserAttributionChangedListener {
    fun onChanged(value: IKAdjustAttribution?)
}
