/*
 * Loads an IKRewardAd for SCREEN from two configs planted in ThrottledCache. sdkRewardCache
 * enables the reward format for that screen, and backupCache supplies the AdMob adapter and its
 * unit. The ad is then shown over a Robolectric activity, and events collects the load and show
 * callbacks in the order they arrive. runUntil pumps the main looper every 10 ms for up to 5 s
 * until its condition holds. tearDown empties both caches and the SDK context, so later tests do
 * not load with this config.
 */
package com.dortalor.android.sdk.format

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.database.ThrottledCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's rewarded ad: loaded for a screen its reward config enables, shown over an activity (the
 * Google Mobile Ads stand-in), and the app hears the reward and the dismiss.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardAdTest {

    private companion object {
        // A screen no app screen uses.
        const val SCREEN = "sdk_core_test"
    }

    private val events = mutableListOf<String>()

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() {
        ThrottledCache.sdkRewardCache = 0L to null
        ThrottledCache.backupCache = 0L to null
        AppContextHolder.context = null
    }

    @Test
    fun rewardedAdIsLoadedShownAndRewarded() {
        // Set before the load; tearDown sets it back to null.
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        // One time value is shared, so both planted entries carry the same cache time.
        val now = System.currentTimeMillis()
        // The single detail names SCREEN with the reward format and enable true, matching the
        // screen that the load and the show ask for.
        ThrottledCache.sdkRewardCache = now to IKSdkProdRewardDto(data = listOf(IKSdkProdRewardDetailDto(screenName = SCREEN, adFormat = "reward", enable = true)))
        val unit = IKAdUnitDto(adUnitId = "ca-app-pub-test/reward", adPriority = 1)
        ThrottledCache.backupCache = now to IKSdkRewardDto(0).apply {
            // Unlike the interstitial test's adapter, this one has no label; the screen is tied in
            // only by the reward detail above.
            adapters = arrayListOf(IKAdapterDto(adNetwork = AdNetwork.AD_MOB.value, enable = true, adData = mutableListOf(unit)))
        }
        val ad = IKRewardAd()
        ad.loadAd(SCREEN, object : IKLoadAdListener {
            override fun onAdLoaded() {
                events += "loaded"
            }

            override fun onAdLoadFail(error: IKAdError) {
                events += "load_fail:${error.code}"
            }
        })
        // Either load callback ends the wait; a failure is recorded with its code, so the assert
        // below shows which error occurred.
        runUntil { events.isNotEmpty() }
        assertEquals(listOf("loaded"), events)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ad.showAd(activity, SCREEN, object : IKShowRewardAdListener {
            override fun onAdsShowed() {
                events += "shown"
            }

            override fun onAdsRewarded() {
                events += "rewarded"
            }

            override fun onAdsDismiss() {
                events += "dismissed"
            }

            override fun onAdsShowFail(error: IKAdError) {
                events += "show_fail:${error.code}"
            }
        })
        // Stops at the dismiss or at any show failure, so a failed show does not hold the test for
        // the full 5 s.
        runUntil { "dismissed" in events || events.any { it.startsWith("show_fail") } }
        // Order matters here: rewarded has to arrive between shown and dismissed.
        assertEquals(listOf("loaded", "shown", "rewarded", "dismissed"), events)
    }
}
