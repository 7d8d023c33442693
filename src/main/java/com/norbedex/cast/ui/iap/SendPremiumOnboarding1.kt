/*
 * Sends one `Unit` signal on the global premium onboarding channel.
 */
package com.norbedex.cast.ui.iap

import com.norbedex.cast.helper.ChannelGlobal

internal suspend fun sendPremiumOnboarding1() {
    ChannelGlobal.premiumOnboarding.send(Unit)
}
