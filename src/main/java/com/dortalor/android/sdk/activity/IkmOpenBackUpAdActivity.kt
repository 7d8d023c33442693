/*
 * Shows a backup open ad screen that can be closed at once: the loading view is hidden and the
 * close button shown before any ad arrives. onCreate fills in the app name and icon, reports
 * onAdReward(0), and asks AdLoadRequester to load the static adPlacement with a
 * BackUpAdLoadCallback tied to this activity. createNativeAdView builds the bound native layout on
 * demand, and nothing in this class calls it. The shared listener gets one onAdDismiss, from
 * onCloseClicked or onDestroy, and is cleared after it.
 */
package com.dortalor.android.sdk.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.adflow.AdLoadRequester
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import com.dortalor.sdk.ik_sdk.interstitial.BackUpAdLoadCallback

class IkmOpenBackUpAdActivity : AppCompatActivity() {

    /**
     * No back callback is registered here, so back uses the default handling, which finishes the
     * activity; onDestroy then reports the dismiss.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.ikml_open_activity)
        val txtAppName: TextView? = findViewById(R.id.custom_appText)
        val imageIcon: ImageView? = findViewById(R.id.custom_appIcon)

        val closeBtn: View? = findViewById(R.id.custom_close_btn)
        val loadingView: View? = findViewById(R.id.custom_adsLoadingView)
        // There is no closeBlocked flag in this class, so close works from the start.
        loadingView?.visibility = View.GONE
        closeBtn?.visibility = View.VISIBLE

        // Lookup failures are swallowed so the screen still opens. An icon failure yields null,
        // which clears the image.
        runCatching {
            txtAppName?.text = getAppName()
        }
        runCatching {
            imageIcon?.setImageDrawable(
                runCatching {
                    packageManager.getApplicationIcon(packageName)
                }.getOrNull()
            )
        }

        // The listener receives onAdReward(0) on first creation (not again after a rotation),
        // before any ad has loaded.
        if (savedInstanceState == null) listener?.onAdReward(0)

        val closeBtnContainer: View? = findViewById(R.id.custom_close_container)
        closeBtnContainer?.setOnClickListener {
            onCloseClicked(this, it)
        }

        val widgetAdView: IkmWidgetAdView? = findViewById(R.id.openAd_containerAds)
        widgetAdView?.setEnableShimmer(false)
        // The loading indicator is made visible here, and nothing in this class hides it.
        findViewById<View?>(R.id.openAd_loadingAds)?.visibility = View.VISIBLE

        // adPlacement is read at creation time, so it must be set before the activity starts. The
        // callback keeps a reference to this activity.
        AdLoadRequester.loadAd(
            "",
            adPlacement,
            BackUpAdLoadCallback(this@IkmOpenBackUpAdActivity)
        )
    }

    /**
     * Inflates the full native layout without a parent and binds its child views by id, in base,
     * Por, Por2 and Square sets plus containers. It returns null if the layout root is not an
     * IkmWALF. It neither enables full view nor touches shimmer; shimmer is turned off on the
     * widget in onCreate.
     */
    fun createNativeAdView(): IkmWALF? {
        val inflater: LayoutInflater = LayoutInflater.from(applicationContext)
        val nativeView = inflater.inflate(R.layout.layout_native_full, null, false)
        val nativeAd: IkmWALF? = nativeView as? IkmWALF?
        nativeAd?.setTitleView(nativeAd.findViewById(R.id.custom_headline))
        nativeAd?.setBodyView(nativeAd.findViewById(R.id.custom_body))
        nativeAd?.setCallToActionView(nativeAd.findViewById(R.id.custom_call_to_action))
        nativeAd?.setIconView(nativeAd.findViewById(R.id.custom_app_icon))
        nativeAd?.setMediaView(nativeAd.findViewById(R.id.custom_media))
        nativeAd?.setStoreView(nativeAd.findViewById(R.id.custom_store))
        nativeAd?.setStarRatingView(nativeAd.findViewById(R.id.custom_rate))
        nativeAd?.setTitleViewPor(nativeAd.findViewById(R.id.custom_headlinePor))
        nativeAd?.setBodyViewPor(nativeAd.findViewById(R.id.custom_bodyPor))
        nativeAd?.setCallToActionViewPor(nativeAd.findViewById(R.id.custom_call_to_actionPor))
        nativeAd?.setIconViewPor(nativeAd.findViewById(R.id.custom_app_iconPor))
        nativeAd?.setMediaViewPor(nativeAd.findViewById(R.id.custom_mediaPor))
        nativeAd?.setTitleViewPor2(nativeAd.findViewById(R.id.custom_headlinePor2))
        nativeAd?.setBodyViewPor2(nativeAd.findViewById(R.id.custom_bodyPor2))
        nativeAd?.setCallToActionViewPor2(nativeAd.findViewById(R.id.custom_call_to_actionPor2))
        nativeAd?.setIconViewPor2(nativeAd.findViewById(R.id.custom_app_iconPor2))
        nativeAd?.setStoreViewPor2(nativeAd.findViewById(R.id.custom_storePor2))
        nativeAd?.setStarRatingViewPor2(nativeAd.findViewById(R.id.custom_ratePor2))
        nativeAd?.setTitleViewSquare(nativeAd.findViewById(R.id.custom_headlineSquare))
        nativeAd?.setBodyViewSquare(nativeAd.findViewById(R.id.custom_bodySquare))
        nativeAd?.setCallToActionViewSquare(nativeAd.findViewById(R.id.custom_call_to_actionSquare))
        nativeAd?.setIconViewSquare(nativeAd.findViewById(R.id.custom_app_iconSquare))
        nativeAd?.setMediaViewSquare(nativeAd.findViewById(R.id.custom_mediaSquare))
        nativeAd?.setStoreViewSquare(nativeAd.findViewById(R.id.custom_storeSquare))
        nativeAd?.setStarRatingViewSquare(nativeAd.findViewById(R.id.custom_rateSquare))
        nativeAd?.setContainerNor(nativeAd.findViewById(R.id.custom_containerAds))
        nativeAd?.setContainerPor(nativeAd.findViewById(R.id.custom_containerAdsPor))
        nativeAd?.setContainerSquare(nativeAd.findViewById(R.id.custom_containerAdsSquare))
        nativeAd?.setCustomAnimateView(nativeAd.findViewById(R.id.custom_actionContainerPor))
        nativeAd?.setCustomAnimateView2(nativeAd.findViewById(R.id.custom_actionContainerPor2))
        nativeAd?.setMute(false)
        nativeAd?.getMediaView()?.setMediaAdjustViewBounds(true)
        nativeAd?.enableClickOutside()
        // Truncates to whole pixels, for example 10dp at density 2.75 gives 27.
        nativeAd?.setRoundIconValue(
            resources?.getDimensionPixelOffset(R.dimen.sdk_icon_round) ?: 0
        )
        return nativeAd
    }

    override fun onDestroy() {
        super.onDestroy()
        // This fires on destroy, but not on a rotation, which recreates the screen. Clearing the
        // field stops a repeat when onCloseClicked has already dismissed.
        if (!isChangingConfigurations) {
            listener?.onAdDismiss()
            listener = null
        }
    }

    /**
     * A labelRes of 0 means the label is a literal, read from nonLocalizedLabel. Any throwable
     * gives an empty string.
     */
    fun getAppName(): String = try {
        val info = applicationInfo
        val stringId = info.labelRes
        if (stringId == 0) info.nonLocalizedLabel.toString() else getString(stringId)
    } catch (e: Throwable) {
        ""
    }

    companion object {
        /**
         * Both fields are static and shared by all instances, so they must be set before the
         * screen starts.
         */
        @JvmField
        var listener: AdShowListener? = null
        @JvmField
        var adPlacement:String = ""

        /**
         * Handles the close click action for the ad.
         */
        fun onCloseClicked(activity: IkmOpenBackUpAdActivity, view: View) {
            // There is no blocking check, so every click dismisses and finishes. Clearing the
            // listener first means onDestroy's own dismiss call does nothing.
            listener?.onAdDismiss()
            listener = null
            activity.finish()
        }
    }
}
