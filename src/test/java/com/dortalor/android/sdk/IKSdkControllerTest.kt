/*
 * Checks the SDK's remote-config read and fetch against Firebase Remote Config defaults under
 * Robolectric. setUp resets the shared state, starts the SDK's init provider and then sets two
 * defaults. The test reads those defaults through getRemoteConfigData. It then calls
 * fetchNewRemoteConfigData and pumps the main looper until the callback delivers a map.
 * resetRemoteConfig runs before each test, through setUp, and again after it, so each test begins
 * and ends with the SDK's own config as the defaults.
 */
package com.dortalor.android.sdk

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.core.IKSdkInitProvider
import com.dortalor.android.datasourceadapter.IKDataSourceHelper
import com.dortalor.android.sdk.data.dto.pub.IKError
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Remote config read and fetch as SplashViewModel does them: the in-app defaults are read at once,
 * and a fetch (no remote values here) completes with the same values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IKSdkControllerTest {

    @Before
    fun setUp() {
        // Called here as well as by @After, so a test starts clean even if an earlier test class
        // left a throttle time, copied values or defaults behind.
        resetRemoteConfig()
        Robolectric.setupContentProvider(IKSdkInitProvider::class.java)
        // Set after the reset, so these two values, not the SDK config the reset installs, are the
        // defaults the test reads.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("use_sub_week" to "true", "number_ads_tab" to "3"))
    }

    /**
     * The fetch throttle, the copied values and the defaults are process-wide: each test starts
     * afresh whatever ran before, and leaves nothing behind.
     */
    @After
    fun resetRemoteConfig() {
        // A zero time places the last fetch at the epoch, so the throttle does not hold back the
        // next fetch.
        RemoteConfigRepository.lastTimeGetConfig = 0L
        // The clear runs inside a block synchronized on the map itself, so it is atomic with
        // respect to any other code that locks the same object.
        synchronized(RemoteConfigRepository.remoteConfigValues) { RemoteConfigRepository.remoteConfigValues.clear() }
        // Puts the SDK's own config back as the defaults, so later tests see its values rather
        // than this test's two keys.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(IKDataSourceHelper.getSdkConfigData(ApplicationProvider.getApplicationContext()))
    }

    @Test
    fun defaultsAreReadAndSurviveAFetch() {
        // runBlocking because getRemoteConfigData suspends; the values come from the defaults, so
        // no looper pumping happens before this read.
        val cached = runBlocking { IKSdkController.getRemoteConfigData() }
        assertEquals(true, cached["use_sub_week"]?.getBoolean())
        assertEquals(3L, cached["number_ads_tab"]?.getLong())
        // The source shows the value came from the in-app defaults, not from a fetch.
        assertEquals(FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT, cached["use_sub_week"]?.source)

        var fetched: HashMap<String, IKRemoteConfigValue>? = null
        IKSdkController.fetchNewRemoteConfigData(object : IKNewRemoteConfigCallback {
            override fun onSuccess(data: HashMap<String, IKRemoteConfigValue>) {
                fetched = data
            }

            override fun onFail(error: IKError?) {}
        })
        // Up to 100 rounds of idling the main looper and sleeping 10 ms give the callback about a
        // second; once fetched is set, the remaining rounds do nothing.
        repeat(100) {
            if (fetched == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        assertNotNull(fetched)
        // With no remote values, the fetched map still carries the default of 3.
        assertEquals(3L, fetched!!["number_ads_tab"]?.getLong())
    }
}
