/*
 * Shows a backup interstitial screen: it hides the container shimmer, shows the loading indicator
 * and asks AdLoadRequester to load the ad for the placement held in the companion object, with the
 * result going to an InterstitialLoadCallback bound to this activity. The companion's placementId
 * and adEventCallback are static state, so they must be set before the activity starts. The
 * dismissal is reported once, either by the close control or by onDestroy. createNativeAdView
 * builds a full-screen native ad view whose layout variants each have their own set of asset
 * views.
 */
package com.dortalor.android.sdk.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView
import com.dortalor.sdk.ik_sdk.adflow.AdLoadRequester
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import com.dortalor.sdk.ik_sdk.interstitial.InterstitialLoadCallback

internal class IkmInterBackUpAdActivity : AppCompatActivity() {

    /**
     * These fields belong to the class, not to an instance, so every launch shares them and a
     * newer assignment replaces the older one.
     */
    companion object {
        var placementId: String = ""
        var adEventCallback: AdShowListener? = null
    }

    /**
     * Built on first access and given this activity's lifecycle.
     */
    private val interstitialAd: IKInterstitialAd by lazy {
        IKInterstitialAd(lifecycle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.ikml_inter_activity)

        this.findViewById<TextView>(R.id.interAd_timeAdText).text = " (X) "
        this.findViewById<View?>(R.id.interAd_closeContainer)?.let {
            it.setOnClickListener {
                // The callback is cleared right after notifying, so onDestroy, which runs after
                // finish(), finds null and does not report the dismissal again.
                adEventCallback?.onAdDismiss()
                adEventCallback = null
                finish()
            }
        }
        this.findViewById<IkmWidgetAdView?>(
            R.id.interAd_containerAds
        )?.setEnableShimmer(false)

        // The loading indicator stays visible while the load requested below is pending.
        this.findViewById<View?>(
            R.id.interAd_loadingAds
        )?.let {
            it.isVisible = true
        }


        // The callback holds this activity, so the load result is handled in the context of this
        // screen.
        val cb = InterstitialLoadCallback(this)
        AdLoadRequester.loadAd(
            "",
            placementId,
            cb
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        interstitialAd.destroy()
        // During a configuration change such as rotation the activity is recreated, so the
        // dismissal is not reported and the callback stays for the new instance.
        if (!isChangingConfigurations) {
            adEventCallback?.onAdDismiss()
            adEventCallback = null
        }
    }

    /**
     * Inflates layout_native_full with no parent and returns null if its root is not an IkmWALF.
     * It then wires the base, Por, Por2 and Square sets of asset views and their containers, so
     * the view can fill whichever layout variant it uses.
     */
    private fun createNativeAdView(): IkmWALF? {
        val inflate =
            LayoutInflater.from(applicationContext)
                .inflate(
                    R.layout.layout_native_full, null, false
                )

        val adView = inflate as? IkmWALF

        adView?.apply {
            titleView = inflate.findViewById(R.id.custom_headline)
            bodyView = inflate.findViewById(R.id.custom_body)
            callToActionView = inflate.findViewById(R.id.custom_call_to_action)
            iconView = inflate.findViewById(R.id.custom_app_icon)
            mediaView = inflate.findViewById(R.id.custom_media)
            storeView = inflate.findViewById(R.id.custom_store)
            starRatingView = inflate.findViewById(R.id.custom_rate)

            titleViewPor = inflate.findViewById(R.id.custom_headlinePor)
            bodyViewPor = inflate.findViewById(R.id.custom_bodyPor)
            callToActionViewPor = inflate.findViewById(R.id.custom_call_to_actionPor)
            iconViewPor = inflate.findViewById(R.id.custom_app_iconPor)
            mediaViewPor = inflate.findViewById(R.id.custom_mediaPor)

            titleViewPor2 = inflate.findViewById(R.id.custom_headlinePor2)
            bodyViewPor2 = inflate.findViewById(R.id.custom_bodyPor2)
            callToActionViewPor2 = inflate.findViewById(R.id.custom_call_to_actionPor2)
            iconViewPor2 = inflate.findViewById(R.id.custom_app_iconPor2)
            storeViewPor2 = inflate.findViewById(R.id.custom_storePor2)
            starRatingViewPor2 = inflate.findViewById(R.id.custom_ratePor2)

            titleViewSquare = inflate.findViewById(R.id.custom_headlineSquare)
            bodyViewSquare = inflate.findViewById(R.id.custom_bodySquare)
            callToActionViewSquare = inflate.findViewById(R.id.custom_call_to_actionSquare)
            iconViewSquare = inflate.findViewById(R.id.custom_app_iconSquare)
            mediaViewSquare = inflate.findViewById(R.id.custom_mediaSquare)
            storeViewSquare = inflate.findViewById(R.id.custom_storeSquare)
            starRatingViewSquare = inflate.findViewById(R.id.custom_rateSquare)

            containerNor = inflate.findViewById(R.id.custom_containerAds)
            containerPor = inflate.findViewById(R.id.custom_containerAdsPor)
            containerSquare = inflate.findViewById(R.id.custom_containerAdsSquare)

            this.customAnimateView = inflate.findViewById(R.id.custom_actionContainerPor)
            this.customAnimateView2 = inflate.findViewById(R.id.custom_actionContainerPor2)


            // The ad starts with sound on, and the media view keeps its aspect ratio by adjusting
            // its bounds. roundIconValue falls back to 0 when resources are unavailable.
            this.setMute(false)
            this.mediaView?.setMediaAdjustViewBounds(true)
            this.enableClickOutside()
            roundIconValue = this@IkmInterBackUpAdActivity.resources
                ?.getDimensionPixelOffset(R.dimen.sdk_icon_round) ?: 0
        }
        return adView
    }

}
