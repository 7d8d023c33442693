/*
 * Shows a full-screen open ad over an app-branded placeholder and keeps the user on it until
 * closing is allowed. onCreate fills in the app name and icon, reports onAdReward(0), starts
 * OpenAdTimeoutSwitcher with the loading and close views, and hands a bound native layout to the
 * widget to load. The static listener and the closeBlocked flag link these steps: back presses and
 * close clicks end the screen only once the flag is false. Either onCloseClicked or onDestroy
 * sends the single onAdDismiss.
 */
package com.dortalor.android.sdk.activity

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import com.dortalor.sdk.ik_sdk.interstitial.IkmOpenAdBackCallback
import com.dortalor.sdk.ik_sdk.interstitial.IkmOpenAdBackCallbackAlt
import com.dortalor.sdk.ik_sdk.interstitial.OpenAdTimeoutSwitcher
import com.dortalor.sdk.ik_sdk.interstitial.OpenAdWidgetListener
import kotlinx.coroutines.launch

class IkmOpenAdActivity : AppCompatActivity() {
    @JvmField
    var closeBlocked: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.ikml_open_activity)
        // On API 33 (TIRAMISU) and later, the platform back callback calls closeIfAllowed, and an
        // AndroidX callback is also added with this activity as lifecycle owner, so it is removed
        // on destroy. Older versions get only the alternate callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                closeIfAllowed()
            }
            onBackPressedDispatcher.addCallback(this, IkmOpenAdBackCallback(this))
        } else {
            onBackPressedDispatcher.addCallback(this, IkmOpenAdBackCallbackAlt(this))
        }
        val txtAppName: TextView? = findViewById(R.id.custom_appText)
        val imageIcon: ImageView? = findViewById(R.id.custom_appIcon)
        val closeBtn: View? = findViewById(R.id.custom_close_btn)
        val loadingView: View? = findViewById(R.id.custom_adsLoadingView)
        // Name and icon failures are swallowed so the screen still opens. A failed icon lookup
        // becomes null through getOrNull, which clears the image view.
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
        // The listener receives onAdReward(0) as soon as the screen is first created (not again
        // after a rotation), before any ad has loaded.
        if (savedInstanceState == null) listener?.onAdReward(0)
        val closeBtnContainer: View? = findViewById(R.id.custom_close_container)
        closeBtnContainer?.setOnClickListener {
            onCloseClicked(this, it)
        }
        // Launched in lifecycleScope, so the coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            OpenAdTimeoutSwitcher(this@IkmOpenAdActivity, loadingView, closeBtn).switch()
        }
        val widgetAdView: IkmWidgetAdView? = findViewById(R.id.openAd_containerAds)
        val inflater: LayoutInflater = LayoutInflater.from(applicationContext)
        // Inflated without a parent, so the root's XML layout params are not applied. If the root
        // is not an IkmWALF, the safe cast yields null and no ad is requested below.
        val nativeView = inflater.inflate(R.layout.layout_native_full, null, false)
        val nativeAd: IkmWALF? = nativeView as? IkmWALF?
        widgetAdView?.enableFullView()
        // Binds child views by id in a base set, two Por sets and a Square set, plus their
        // containers. findViewById returns null for an id the layout lacks, and that null is
        // passed to the setter.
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
        widgetAdView?.setEnableShimmer(false)
        nativeAd?.enableClickOutside()
        // Converts the dimension to whole pixels by truncation, for example 10dp at density 2.75
        // gives 27.5, so 27.
        nativeAd?.setRoundIconValue(
            resources?.getDimensionPixelOffset(R.dimen.sdk_icon_round) ?: 0
        )
        findViewById<View?>(R.id.openAd_loadingAds)?.visibility = View.VISIBLE
        val btnCloseAds: View? = findViewById(R.id.custom_close_btn)
        // Loads only when both the native layout and the widget exist, under placement
        // ik_native_ct_op.
        if (nativeAd != null && widgetAdView != null) {
            widgetAdView.loadAdFS(
                nativeAd,
                "ik_native_ct_op",
                OpenAdWidgetListener(this, btnCloseAds)
            )
        }
    }

    /**
     * super dispatches to the registered back callbacks. Afterwards, the screen finishes only if
     * closeBlocked is false.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (!closeBlocked) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // This fires on destroy, including back and system finishes, but not on a rotation, which
        // recreates the screen. Nulling the field afterwards stops a second notification, because
        // onCloseClicked has already cleared it.
        if (!isChangingConfigurations) {
            listener?.onAdDismiss()
            listener = null
        }
    }

    /**
     * A labelRes of 0 means the label is a literal string, read from nonLocalizedLabel. Any
     * throwable gives an empty string.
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
         * Static, so every instance shares it and it must be set before the screen starts.
         */
        @JvmField
        var listener: AdShowListener? = null


        /**
         * Finishes only while closing is allowed. Otherwise it returns Unit, so a blocked back
         * gesture has no effect.
         */
        private fun IkmOpenAdActivity.closeIfAllowed() = if (!closeBlocked) finish() else Unit


        /**
         * Handles the close click action for the ad.
         */
        fun onCloseClicked(activity: IkmOpenAdActivity, view: View) {
            // A blocked click does nothing, and the listener stays set for a later dismiss.
            if (activity.closeBlocked) return

            listener?.onAdDismiss()
            listener = null
            activity.finish()
        }
    }
}
