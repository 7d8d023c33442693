/*
 * Feeds JSON to SDKDataHolder's two readers, getObjectSdk and getObject, and checks the DTO fields
 * that come back. It also checks that each entry of AdConfigKeys.keyMap for the five ad formats
 * reads as null.
 */
package com.dortalor.android.sdk.core

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The SDK's config reads: plain JSON config becomes its DTO; the built-in backup configs stay
 * undecoded (they are the SDK's hidden data), so they read as no config.
 */
class SDKDataHolderTest {

    @Test
    fun plainJsonConfigIsRead() {
        // One adapter with a single ad unit, so single() below holds.
        val json = """{"adNetwork":"admob","enable":true,"showPriority":2,"adData":[{"adUnitId":"u1","adPriority":1}]}"""

        val sdk = SDKDataHolder.getObjectSdk(json, IKAdapterDto::class.java)!!
        assertEquals("admob", sdk.adNetwork)
        assertEquals("u1", sdk.adData!!.single().adUnitId)
        assertEquals(2, SDKDataHolder.getObject(json, IKAdapterDto::class.java)?.showPriority)
    }

    @Test
    fun builtInBackupConfigsAreNotDecoded() {
        for (format in listOf("inter", "banner", "native", "open", "reward")) {
            assertNull(SDKDataHolder.getObjectSdk(AdConfigKeys.keyMap[format], IKAdapterDto::class.java))
        }
        assertNull(SDKDataHolder.getObject("", IKAdapterDto::class.java))
    }
}
