/*
 * Passes ad events to two one-shot handlers held in shared Refs: a hide event runs the hidden
 * handler, and a show error runs the error handler with its IKAdError. Every other event is
 * ignored.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.fyber.fairbid.ads.ImpressionData
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdEventListener
import kotlin.jvm.internal.Ref

class AppOpenAdCallbacks(
    private val onHiddenCallback: Ref.ObjectRef<(() -> Unit)?>,
    private val onErrorCallback: Ref.ObjectRef<((IKAdError) -> Unit)?>
) : AdEventListener {

    override fun onAdLoaded(adNetwork: String) {
    }

    override fun onImpression(
        adUnit: String, impressionData: ImpressionData?
    ) {

    }

    override fun onAdDisplayed(adNetwork: String) {
    }

    override fun onAdHidden(adNetwork: String) {
        onHiddenCallback.element?.invoke()
        // Clearing the handler after the call makes a repeated hide event do nothing, and any code
        // sharing this Ref also sees it emptied.
        onHiddenCallback.element = null
    }

    override fun onShowError(adNetwork: String, error: IKAdError) {
        onErrorCallback.element?.invoke(error)
        onErrorCallback.element = null
    }

    override fun onPaidEvent(impressionData: ImpressionData?) {
    }

    override fun onAdClicked(adNetwork: String) {
    }

    override fun onAdImpression(adNetwork: String) {
    }
}
