/*
 * Takes the result of an app open ad load and hands it to the pending load request held in a
 * shared reference. It follows the same success and failure handling as the interstitial callback,
 * but goes through the AdLoadManager for logging and for wrapping the ad. Whenever context and
 * response extras are present, it records the mediation group and its variant as a Firebase user
 * property. The request reference is cleared after either outcome, so the request is told about
 * the result at most once.
 */
package com.dortalor.sdk.ik_sdk.ads2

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

internal class AppOpenLoadCallback(
    private val loader: AdLoadManager,
    private val callbackRef: Ref.ObjectRef<AdLoadRequest?>,
    private val adUnitName: String,
    private val context: Context?,
    private val resultRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val priority: Int,
    private val adUnit: IKAdUnitDto,
    private val scope: CoroutineScope
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        loader.showLog("loadCoreAd onAdLoaded")

        // Report the mediation group and its A/B variant as a user property
        context?.let { ctx ->
            ad.responseInfo.responseExtras?.let { adInfo ->
                val adNetwork = adInfo.getString("mediation_group_name")
                if (adNetwork != null) {
                    val adNetworkVariant = adInfo.getString("mediation_ab_test_variant")
                    FirebaseAnalytics.getInstance(ctx).setUserProperty(adNetwork, adNetworkVariant)
                }
            }
        }

        // The result Ref is filled first, so the value passed to onLoaded is the one the caller
        // can read back.
        resultRef.element = loader.createLoadedAd(priority, ad, adUnit)

        callbackRef.element?.onLoaded(loader, scope, resultRef.element, adUnitName, null)
        // Clearing the reference makes any later callback on the same reference skip notification
        // through the safe call.
        callbackRef.element = null
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        loader.showErrorLog("loadCoreAd onAdFailedToLoad, $loadAdError")

        callbackRef.element?.onLoadFailed(loader, IKAdError(loadAdError), adUnitName)
        callbackRef.element = null
    }
}
