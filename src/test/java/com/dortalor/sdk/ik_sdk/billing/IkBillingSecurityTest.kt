/*
 * Checks IkBillingSecurity's purchase signature check and how a stored premium package changes
 * what PremiumChecker reports. Signatures are made at run time with a new RSA key pair and checked
 * against both unchanged and changed data. The premium test stores a package and then empties the
 * in-memory state to force a re-read from preferences. It then clears the cache, watching
 * checkPremium and isPremium at each step. setUp stops any billing manager left over and clears
 * the purchase cache first.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import java.security.KeyPairGenerator
import java.security.Signature
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The purchase signature check and the premium package store behind the SDK's ad gate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IkBillingSecurityTest {

    /**
     * Billing left running by another test (the app's start) re-reads the stand-in store and, as it
     * answers unpaid, clears the purchase cache under this test; nor may a purchase it left count.
     */
    @Before
    fun setUp() {
        // The scope is cancelled before the manager is dropped, so its coroutines cannot keep
        // running after the reference is gone.
        BillingService.billingManager?.scope?.cancel()
        BillingService.billingManager = null
        runBlocking { IkBillingSecurity.clearPurchaseCache() }
    }

    @Test
    fun signatureMustMatchTheLicenseKey() {
        // A new 1024-bit key each run, so no fixed key or signature is part of the test.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        // The public key is sent as Base64 of its encoded form with no line breaks, the same
        // encoding used for the signature.
        val publicKey = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
        val data = """{"orderId":"GPA.1","productId":"premium_month"}"""
        // Signs the exact bytes of data with SHA1withRSA; verifySignature must accept this pair.
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(data.toByteArray())
            Base64.encodeToString(sign(), Base64.NO_WRAP)
        }

        assertTrue(IkBillingSecurity.verifySignature("premium_month", publicKey, data, signature))
        // Changing one character of the order id while keeping the signature must fail the check.
        assertFalse(IkBillingSecurity.verifySignature("premium_month", publicKey, data.replace("GPA.1", "GPA.2"), signature))
        // Without a key only the static test products pass.
        assertFalse(IkBillingSecurity.verifySignature("premium_month", "", data, signature))
        // With an empty key and an empty signature, the static test product still passes.
        assertTrue(IkBillingSecurity.verifySignature("android.test.purchased", "", data, ""))
    }

    @Test
    fun storedPurchaseTurnsAdsOffUntilCleared() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.context = context
        // With no stored package, checkPremium returns true.
        assertTrue(PremiumChecker.checkPremium(context))

        // Storing one subscription package turns isPremium to false.
        IkBillingSecurity.setIapPackage(listOf(SdkIapPackageDto("premium_month", "subs")))
        assertFalse(PremiumChecker.isPremium())

        // A new start reads the store back from the bill prefs.
        IkBillingSecurity.premiumPackagesState = 0L to arrayListOf()
        // Still false after the re-read, so the stored package was kept in preferences.
        assertFalse(PremiumChecker.checkPremium(context))

        IkBillingSecurity.clearPurchaseCache()
        // After clearing, isPremium is true again without a re-read.
        assertTrue(PremiumChecker.isPremium())
        IkBillingSecurity.premiumPackagesState = 0L to arrayListOf()
        // The re-read also gives true, so clearing removed the package from preferences as well.
        assertTrue(PremiumChecker.checkPremium(context))
    }
}
