package com.dortalor.sdk.ik_sdk.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdEventBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The state behind one banner/native widget slot: the container and layout the ad goes into, the
 * loaded ad on show, the listeners of the app, the slot's widget detail and its show events.
 */
internal class AdWidgetHost(var context: Context?) {

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val coroutineScope: CoroutineScope get() = scope

    /** The show events of this slot; the format is set when the slot picks one. */
    val eventBase: AdEventBase = object : AdEventBase("") {}
    val events: AdEventBase get() = eventBase
    fun adEvents(): AdEventBase = eventBase

    val adRepository: Lazy<AdDataRepository?> = lazy { AdDataRepository }
    val repository: Lazy<AdDataRepository?> get() = adRepository
    val repositoryFlow: Lazy<AdDataRepository?> get() = adRepository

    var loadedAd: IKSdkBaseLoadedAd? = null
    /** The ad on screen in the slot, replaced by the next rendered one. */
    var currentAd: IKSdkBaseLoadedAd? = null
    var listener: IKShowWidgetAdListener? = null
    var showListener: IKShowWidgetAdListener? = null
    var showAdListener: IKShowWidgetAdListener? = null
    var shownCallback: IKShowWidgetAdListener? = null
    var fallbackListener: IKShowWidgetAdListener? = null

    var adContainer: ViewGroup? = null
    val container: ViewGroup? get() = adContainer
    var adContentView: View? = null
    var anchorView: View? = null
    var loadingView: View? = null
    var placeholderView: View? = null
    var view: View? = null
    var popupWindow: PopupWindow? = null
    var widgetLayout: ViewGroup? = null
    var adLayout: ViewGroup? = null
    var layoutId: Int = -1
    var layoutRes: Int = -1

    var screenName: String = ""
    val screen: String get() = screenName
    var placement: String = ""
    var adSlot: String = ""
    var adUuid: String? = null
    var fallbackUuid: String? = null
    var fallbackId: String? = null
    var widgetDetail: IKSdkProdWidgetDetailDto? = null
    var collapseCount: Int = -1

    var isShowing = false
    var isShown = false
    var isPending = false
    var isLoading = false
    var loading = false
    var showing = false
    var locked = false
    var keepShowing = false
    var keepLoaded = false
    var persistent = false
    var needsReload = false
    var reloadEnabled = true
    var reloadJob: Job? = null

    /** A collapse banner that may only collapse a set number of times. */
    val isCollapseLimited: Boolean get() = collapseCount >= 0

    fun log(tag: String, message: () -> String) = Logger2.logDebug("IKWidgetAd") { "$tag: ${message()}" }
    fun logEvent(tag: String, message: () -> String) = log(tag, message)
    fun logLazy(tag: String, message: () -> String) = log(tag, message)
    fun logStep(tag: String, message: () -> String) = log(tag, message)
    fun recordAction(tag: String, message: () -> String) = log(tag, message)
    fun runAfterLoad(tag: String, message: () -> String) = log(tag, message)
    fun schedule(tag: String, message: () -> String) = log(tag, message)

    fun prepare() = prepareShow()

    /** Keeps the ad the slot now shows as its loaded ad. */
    fun updateWidgetInfo(ad: IKSdkBaseLoadedAd?) {
        if (ad != null) loadedAd = ad
    }

    /** Sends one show event of this slot, with its format and screen. */
    fun trackEvent(event: String, placement: String, vararg params: Pair<String, String?>) =
        AdRevenueTracker.trackAdShow(eventBase.adFormat, event, placement, *params)

    fun reportEvent(eventName: String, placement: String, vararg params: Pair<String, String?>) =
        trackEvent(eventName, placement, *params)

    fun markFormat(format: IKAdFormat) {
        eventBase.adFormat = format.value
    }

    fun markStage(stage: String, screen: String) = trackEvent(stage, screen)

    fun applyDetail(detail: IKSdkProdWidgetDetailDto) {
        widgetDetail = detail
        detail.collapseCount?.let { collapseCount = it }
    }

    fun applyWidgetDetail(detail: IKSdkProdWidgetDetailDto) = applyDetail(detail)

    /** Clears the state of the last show before a new one. */
    fun prepareShow() {
        isShown = false
        isPending = false
        adUuid = null
    }

    fun prepareLoad() {
        isLoading = true
        prepareShow()
    }

    fun resetLoadedState() {
        loadedAd = null
        isShown = false
    }

    fun resetAd() = resetLoadedState()

    fun clearPending() {
        isPending = false
    }

    /** Takes the ad view out of the slot and closes its popup. */
    fun resetView() {
        popupWindow?.dismiss()
        popupWindow = null
        adContainer?.removeAllViews()
    }

    fun dismissAd() = resetView()

    fun hideLoader() {
        loadingView?.visibility = View.GONE
    }

    suspend fun delayBy(delayMs: Long) = delay(delayMs)

    fun notifyShowed() = listener?.onAdShowed()
    fun notifyClick() = listener?.onAdClick()
    fun notifyImpression() = listener?.onAdShowed()
    fun notifyShowFail(error: IKAdError) = listener?.onAdShowFail(error)
    fun onError(error: IKAdError) = notifyShowFail(error)

    /** Renders a loaded ad of [format] into the slot; [onShowed] or [onFailed] tells the outcome. */
    fun showLoadedAd(
        adData: IKSdkBaseLoadedAd,
        format: IKAdFormat,
        onShowed: () -> Unit,
        onFailed: (IKAdError) -> Unit,
    ) {
        loadedAd = adData
        scope.launch { renderAdCoroutine(adData, onFailed, format, widgetDetail, onShowed) }
    }

    companion object {
        fun trackEvent(host: AdWidgetHost, event: String, placement: String, vararg params: Pair<String, String?>) =
            host.trackEvent(event, placement, *params)

        fun currentLoaded(host: AdWidgetHost): IKSdkBaseLoadedAd? = host.loadedAd
        fun currentAd(host: AdWidgetHost): IKSdkBaseLoadedAd? = host.currentAd
        fun currentUuid(host: AdWidgetHost): String? = host.loadedAd?.uuid
        fun lastUuid(host: AdWidgetHost): String? = host.adUuid ?: host.fallbackUuid

        fun prepare(host: AdWidgetHost) = host.prepareShow()
        fun prepareForShow(host: AdWidgetHost) = host.prepareShow()

        /** Empties the slot's container for a new ad view. */
        fun prepareContainer(host: AdWidgetHost) {
            host.adContainer?.removeAllViews()
        }

        fun applyDetail(host: AdWidgetHost, detail: IKSdkProdWidgetDetailDto) = host.applyDetail(detail)

        /** Renders a loaded native ad into the slot, in the format of the slot's widget detail. */
        fun showLoadedAd(host: AdWidgetHost, adData: IKSdkBaseLoadedAd, onShown: () -> Unit, onError: (IKAdError) -> Unit) {
            val format = IKAdFormat.values().firstOrNull { it.value == host.widgetDetail?.adFormat } ?: IKAdFormat.NATIVE
            host.showLoadedAd(adData, format, onShown, onError)
        }

        fun loadAndShow(host: AdWidgetHost, adData: IKSdkBaseLoadedAd, onShown: () -> Unit, onError: (IKAdError) -> Unit) =
            showLoadedAd(host, adData, onShown, onError)
    }
}
