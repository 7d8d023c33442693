/*
 * Drives one remote config fetch end to end and checks the result through two read paths. Each
 * test first clears the repository's shared state. It then initializes the repository and sets
 * defaults on the FirebaseRemoteConfig instance. A callback wrapped in RemoteConfigListener3 is
 * registered before the fetch starts. The main looper is pumped until that callback settles a
 * deferred, and the same values are then expected in the callback's map and in
 * RemoteConfigRepository.getRemoteConfigData.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.datasourceadapter.IKDataSourceHelper
import com.dortalor.android.sdk.data.dto.pub.IKError
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.listener.pub.IKNewRemoteConfigCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A remote config fetch through the Firebase Remote Config replacement, read back as the app reads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigFetchTest {

    /**
     * The fetch throttle, the copied values and the defaults are process-wide: each test starts
     * afresh whatever ran before, and leaves nothing behind.
     */
    @Before
    @After
    fun resetRemoteConfig() {
        // Zeroing the last fetch time keeps an earlier test's fetch from holding back this one.
        RemoteConfigRepository.lastTimeGetConfig = 0L
        // The map is its own lock, so the clear cannot interleave with a writer that synchronizes
        // on the same map.
        synchronized(RemoteConfigRepository.remoteConfigValues) { RemoteConfigRepository.remoteConfigValues.clear() }
        // Puts back the defaults that getSdkConfigData builds, replacing the two keys the test
        // sets.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(IKDataSourceHelper.getSdkConfigData(ApplicationProvider.getApplicationContext()))
    }

    /**
     * getCompleted is an experimental coroutines API, hence the opt-in.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun fetchedValuesAreReadBack() = runBlocking {
        RemoteConfigRepository.initialize(ApplicationProvider.getApplicationContext<Application>())
        // These string defaults are what the assertions expect back: "true" read as Boolean true,
        // "30" as Long 30.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("enable_cast_gate" to "true", "inter_capping" to "30"))

        // onSuccess completes this with the map and onFail completes it exceptionally, so a failed
        // fetch resurfaces when the result is read.
        val result = CompletableDeferred<HashMap<String, IKRemoteConfigValue>>()
        RemoteConfigRepository.firebaseRemote.addCompleteListener(RemoteConfigListener3(object : IKNewRemoteConfigCallback {
            override fun onSuccess(data: HashMap<String, IKRemoteConfigValue>) { result.complete(data) }
            override fun onFail(error: IKError?) { result.completeExceptionally(Exception("fetch failed: $error")) }
        }))
        // The listener is registered first, so the completion already has a receiver.
        RemoteConfigRepository.firebaseRemote.fetchRemoteData()

        // The fetch completes through the main looper, as Firebase tasks do.
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Throws if the deadline passed with the deferred still open, or rethrows onFail's
        // exception, so a timeout or failed fetch fails here.
        val data = result.getCompleted()
        assertEquals(true, data["enable_cast_gate"]?.getBoolean())
        // Read from the repository's own copy, which must hold the same result the callback got.
        assertEquals(30L, RemoteConfigRepository.getRemoteConfigData()["inter_capping"]?.getLong())
    }
}
