/*
 * Runs one interstitial through load and then show on MaxInterstitialAdLoader, recording every
 * callback as a string in events so that a single assertion can check the order across both
 * phases. The load runs on a Dispatchers.Default scope, and callbacks may be posted to the main
 * looper, so runUntil pumps the Robolectric main looper between polls. The show is started only
 * after the load has reported. If a callback never arrives, the assertion after the wait fails;
 * the test does not hang.
 */
package com.dortalor.sdk.ik_sdk.adapter

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The MAX interstitial loader loads a MAX unit (reaching the AppLovin MAX stand-in) and shows it:
 * the show's tracker hears it shown, then closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaxInterstitialFlowTest {

    /**
     * The load listener and the show tracker both write here, so the final list gives the order
     * across both phases. Failures are stored with their error code, which makes an unexpected
     * failure readable in the assertion message.
     */
    private val events = mutableListOf<String>()

    /**
     * Returns as soon as done() is true, or after about 5000 ms. It never throws on timeout, so a
     * missing callback shows up as a failed assertEquals afterwards.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the paused main looper. Without this, callbacks posted
            // there would never fire while the test thread sleeps.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() {
        // The context is held at object level, so clearing it keeps this test's application from
        // carrying into a later test in the same process.
        AppContextHolder.context = null
    }

    @Test
    fun maxInterstitialLoadsShowsAndCloses() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        val loader = MaxInterstitialAdLoader()
        // One MAX adapter with a single unit at priority 1, so the load has exactly one unit to
        // try.
        val adapter = IKAdapterDto(adNetwork = AdNetwork.AD_MAX.value, adData = mutableListOf(IKAdUnitDto(adUnitId = "max-test-inter", adPriority = 1)))
        loader.load(CoroutineScope(SupervisorJob() + Dispatchers.Default), adapter, object : AdLoadListener {
            override fun onAdLoaded() {
                events += "loaded"
            }

            override fun onAdLoadFail(error: IKAdError) {
                events += "load_fail:${error.code}"
            }
        })
        // Waits only for the first load callback. The list must then be exactly "loaded", so a
        // load_fail or a second callback fails the assertion.
        runUntil { events.isNotEmpty() }
        assertEquals(listOf("loaded"), events)

        // setup() takes the activity through create, start and resume, so showAd gets a live
        // activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        loader.showAd(activity, "home", object : AdEventTracker() {
            override fun trackImpression(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {}
            override fun trackShowed(adNetworkName: String, screen: String, scriptName: String, showIndex: Int, adUUID: String) {
                events += "showed"
            }
            override fun trackClosed(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
                events += "closed"
            }
            override fun trackClicked(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {}
            override fun trackShowFailed(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {
                events += "show_fail:${error.code}"
            }
        })
        // Stops on close or on any show failure, so a failure ends the wait early instead of
        // running out the five seconds. Impressions and clicks are not recorded, so they cannot
        // disturb the expected list.
        runUntil { "closed" in events || events.any { it.startsWith("show_fail") } }
        assertEquals(listOf("loaded", "showed", "closed"), events)
    }
}
