/*
 * Passes an AdMob app open load result to the AdLoadRequest held in a shared reference. On failure
 * it logs and reports the wrapped error. On success it may record mediation data as a Firebase
 * user property, stores a built loaded-ad object in a second shared reference, and hands that
 * object to the listener. Both paths clear the listener reference afterwards.
 */
package com.dortalor.sdk.ik_sdk.ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AppOpenLoadCallback(
    private val loader: AdMobAppOpenLoader,
    private val listenerRef: Ref.ObjectRef<Any?>,
    private val adUnitName: String,
    private val context: Context?,
    private val loadedAdRef: Ref.ObjectRef<Any?>,
    private val requestIndex: Int,
    private val adUnitDto: IKAdUnitDto,
    private val coroutineScope: CoroutineScope,
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        loader.log("loadCoreAd onAdFailedToLoad, $loadAdError")
        val listener = listenerRef.element as AdLoadRequest?
        listener?.onLoadFailed(
            loader,
            error = IKAdError(loadAdError),
            adUnitName
        )
        // Clearing the shared reference means any later callback through it finds null and
        // notifies nobody.
        listenerRef.element = null
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)
        loader.showLog("loadCoreAd onAdLoaded")
        val extras = appOpenAd.responseInfo.responseExtras
        // The user property is set only when a context exists, the response has extras and a
        // mediation group name is present.
        if (context != null && extras != null) {
            val name = extras.getString("mediation_group_name")
            if (name != null) {
                val variant = extras.getString("mediation_ab_test_variant")
                FirebaseAnalytics.getInstance(context).setUserProperty(name, variant)
            }
        }
        // The ad goes into the shared loadedAdRef so other holders of that reference see it; it is
        // then read back and cast for the listener.
        loadedAdRef.element = loader.buildLoadedAd(
            requestIndex,
            appOpenAd,
            adUnitDto
        )
        val listener = listenerRef.element as AdLoadRequest?
        listener?.onLoaded(
            loader,
            coroutineScope,
            loadedAdRef.element as IKSdkBaseLoadedAd?,
            adUnitName,
            null,
        )
        listenerRef.element = null
    }
}
