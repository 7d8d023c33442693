/*
 * Sends Unit on ChannelGlobal.premiumOnboarding; the onboarding screen's splash back path calls
 * it.
 */
package com.norbedex.cast.ui.iap.noel

import com.norbedex.cast.helper.ChannelGlobal

internal suspend fun sendPremiumOnboardSignal() {
    ChannelGlobal.premiumOnboarding.send(Unit)
}
