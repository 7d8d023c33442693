/*
 * Runs IKSdkController.initConfig on a Robolectric Application after storing one subscription
 * package. It then checks the context holder, the opened ad config store and the premium check.
 */
package com.dortalor.android.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.sdk.ik_sdk.billing.BillingService
import com.dortalor.sdk.ik_sdk.billing.IkBillingSecurity
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.prefs.BillPrefs
import com.dortalor.sdk.ik_sdk.prefs.WriteBillString
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository
import com.google.gson.Gson
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The SDK config step of the bootstrap (SdkConfigInitTask calls initConfig): the SDK keeps the
 * app context, opens its ad config store and loads the stored premium packages into its ad gate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IKSdkControllerInitTest {

    /**
     * The premium package store, the bill prefs (opened once, on the first test's context) and the
     * opened ad config store are process-wide: a package left there blocks the next tests' ads.
     */
    @After
    fun tearDown() {
        // Runs inside runBlocking, so teardown returns only after the purchase cache is cleared
        // for the next test.
        runBlocking { IkBillingSecurity.clearPurchaseCache() }
        // Resetting to null means the next test's assertNotNull shows that initConfig opened the
        // store again.
        RemoteConfigRepository.adDataRepository.value = null
    }

    @Test
    fun initConfigOpensTheStoresAndLoadsThePremiumPackages() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BillPrefs.init(app)
        runBlocking {
            // A purchase check an earlier test's app start left on the billing scope (it waits up
            // to 3 s for remote config) would empty the package store once it ends.
            BillingService.scope.coroutineContext.job.children.forEach { it.cancelAndJoin() }
            // One weekly subscription package is stored as JSON under sdk_iap_package for
            // initConfig to load.
            WriteBillString("sdk_iap_package", Gson().toJson(listOf(SdkIapPackageDto("sub_weekly", "subscription"))))
            IKSdkController.initConfig(app)
        }

        // assertSame requires the very Application instance, not just an equal context.
        assertSame(app, AppContextHolder.context)
        assertNotNull(RemoteConfigRepository.adDataRepository.value)
        // Loading the package list does not by itself make the app premium.
        assertFalse(PremiumChecker.isPremium())
    }
}
