/*
 * Writes ad config through the DAO that AdDataRepository.getDao returns and reads it back through
 * the repository. Tests run in runBlocking on Dispatchers.IO, so the DAO calls happen on a
 * background thread. The reset runs both before and after each test. It points AppContextHolder at
 * the test application and drops the Room instance. By reflection it also clears the repository's
 * private static dao field, and it empties the two throttled caches.
 */
package com.dortalor.android.sdk.data.db

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.database.ThrottledCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Ad config in the SDK's Room database: what the SDK saves through its DAO comes back from
 * AdDataRepository, with the networks stored as JSON text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IKSdkRoomDBTest {

    @Before
    @After
    fun setUp() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext()
        IKSdkRoomDB.instance = null
        // A fresh database: the repository's DAO and its read caches may hold an earlier test's
        // (the shipped config an app start saved), and the next test gets none of this one's.
        AdDataRepository::class.java.getDeclaredField("dao").apply { isAccessible = true }.set(null, null)
        // A zero time with a null value leaves no cached config, so the reads below cannot be
        // answered from these caches.
        ThrottledCache.appOpenCache = 0L to null
        ThrottledCache.configRewardCache = 0L to null
    }

    @Test
    fun interstitialConfigIsSavedAndReadBack() = runBlocking(Dispatchers.IO) {
        val dao = AdDataRepository.getDao()!!
        // One admob adapter with one unit, so the asserts below can reach it with single().
        dao.insertSDKInter(IKSdkInterDto(0).apply {
            label = "start"
            maxQueue = 2
            adapters = arrayListOf(
                IKAdapterDto(adNetwork = "admob", enable = true, adData = mutableListOf(IKAdUnitDto(adUnitId = "unit-1", adPriority = 3)))
            )
        })

        // Read through the repository rather than the DAO, so this checks that the stored row maps
        // back to a DTO with its nested adapter and unit.
        val inter = AdDataRepository.getInter()!!
        assertEquals("start", inter.label)
        assertEquals(2, inter.maxQueue)
        assertEquals("unit-1", inter.adapters!!.single().adData!!.single().adUnitId)
        assertEquals(3, inter.adapters!!.single().adData!!.single().adPriority)
    }

    @Test
    fun widgetDetailIsFoundOnlyForItsScreenAndFormat() = runBlocking(Dispatchers.IO) {
        // One widget row with two details: a native, enabled entry for home and a banner, disabled
        // entry for home_banner.
        AdDataRepository.getDao()!!.insertConfigWidget(IKSdkProdWidgetDto(0, "main", listOf(
            IKSdkProdWidgetDetailDto(screenName = "home", adFormat = IKAdFormat.NATIVE.value, enable = true),
            IKSdkProdWidgetDetailDto(screenName = "home_banner", adFormat = IKAdFormat.BANNER.value, enable = false),
        )))

        assertEquals(true, AdDataRepository.getProdWidgetDetailByFormat("home", IKAdFormat.NATIVE)?.enable)
        // home exists only as a native entry, so asking for it as a banner gives null: the match
        // needs both the screen and the format.
        assertNull(AdDataRepository.getProdWidgetDetailByFormat("home", IKAdFormat.BANNER))
        // The lookup by screen alone still finds a disabled entry and reports enable as false.
        assertEquals(false, AdDataRepository.getProdWidgetDetail("home_banner")?.enable)
    }

    @Test
    fun userBillingRowIsReplacedByOrderId() = runBlocking(Dispatchers.IO) {
        val dao = AdDataRepository.getDao()!!
        // Two rows share the order id GPA.1: the second insert replaces the first rather than
        // adding a row, so one row remains, carrying the later end date.
        dao.insertAllUserBilling(listOf(UserBillingDetail("GPA.1", "2026-01-01")))
        dao.insertAllUserBilling(listOf(UserBillingDetail("GPA.1", "2027-01-01")))

        assertEquals(1, dao.getAllUserBilling().size)
        assertEquals("2027-01-01", dao.getUserBillingDto("GPA.1")?.endDate)
    }
}
