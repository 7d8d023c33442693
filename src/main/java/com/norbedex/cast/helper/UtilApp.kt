/*
 * Wraps a third-party native ad widget so that ads load only once their container is actually on
 * screen, and adds small device helpers for the status bar height, text sharing and country
 * detection. The public ad entry points first poll the view's isShown state through
 * checkNativeAdsShown. They then hand off to a matching core method, or report an "ad not shown"
 * error if the view never appears. Each core method reuses an already loaded ad, or attaches the
 * lifecycle, collapses any ad popup via collapseBigBanner, and then loads. A failed load forwards
 * the error and hides the view.
 */
package com.norbedex.cast.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView
import com.norbedex.cast.R
import com.norbedex.cast.helper.base.BaseActivity
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.visible
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object UtilApp {

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the lookup
     * yields no resource id.
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Any exception from starting the chooser, such as no matching activity, is swallowed by
     * runCatching, and a null context starts nothing.
     */
    fun shareText(context: Context?, text: String?) {
        runCatching {
            val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "URl")
                putExtra(Intent.EXTRA_TEXT, text)
            }
            context?.startActivity(Intent.createChooser(sharingIntent, "URl"));
        }
    }

    /**
     * The view is made visible before polling, because isShown stays false for a GONE view and the
     * check would otherwise run out its full timeout and report failure.
     */
    @JvmStatic
    fun BaseActivity.handleNativeAds(
        adsView: IkmWidgetAdView,
        screen: String,
        callback: IKShowWidgetAdListener? = null
    ) {
        adsView.visible()
        checkNativeAdsShown(
            adsView,
            onShown = {
                if (adsView.context != null) {
                    handleNativeAdsCore(adsView, screen, callback)
                }
            },
            onNotShown = {
                callback?.onAdShowFail(IKAdError(0, "ad not shown"))
            }
        )
    }

    /**
     * Same visibility wait as handleNativeAds, but the ad is rendered into a caller-supplied
     * layout with a separate shimmer layout.
     */
    @JvmStatic
    fun BaseActivity.handleCustomNativeAds(
        adsView: IkmWidgetAdView,
        layoutAdsId: Int,
        layoutShimmerAdsId: Int,
        screen: String,
        callback: IKShowWidgetAdListener? = null
    ) {
        adsView.visible()
        checkNativeAdsShown(
            adsView,
            onShown = {
                if (adsView.context != null) {
                    handleCustomNativeAdsCore(
                        adsView,
                        layoutAdsId,
                        layoutShimmerAdsId,
                        screen,
                        callback
                    )
                }
            },
            onNotShown = {
                callback?.onAdShowFail(IKAdError(0, "ad not shown"))
            }
        )
    }

    /**
     * A view that already holds a loaded ad takes the reCallLoadAd path and returns before
     * lifecycle attachment and popup collapse.
     */
    private fun BaseActivity.handleNativeAdsCore(
        adsView: IkmWidgetAdView,
        screen: String,
        callback: IKShowWidgetAdListener? = null
    ) {
        adsView.visible()
        if (adsView.isAdLoaded) {
            adsView.reCallLoadAd(null)
            return
        }

        // Lifecycle attachment and the popup collapse both happen before loadAd, so the load
        // starts with no ad popup covering the screen.
        adsView.attachLifecycle(lifecycle)
        collapseBigBanner()
        adsView.loadAd(
            screen,
            IKNativeTemplate.NORMAL_LAYOUT,
            object : IKShowWidgetAdListener {
                override fun onAdShowed() {
                    callback?.onAdShowed()
                }

                override fun onAdShowFail(error: IKAdError) {
                    callback?.onAdShowFail(error)
                    // runCatching keeps a failure while hiding the view from escaping the
                    // listener.
                    runCatching { adsView.visibility = View.GONE }
                }
            }
        )
    }

    /**
     * Unlike the activity-based variants, this loads at once, with no wait for visibility, no
     * lifecycle attachment and no popup collapse.
     */
    fun IkmWidgetAdView.handleNativeAds(
        screen: String,
        callback: IKShowWidgetAdListener? = null
    ) {
        this.visible()

        if (this.isAdLoaded) {
            this.reCallLoadAd(null)
            return
        }

        this.loadAd(
            screen,
            IKNativeTemplate.NORMAL_LAYOUT,
            object : IKShowWidgetAdListener {
                override fun onAdShowed() {
                    callback?.onAdShowed()
                }

                override fun onAdShowFail(error: IKAdError) {
                    callback?.onAdShowFail(error)
                    this@handleNativeAds.gone()
                }
            }
        )
    }

    /**
     * The inflated root must be an IkmWidgetAdLayout whose children carry the custom_* ids,
     * because those views are bound as the ad's title, body, button, icon and media.
     */
    private fun BaseActivity.handleCustomNativeAdsCore(
        adsView: IkmWidgetAdView,
        layoutAdsId: Int,
        layoutShimmerAdsId: Int,
        screen: String,
        callback: IKShowWidgetAdListener? = null
    ) {
        adsView.visible()

        if (adsView.isAdLoaded) {
            adsView.reCallLoadAd(null)
            return
        }

        // Inflating with a null parent and attachToRoot false returns the layout's own root, which
        // is then cast below.
        val inflatedView: View = LayoutInflater.from(applicationContext)
            .inflate(layoutAdsId, null, false)

        val adViewVga = (inflatedView as? IkmWidgetAdLayout?)
        adViewVga?.setTitleView(inflatedView.findViewById(R.id.custom_headline))
        adViewVga?.setBodyView(inflatedView.findViewById(R.id.custom_body))
        adViewVga?.setCallToActionView(inflatedView.findViewById(R.id.custom_call_to_action))
        adViewVga?.setIconView(inflatedView.findViewById<ImageView>(R.id.custom_app_icon))
        adViewVga?.setMediaView(inflatedView.findViewById<IkmWidgetMediaView>(R.id.custom_media))

        // When the root is not an IkmWidgetAdLayout, the container is hidden and no callback is
        // invoked.
        if (adViewVga == null) {
            adsView.gone()
            return
        }

        adsView.attachLifecycle(lifecycle)
        collapseBigBanner()
        // The shimmer layout id is passed alongside the bound ad layout, and the placement is the
        // screen name.
        adsView.loadAd(layoutShimmerAdsId,
            widgetAdView = adViewVga,
            ikmPlacement = screen,
            object : IKShowWidgetAdListener {
                override fun onAdShowFail(error: IKAdError) {
                    callback?.onAdShowFail(error)
                    runCatching {
                        adsView.visibility = View.GONE
                    }
                }

                override fun onAdShowed() {
                    callback?.onAdShowed()
                }
            })
    }

    /**
     * This variant does not call visible() first, so it waits on whatever visibility the caller
     * has already set.
     */
    fun handleNativeAds(
        adsView: IkmWidgetAdView,
        template: IKNativeTemplate,
        activity: Activity,
        screen: String,
        callback: IKShowWidgetAdListener? = null
    ) {
        checkNativeAdsShown(
            adsView,
            onShown = {
                if (adsView.context != null) {
                    handleNativeAdsCore(adsView, template, activity, screen, callback)
                }
            },
            onNotShown = {
                callback?.onAdShowFail(IKAdError(0, "ad not shown"))
            }
        )
    }

    /**
     * Same as the previous overload, but the visibility poll runs in the caller's scope, so
     * cancelling that scope cancels the poll and neither callback fires.
     */
    fun handleNativeAds(
        scope: CoroutineScope,
        adsView: IkmWidgetAdView,
        template: IKNativeTemplate,
        activity: Activity,
        screen: String,
        callback: IKShowWidgetAdListener? = null
    ) {
        checkNativeAdsShown(
            scope,
            adsView,
            onShown = {
                if (adsView.context != null) {
                    handleNativeAdsCore(adsView, template, activity, screen, callback)
                }
            },
            onNotShown = {
                callback?.onAdShowFail(IKAdError(0, "ad not shown"))
            }
        )
    }

    /**
     * Shared core for both Activity-based overloads, loading with the caller's chosen template.
     */
    private fun handleNativeAdsCore(
        adsView: IkmWidgetAdView,
        template: IKNativeTemplate,
        activity: Activity,
        screen: String,
        callback: IKShowWidgetAdListener? = null
    ) {
        adsView.visible()
        if (adsView?.isAdLoaded == true) {
            adsView.reCallLoadAd(null)
            return
        }

        ((activity as? BaseActivity))?.let {
            // The lifecycle is attached only when the activity is a BaseActivity; any other
            // activity loads the ad without one.
            it.lifecycle?.let { it1 ->
                adsView.attachLifecycle(it1)
            }
        }

        collapseBigBanner()
        adsView.loadAd(
            screen,
            template,
            object : IKShowWidgetAdListener {
                override fun onAdShowed() {
                    callback?.onAdShowed()
                }

                override fun onAdShowFail(error: IKAdError) {
                    // Here the view is hidden before the callback runs, so a callback that reads
                    // the view's visibility sees GONE.
                    runCatching { adsView.visibility = View.GONE }
                    callback?.onAdShowFail(error)

                }
            }
        )
    }

    /**
     * Called before every activity-based load, it works entirely through reflection and class-name
     * prefixes, so any failure along the way leaves the screen unchanged.
     */
    private fun collapseBigBanner() {
        // Reads the window manager's internal list of root views
        fun viewsFromWM(c: Class<*>, o: Any): Any? {
            val viewsField = c.getDeclaredField("mViews")
            viewsField.isAccessible = true
            return viewsField[o]
        }

        runCatching {
            // WindowManagerGlobal is resolved by name and its getInstance singleton is read
            // reflectively; any exception turns into null, and the later cast of null to a list
            // stops the chain.
            val ebs = Class.forName("android.view.WindowManagerGlobal")
            val instanceMethod = ebs.getMethod("getInstance")
            val emp = instanceMethod.invoke(null)
            emp?.let {
                viewsFromWM(ebs, it)
            }
        }.getOrNull().let { views ->
            runCatching {
                // Finds a popup window hosting an ad and clicks its last control to collapse it
                (views as? List<View>)
                    ?.filter {
                        // Only root views whose class name starts with the PopupWindow prefix are
                        // considered, which covers nested popup classes as well.
                        it.javaClass.name.startsWith("android.widget.PopupWindow")
                    }
                    ?.find {
                        (it as? ViewGroup)?.children?.firstOrNull()
                            ?.let { vg -> vg as? ViewGroup }
                            ?.children?.firstOrNull {
                                it.javaClass.name.startsWith("com.google.android.gms.ads.internal")
                            } != null
                    }
                    ?.apply {
                        ((this as? ViewGroup)?.children?.firstOrNull() as? ViewGroup)
                            ?.children?.firstOrNull {
                                // The search descends two levels into the popup and picks the
                                // first child whose class sits in the Google Mobile Ads internal
                                // package; its parent's last child receives the click.
                                it.javaClass.name.startsWith("com.google.android.gms.ads.internal")
                            }?.parent
                            ?.let { (it as? ViewGroup)?.children?.lastOrNull()?.callOnClick() }
                    }
            }
        }
    }

    /**
     * Polls until the view is shown or the timeout passes, then calls exactly one of the two
     * callbacks.
     */
    private fun checkNativeAdsShown(
        adView: View,
        onShown: () -> Unit,
        onNotShown: () -> Unit
    ) {
        // The poll runs on the main dispatcher because isShown reads the view hierarchy; this
        // scope is created per call and is not tied to any lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            // Checking every 500 ms for at most 30000 ms gives about 60 checks; on timeout,
            // withTimeoutOrNull returns null and the elvis turns it into false.
            val wasVisibleAtLeastOnce = withTimeoutOrNull(30_000L) { // timeout 30 giây
                while (!adView.isShown) {
                    delay(500)
                }
                true
            } ?: false

            if (wasVisibleAtLeastOnce) {
                onShown()
            } else {
                onNotShown()
            }
        }
    }

    /**
     * Same check, launched in the given scope
     */
    fun checkNativeAdsShown(
        scope: CoroutineScope,
        adView: View,
        onShown: () -> Unit,
        onNotShown: () -> Unit
    ) {
        // The caller's scope decides the dispatcher here, so isShown is read on whatever thread
        // that scope uses.
        scope.launch {
            val wasVisibleAtLeastOnce = withTimeoutOrNull(30_000L) {
                while (!adView.isShown) {
                    delay(500)
                }
                true
            } ?: false

            if (wasVisibleAtLeastOnce) {
                onShown()
            } else {
                onNotShown()
            }
        }
    }


    /**
     * Kiểm tra xem có nên hiện giao diện lễ 30/4 hay không
     * Dựa vào quốc gia được detect, không phải từ remote config
     */
    fun shouldShowVietnameseReunificationDay(context: Context): Boolean {
        // Chỉ hiện nếu ở Việt Nam và trong khoảng thời gian lễ
        return isVietnam(context) && isInVietnameseReunificationDay()
    }

    /**
     * Check xem có phải đang trong ngày 30/4 không
     */
    fun isInVietnameseReunificationDay(): Boolean {
        val calendar = Calendar.getInstance()
        // The Calendar comes from getInstance, so the cutoff is local midnight in the device's
        // default time zone, and every earlier moment counts as inside the holiday period with no
        // start bound.
        calendar.set(2025, Calendar.MAY, 2, 0, 0, 0)
        // set() with year through second leaves the current millisecond in place, so it is zeroed
        // to make the cutoff exact.
        calendar.set(Calendar.MILLISECOND, 0)
        val expiredTime = calendar.timeInMillis
        return System.currentTimeMillis() < expiredTime
    }

    /**
     * Check if user is in Vietnam based on auto-detected country from device/network
     * Priority: SIM > Network > Locale
     */
    fun isVietnam(context: Context): Boolean {
        val detectedCountry = getDetectedCountry(context)

        // The match is case-insensitive, so an ISO code such as "VN" from the SIM or locale passes
        // as "vn".
        return detectedCountry.lowercase() in listOf("vn", "vietnam", "viet nam")
    }

    /**
     * Tự động detect quốc gia từ device
     * Ưu tiên: SIM Card > Network > Locale
     */
    private fun getDetectedCountry(context: Context): String {
        // A blank SIM code falls through to the network code, and a blank network code falls
        // through to the locale; for example, SIM "" with network "vn" yields "vn".
        var country = detectSIMCountry(context) ?: "ik_ukn"
        if (country.isBlank()) {
            country = detectNetworkCountry(context) ?: "ik_ukn"
        }
        if (country.isBlank()) {
            country = detectLocaleCountry(context) ?: "ik_ukn"
        }
        // A result that is still blank is replaced by the fallback marker, which matches none of
        // the names isVietnam accepts.
        return country.ifBlank { "ik_ukn" }
    }

    /**
     * Lấy mã quốc gia từ SIM card
     */
    private fun detectSIMCountry(context: Context): String? {
        return try {
            // A null telephony service fails the non-null cast, which lands in the catch and
            // returns null.
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.simCountryIso
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Lấy mã quốc gia từ network provider
     */
    private fun detectNetworkCountry(context: Context): String? {
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.networkCountryIso
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Lấy mã quốc gia từ locale của device (luôn available, không cần permission)
     */
    private fun detectLocaleCountry(context: Context): String? {
        return try {
            // Only the first locale in the device's preference list is used, and its country may
            // be empty when the locale names no region.
            context.resources.configuration.locales[0].country
        } catch (e: Exception) {
            null
        }
    }


}
