/*
 * Checks that the "prod_data_open" remote config value is parsed, written to the SDK's Room
 * database by AppOpenLoader and read back through AdDataRepository. The in-memory widget cache is
 * expired between the load and the reads, so the reads must come from the database.
 */
package com.dortalor.sdk.ik_sdk.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dortalor.sdk.ik_sdk.remoteconfig.AppOpenLoader
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An ad config from remote config is parsed, saved in the SDK's Room database and read back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdConfigStoreTest {

    @Test
    fun openConfigIsSavedAndReadBack() = runBlocking {
        // Remote config must be initialized before defaults can be set and read.
        RemoteConfigRepository.initialize(ApplicationProvider.getApplicationContext<Application>())
        // The default value is the only source of the config: one enabled "splash" screen.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("prod_data_open" to """{"label":"remote","data":[{"screenName":"splash","enable":true}]}""")
        )

        // getOrThrow fails the test with the load's own error if parsing or saving fails.
        AppOpenLoader().load().getOrThrow()
        // Drop the in-memory copy, so the next read comes from the database.
        ThrottledCache.configWidgetCache = 0L to null

        assertEquals("splash", AdDataRepository.getProdOpenDetail("splash")?.screenName)
        // A screen missing from the config gives null, not a default entry.
        assertNull(AdDataRepository.getProdOpenDetail("home"))
    }
}
