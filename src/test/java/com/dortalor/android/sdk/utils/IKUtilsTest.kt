/*
 * Writes the sdk_iap_package entry in the bill prefs through WriteBillString and checks what
 * IKUtils.isUserIAPAvailable reports. It is false with no entry, with an empty JSON list and with
 * text that is not JSON. It is true with a Gson-encoded list holding one package. clearBillPrefs
 * runs before and after each test and commits empty prefs.
 */
package com.dortalor.android.sdk.utils

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.sdk.ik_sdk.prefs.BillPrefs
import com.dortalor.sdk.ik_sdk.prefs.WriteBillString
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * IKUtils.isUserIAPAvailable, the SDK side of the app's premium check: true only while the billing
 * store holds a purchased package.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IKUtilsTest {

    /** The bill prefs are opened once, on the first test's context: a package left there blocks the next tests' ads. */
    @Before
    @After
    fun clearBillPrefs() {
        // Called before every clear, so prefs is set before the !! below, even in the first test.
        BillPrefs.init(ApplicationProvider.getApplicationContext())
        BillPrefs.prefs!!.edit().clear().commit()
    }

    @Test
    fun noStoredPackageMeansNoPurchase() {
        assertFalse(IKUtils.isUserIAPAvailable())
        // WriteBillString suspends, hence runBlocking; an empty list still counts as no purchase.
        runBlocking { WriteBillString("sdk_iap_package", "[]") }
        assertFalse(IKUtils.isUserIAPAvailable())
        // Text that does not parse gives false rather than an exception.
        runBlocking { WriteBillString("sdk_iap_package", "not json") }
        assertFalse(IKUtils.isUserIAPAvailable())
    }

    @Test
    fun aStoredPackageMeansPurchased() {
        runBlocking {
            // A one-element list encoded with Gson, the same list shape as the empty case above.
            WriteBillString("sdk_iap_package", Gson().toJson(listOf(SdkIapPackageDto("sub_weekly", "subscription"))))
        }
        assertTrue(IKUtils.isUserIAPAvailable())
    }
}
