/*
 * Closes WebCastActivity after an ad, whether it was dismissed or failed to show. Both paths first
 * open MainActivity when the screen was launched from a shortcut, then call onFinish.
 */
package com.norbedex.cast.ui.tablayout.webcast

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.norbedex.cast.ui.MainActivity

class WebCastBackAdListener(private val activity: WebCastActivity) : IKShowAdListener {
    override fun onAdsDismiss() {
        if (activity.isFromShortcut) {
            activity.gotoActivity(MainActivity::class.java)
        }
        activity.onFinish()
    }

    override fun onAdsShowFail(error: IKAdError) {
        if (activity.isFromShortcut) {
            activity.gotoActivity(MainActivity::class.java)
        }
        activity.onFinish()
    }
}
