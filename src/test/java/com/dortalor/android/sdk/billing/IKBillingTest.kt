/*
 * Drives IKBilling through its public listeners against StandInStore, using a fresh RSA key pair
 * whose public half the provider hands out as the licence key. setUp first clears whatever billing
 * state an earlier test left, then starts billing and waits for onInitialized. tearDown cancels
 * the billing manager's scope and resets the BillingService and IkBillingSecurity statics, the
 * purchase cache, the bill prefs and the store. Tests put purchases in the store, signed with this
 * key or another one, and call reCheckIAP to see whether restore accepts them. They then read
 * premium state from IKUtils and IKBillingController. Every async answer is collected through
 * await.
 */
package com.dortalor.android.sdk.billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StandInStore
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.keep.IKBillingProvider
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingInitialListener
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.dortalor.android.sdk.utils.IKUtils
import com.dortalor.sdk.ik_sdk.billing.BillingService
import com.dortalor.sdk.ik_sdk.billing.IkBillingSecurity
import com.dortalor.sdk.ik_sdk.prefs.BillPrefs
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Billing as the app calls it (IkmSdkManager): init, prices and details, a purchase and a
 * subscription that the stand-in store's user cancels, and the restore of a purchase this test
 * places in the stand-in store, with the SDK's purchase signature check and premium state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IKBillingTest {

    /**
     * Generated once per test instance: purchase() signs with the private half, and licenseKey()
     * hands out the public half, so only purchases signed here verify.
     */
    private val keys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
    private val billing = IKBilling()

    private val provider = object : IKBillingProvider {
        // The licence key is the public key's X.509 encoding in Base64, with no line breaks.
        override fun licenseKey(): String = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
        // remove_ads is both the in-app product and the ad-removing one, and premium_week is the
        // only subscription; no product can be bought more than once.
        override fun listProductIDsPurchase() = arrayListOf("remove_ads")
        override fun listProductIDsSubscription() = arrayListOf("premium_week")
        override fun listProductIDsRemoveAd() = arrayListOf("remove_ads")
        override fun listProductIDsCanPurchaseMultiTime() = arrayListOf<String>()
        override fun getEnableIAPFunction() = true
    }

    @Before
    fun setUp() {
        // The app's own start (another test) may have left its billing behind.
        tearDown()
        var initialized = false
        // Set before initBilling, so an init that answers at once still reaches this listener.
        billing.setBillingInitialListener(object : IKBillingInitialListener {
            override fun onInitialized() {
                initialized = true
            }

            override fun onInitError(error: IKBillingError) = fail("init: $error")
        })
        billing.initBilling(ApplicationProvider.getApplicationContext(), provider)
        // takeIf turns false into null, so await keeps waiting until the flag is true.
        await { initialized.takeIf { it } }
    }

    @After
    fun tearDown() {
        // The scope is cancelled before the manager is dropped, so its coroutines stop instead of
        // running on after the test.
        BillingService.billingManager?.scope?.cancel()
        BillingService.billingManager = null
        BillingService.billingListener = null
        // Both flags go false so that the next initBilling starts from scratch.
        BillingService.initializing = false
        BillingService.ready = false
        IkBillingSecurity.productIdProvider = null
        // clearPurchaseCache suspends, hence runBlocking.
        runBlocking { IkBillingSecurity.clearPurchaseCache() }
        // The safe calls skip the clear when BillPrefs was never opened; commit writes at once, so
        // the next test reads empty prefs.
        BillPrefs.prefs?.edit()?.clear()?.commit()
        StandInStore.clear()
    }

    @Test
    fun pricesAndDetailsComeFromTheStore() {
        var prices: Pair<String, String>? = null
        billing.getPricePurchase("remove_ads", 20, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                prices = price to salePrice
            }
        })
        // The first value is the store price with its currency sign; the second is a plain number
        // derived from that price and the 20 passed in.
        assertEquals("\$1.99" to "2.39", await { prices })

        var details: SdkProductDetails? = null
        billing.getSubscriptionDetail("premium_week", object : IKBillingDetailListener<SdkProductDetails> {
            override fun onSuccess(value: SdkProductDetails?) {
                details = value
            }

            override fun onError(error: IKBillingError) = fail("details: $error")
        })
        val loaded = await { details }
        // The delta allows for floating-point error in priceValue.
        assertEquals(1.99, loaded.priceValue, 0.0001)
        assertEquals("USD", loaded.currency)
    }

    @Test
    fun purchaseSubscribeAndUpgradeEndCancelledAndUnpaid() {
        // The purchase flows are launched from an activity, so a real Robolectric one is built.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val codes = ArrayList<Int>()
        val listener = object : IKBillingPurchaseListener {
            // Ownership or payment would fail the test at once, because every flow here has to end
            // in onBillingFail.
            override fun onProductAlreadyPurchased(productId: String) = fail("owned: $productId")
            override fun onBillingSuccess(productId: String) = fail("paid: $productId")
            override fun onBillingFail(productId: String, error: IKBillingError) {
                codes.add(error.code)
            }
        }
        billing.purchase(activity, "remove_ads", listener)
        // Each flow is awaited before the next one starts, so the codes line up with purchase,
        // subscribe and update in that order.
        await { codes.takeIf { it.size == 1 } }
        billing.subscribe(activity, "premium_week", listener)
        await { codes.takeIf { it.size == 2 } }
        billing.updateSubscription(activity, "premium_week", "premium_year", listener)
        await { codes.takeIf { it.size == 3 } }

        // All three flows end with code 201, and premium stays off because nothing was bought.
        assertEquals(listOf(201, 201, 201), codes)
        assertFalse(IKUtils.isUserIAPAvailable())
    }

    @Test
    fun restoreFindsAPurchaseSignedWithTheLicenceKey() {
        // Signed with this test's key, so it matches the licence key.
        StandInStore.addPurchase(purchase("premium_week", sign = true), "subs")

        assertEquals(true, reCheck())
        assertTrue(IKUtils.isUserIAPAvailable())
        // isProductSubscribed suspends, hence runBlocking.
        assertTrue(runBlocking { IKBillingController.isProductSubscribed("premium_week") })

        // Once the store no longer holds it (refund, expiry), the next restore ends premium.
        StandInStore.clear()
        assertEquals(false, reCheck())
        assertFalse(IKUtils.isUserIAPAvailable())
    }

    @Test
    fun ownedPurchasesAreReadBackFromTheCacheOnTheNextStart() {
        StandInStore.addPurchase(purchase("premium_week", sign = true), "subs")
        assertEquals(true, reCheck())

        // A new start: before the store answers, the purchase cache in the bill prefs has it.
        BillingService.billingManager?.scope?.cancel()
        BillingService.billingManager = null
        StandInStore.clear()
        billing.initBilling(ApplicationProvider.getApplicationContext(), provider)
        // Up to 500 rounds of 10 ms give about 5 s. Because repeat is inline, the return on the
        // first true ends the whole test.
        repeat(500) {
            if (runBlocking { IKBillingController.isProductSubscribed("premium_week") }) return
            Thread.sleep(10)
        }
        // Reached only if no round saw the subscription.
        fail("the cached purchase was not read back")
    }

    @Test
    fun restoreRefusesAPurchaseWithAForeignSignature() {
        // Signed with a different key pair, so the check against the licence key does not match.
        StandInStore.addPurchase(purchase("premium_week", sign = false), "subs")

        assertEquals(false, reCheck())
        assertFalse(IKUtils.isUserIAPAvailable())
        assertFalse(runBlocking { IKBillingController.isProductSubscribed("premium_week") })
    }

    /**
     * Runs reCheckIAP and waits for its answer: true for onBillingSuccess, false for
     * onBillingFail. Starting from null lets await tell "no answer yet" apart from false.
     */
    private fun reCheck(): Boolean {
        var result: Boolean? = null
        billing.reCheckIAP(object : IKBillingListener {
            override fun onBillingSuccess() {
                result = true
            }

            override fun onBillingFail() {
                result = false
            }
        }, true)
        return await { result }
    }

    /** A purchase of [productId], signed with this test's key or with another one. */
    private fun purchase(productId: String, sign: Boolean): Purchase {
        // The same JSON string is both signed and handed to Purchase, so the signed bytes match
        // the purchase's original JSON exactly.
        val json = """{"orderId":"GPA.0001","productId":"$productId","purchaseToken":"token-$productId","purchaseTime":1,"acknowledged":true}"""
        val signer = if (sign) keys else KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        // SHA1withRSA over the JSON's bytes, encoded as Base64 with no wrapping, gives the
        // signature string the Purchase is built with.
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(signer.private)
            update(json.toByteArray())
            Base64.encodeToString(sign(), Base64.NO_WRAP)
        }
        return Purchase(json, signature)
    }

    /**
     * Checks value up to 1000 times, idling the main looper before each check and sleeping 10 ms
     * after each miss. The idling lets callbacks posted to the main thread run. The first non-null
     * value is returned; after about 10 s with none, the test fails.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        fail("no answer in 10 s")
        // Never reached, since fail throws; it gives the function a final throw so that it
        // type-checks as returning T.
        throw AssertionError()
    }
}
