/*
 * Reports the result of an app update check: an available update with optional details, or a
 * failure.
 */
package com.dortalor.android.sdk.listener.keep

import com.dortalor.android.sdk.data.dto.pub.UpdateAppDto

interface SDKNewVersionUpdateCallback {
    fun onUpdateAvailable(updateDto: UpdateAppDto?)
    fun onUpdateFail()
}
