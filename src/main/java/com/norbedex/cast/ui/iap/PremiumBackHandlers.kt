/*
 * Back handlers for the sale and paywall screens. The first two send on premiumDiscountChannel and
 * suspend until the send completes. The third navigates directly, without the channel.
 */
package com.norbedex.cast.ui.iap

import android.app.Activity
import com.norbedex.cast.helper.ChannelGlobal
import com.norbedex.cast.helper.base.BasePremiumActivity
import com.norbedex.cast.ui.MainActivity

/**
 * Back on a sale screen opened by the splash: tells the waiting splash that the screen is done
 * (it then opens the main screen), then closes.
 */
internal suspend fun Activity.handleBackSplash() {
    // finish runs only after send resumes.
    ChannelGlobal.premiumDiscountChannel.send(Unit)
    finish()
}

/**
 * Back on a sale screen opened elsewhere: releases a remote gate waiting for the screen to close.
 * Suspends until someone receives, so it runs in the screen's lifecycleScope.
 */
internal suspend fun handleBackNormal() {
    // Sends the same signal as handleBackSplash but leaves the activity open.
    ChannelGlobal.premiumDiscountChannel.send(Unit)
}

/**
 * Back on a default paywall opened by the splash: continues to the main screen.
 */
internal fun handleSplashBack(activity: BasePremiumActivity) {
    // The main screen is started before onFinish, so there is always a screen to land on.
    activity.gotoActivity(MainActivity::class.java)
    activity.onFinish()
}
