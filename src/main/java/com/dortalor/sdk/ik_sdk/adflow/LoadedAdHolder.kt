/*
 * Holds process-wide mutable ad state for the native controllers: a current ad, a backup slot, and
 * a cached pair whose second part maps format keys to flags. Reads and saves start background work
 * on a Main-dispatcher scope and return without waiting for it.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.adapter.NativeMaxAd
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Holder for the *current* [IKSdkBaseLoadedAd] used by the native controllers.
 */
internal object LoadedAdHolder {

    @JvmField var loadedAd: IKSdkBaseLoadedAd? = null

    @JvmField var backupLoadedAd: IKSdkBaseLoadedAd? = null

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @JvmField var cachedFlags: Pair<Long, HashMap<String, Boolean>?> = 0L to null

    /**
     * Returns the cached map and triggers a background refresh.
     */
    fun getLoadedAdMap(): HashMap<String, Boolean>? {
        // Returns the map from before this refresh, so updated flags show only on a later call.
        scope.launch(SupervisorJob()) { BackupConfigRefresher().refresh() }
        return cachedFlags.second
    }

    /**
     * Returns the cached ad for [adFormat] if a flag exists and value is true; `null` otherwise.
     */
    fun getLoadedAd(adFormat: IKAdFormat): IKSdkBaseLoadedAd? {
        val acc = when (adFormat) {
            IKAdFormat.BANNER -> "banner"
            IKAdFormat.NATIVE -> "native"
            IKAdFormat.NATIVE_FULL -> "native_full"
            IKAdFormat.NATIVE_BANNER -> "native_banner"
            IKAdFormat.BANNER_COLLAPSE -> "collapse"
            IKAdFormat.BANNER_INLINE -> "banner_inline"
            IKAdFormat.BANNER_COLLAPSE_C1 -> "collapse_c1"
            IKAdFormat.BANNER_COLLAPSE_C2 -> "collapse_c2"
            else -> return null
        }
        // For example, NATIVE looks up "native": true returns loadedAd, the same field for every
        // format, while false, a missing key or a null map give null. Formats outside the when
        // return null without starting a refresh.
        return getLoadedAdMap()?.get(acc)
            ?.takeIf { it }
            ?.let { loadedAd }
    }

    fun saveLoadedAd(ad: IKSdkBaseLoadedAd?, placement: String?) {
        scope.launch(SupervisorJob()) { BackupAdUpdater(ad, placement.orEmpty()).update() }

    }

    /**
     * A null ad, or a loadedAd of the wrong type, gives false through the safe casts.
     */
    fun hasIcon(ad: IKSdkBaseLoadedAd?): Boolean = when (ad?.adNetwork) {
        AdNetwork.AD_MOB.value, AdNetwork.AD_MANAGER.value ->
            (ad?.loadedAd as? NativeAd)?.icon != null

        AdNetwork.AD_MAX.value ->
            (ad?.loadedAd as? NativeMaxAd)?.adData?.nativeAd?.icon != null

        else -> false
    }

}
