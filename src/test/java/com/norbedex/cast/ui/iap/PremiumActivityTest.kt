/*
 * Checks two routes into the paywall screens, both starting from AppDriver's unpaidMain, which
 * launches a returning unpaid session and closes its sale screen to reach MainActivity. One test
 * clicks a weekly tier and expects no payment to be recorded while the paywall stays on top. The
 * other presses a remote key with no TV connected and expects the discount screen.
 */
package com.norbedex.cast.ui.iap

import android.view.View
import com.norbedex.cast.R
import com.norbedex.cast.ui.splash.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The premium button of the main screen opens the default paywall; a subscription there ends
 * unpaid. The remote's gate sends an unpaid user without a TV to the paywall.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    /**
     * A new driver per test; its construction runs close, which clears purchase and session prefs
     * an earlier test left behind.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun paywallSubscriptionEndsUnpaid() {
        val main = driver.unpaidMain()
        main.findViewById<View>(R.id.imvPremium).performClick()
        val paywall = driver.run(2_000) { it is PremiumActivity } as PremiumActivity
        paywall.findViewById<View>(R.id.cvWeeklyTier1).performClick()
        // Gives any purchase flow two seconds of app clock before the negative checks, so they are
        // not read too early.
        driver.run(2_000)
        assertFalse(IapUtils.isPayment())
        assertTrue(driver.current is PremiumActivity)
    }

    @Test
    fun remoteKeyWithoutATvSendsAnUnpaidUserToTheSaleScreen() {
        val main = driver.unpaidMain()
        main.findViewById<View>(R.id.ivRokuHome).performClick()
        assertTrue(driver.run(2_000) { it is PremiumDiscountActivity } is PremiumDiscountActivity)
    }
}
