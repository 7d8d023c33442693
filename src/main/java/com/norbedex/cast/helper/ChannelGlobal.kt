/*
 * Holds process-wide rendezvous channels for UI signals. Each send suspends until one receiver
 * takes the value, and no value reaches two receivers.
 */
package com.norbedex.cast.helper

import kotlinx.coroutines.channels.Channel

object ChannelGlobal {
    val introChannel = Channel<Boolean>()
    val premiumDefaultChannel = Channel<Unit>()
    val premiumDiscountChannel = Channel<Unit>()
    val interAdsPremiumChannel = Channel<Boolean>()
    val welcomeChannel = Channel<Unit>()
    val onboardSelectDeviceChannel = Channel<Unit>()
    val premiumOnboarding = Channel<Unit>()
}
