/*
 * Holds the state of one banner or native widget slot and drives ads into it. The entry points
 * loadAd, loadAdFS, reloadAd and showWithDisplayAdView record the screen and listener, then launch
 * a show task on the slot's main-thread scope. loadAndShow and the collapse variants instead pick
 * a callback for the format and hand it to an ad loader. Rendering goes through showLoadedAd,
 * which stores the ad as loadedAd before launching the render coroutine. Many members are aliases
 * of one field or method, so flows that use different names still share one state, and destroy
 * cancels the reload job and empties the slot.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.sdk.ik_sdk.adflow.AdLoadRequester
import com.dortalor.sdk.ik_sdk.adflow.LoadedAdHolder
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.backup.BackupAdManager
import com.dortalor.sdk.ik_sdk.backup.NativeAdManager
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdEventBase
import kotlinx.coroutines.CompletableDeferred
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

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the slot's other launches,
     * and the Main dispatcher lets the launched show and render tasks touch views directly.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val coroutineScope: CoroutineScope get() = scope

    /** The show events of this slot; the format is set when the slot picks one. */
    val eventBase: AdEventBase = object : AdEventBase("") {}
    val events: AdEventBase get() = eventBase
    val adEvents: AdEventBase get() = eventBase
    fun adEvents(): AdEventBase = eventBase

    /**
     * The repository object is only looked up on first access through any of the three lazy
     * aliases below, which all share this one instance.
     */
    val adRepository: Lazy<AdDataRepository?> = lazy { AdDataRepository }
    val repository: Lazy<AdDataRepository?> get() = adRepository
    val repositoryFlow: Lazy<AdDataRepository?> get() = adRepository

    /**
     * Set by showLoadedAd before rendering starts and by updateWidgetInfo, and cleared by
     * resetLoadedState; the companion's currentLoaded and currentUuid read it.
     */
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
    @JvmField var popupWindow: PopupWindow? = null
    /** The native ad layout the slot binds its ads into. */
    var widgetLayout: IkmWidgetAdLayout? = null
    var adLayout: IkmWidgetAdLayout?
        get() = widgetLayout
        set(value) { widgetLayout = value }
    /** The view the slot lives in (the app's IkmWidgetAdView). */
    val hostView: View? get() = view
    /**
     * Both resource fields use -1 for "not set"; createLayout falls back to the full native layout
     * when layoutRes is still -1.
     */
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
    /**
     * -1 means no limit; applyDetail copies a non-null collapseCount from the widget detail, so 3
     * makes isCollapseLimited true, and a detail without one keeps the old value.
     */
    var collapseCount: Int = -1

    var isShowing = false
    var isShown = false
    var isPending = false
    var isLoading = false
    /** [isLoading] and [isShowing] under the names the banner flows use. */
    var loading: Boolean
        get() = isLoading
        /**
         * Kotlin already names isLoading's setter setLoading, so this setter needs a different JVM
         * name to avoid a clashing setLoading(boolean) signature.
         */
        @JvmName("setLoadingState") set(value) { isLoading = value }
    var showing: Boolean
        get() = isShowing
        /**
         * Renamed for the same reason: isShowing's setter already takes the name setShowing on the
         * JVM.
         */
        @JvmName("setShowingState") set(value) { isShowing = value }
    var locked = false
    var keepShowing = false
    var keepLoaded = false
    var persistent = false
    var needsReload = false
    var reloadEnabled = true
    var reloadJob: Job? = null

    /** A collapse banner that may only collapse a set number of times. */
    val isCollapseLimited: Boolean get() = collapseCount >= 0

    /**
     * Every logging helper ends here: the caller's tag is prefixed to the message, which is built
     * inside the lambda handed to Logger2 under the fixed tag "IKWidgetAd".
     */
    fun log(tag: String, message: () -> String) = Logger2.logDebug("IKWidgetAd") { "$tag: ${message()}" }
    fun logEvent(tag: String, message: () -> Any?) = log(tag) { message().toString() }
    /**
     * This and the helpers below, runAfterLoad and schedule included, only write a debug log line;
     * nothing is run or scheduled.
     */
    fun logLazy(tag: String, message: () -> String) = log(tag, message)
    fun logStep(tag: String, message: () -> String) = log(tag, message)
    fun recordAction(tag: String, message: () -> String) = log(tag, message)
    fun runAfterLoad(tag: String, message: () -> String) = log(tag, message)
    fun schedule(tag: String, message: () -> String) = log(tag, message)

    fun prepare() = prepareShow()

    /** Keeps the ad the slot now shows as its loaded ad. */
    fun updateWidgetInfo(ad: IKSdkBaseLoadedAd?) {
        // A null ad is ignored, so the previous loaded ad stays in place.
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
        // Only a non-null collapseCount overwrites the slot's limit; the rest of the detail
        // replaces widgetDetail as a whole.
        detail.collapseCount?.let { collapseCount = it }
    }

    fun applyWidgetDetail(detail: IKSdkProdWidgetDetailDto) = applyDetail(detail)

    /** Clears the state of the last show before a new one. */
    fun prepareShow() {
        // adUuid is cleared here too, so lastUuid falls back to fallbackUuid until a new show sets
        // it again.
        isShown = false
        isPending = false
        adUuid = null
    }

    fun prepareLoad() {
        // isLoading is set before the show state is cleared, and nothing in this method clears it
        // again.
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
        // Dismissing before nulling means a second resetView finds no popup and does nothing more
        // than empty the container again.
        popupWindow?.dismiss()
        popupWindow = null
        adContainer?.removeAllViews()
    }

    fun dismissAd() = resetView()

    fun hideLoader() {
        loadingView?.visibility = View.GONE
    }

    suspend fun delayBy(delayMs: Long) = delay(delayMs)

    var adListener: IKShowWidgetAdListener?
        get() = listener
        set(value) { listener = value }

    fun notifyShowed() = listener?.onAdShowed()
    fun notifyClick() = listener?.onAdClick()
    /**
     * An impression reaches the app as onAdShowed, the same callback notifyShowed uses.
     */
    fun notifyImpression() = listener?.onAdShowed()
    fun notifyShowFail(error: IKAdError) = listener?.onAdShowFail(error)
    fun onError(error: IKAdError) = notifyShowFail(error)

    /** Renders a loaded ad of [format] into the slot; [onShowed] or [onFailed] tells the outcome. */
    fun showLoadedAd(
        adData: IKSdkBaseLoadedAd,
        format: IKAdFormat,
        onShowed: () -> Unit,
        onFailed: (IKAdError) -> Unit,
        detail: IKSdkProdWidgetDetailDto? = widgetDetail,
    ) {
        // Stored before the coroutine launches, so the companion accessors already see the new ad
        // while it is still rendering.
        loadedAd = adData
        scope.launch { renderAdCoroutine(adData, onFailed, format, detail, onShowed) }
    }

    /**
     * A caller passing an explicit null detail gets widgetDetail here, because showLoadedAd's
     * default only applies when the argument is left out.
     */
    fun handleAd(adData: IKSdkBaseLoadedAd, adFormat: IKAdFormat, onShow: () -> Unit, onShowFail: (IKAdError) -> Unit, detail: IKSdkProdWidgetDetailDto?) =
        showLoadedAd(adData, adFormat, onShow, onShowFail, detail ?: widgetDetail)

    fun requestAd(adData: IKSdkBaseLoadedAd, adFormat: IKAdFormat, reportShown: () -> Unit, notifyShowError: (IKAdError) -> Unit, detail: IKSdkProdWidgetDetailDto?) =
        showLoadedAd(adData, adFormat, reportShown, notifyShowError, detail ?: widgetDetail)

    /** Keeps the ad state of the slot for the ad now on screen. */
    fun applyLoadedAdState(ad: IKSdkBaseLoadedAd?) = updateWidgetInfo(ad)

    /** Records the widget detail of a shown ad. */
    fun recordShown(detail: IKSdkProdWidgetDetailDto) = applyDetail(detail)
    fun recordShow(detail: IKSdkProdWidgetDetailDto) = applyDetail(detail)

    /** Sets the slot's screen and step log before a show. */
    fun prepareScreen(screen: String) {
        // The screen doubles as the placement name for the events this slot sends.
        screenName = screen
        placement = screen
    }

    /**
     * Reads the screen kept by the event base, which prepareScreen does not set; screenName holds
     * the value prepareScreen writes.
     */
    val currentScreen: String get() = eventBase.screen

    fun recordStep(step: String, screen: String) = markStage(step, screen)
    fun onBeforeShow() = prepareShow()
    /**
     * Logs the chosen format and screen, then adopts the detail so its collapse limit is in place
     * before the show runs.
     */
    fun recordShowStart(format: String?, screen: String, detail: IKSdkProdWidgetDetailDto) {
        log("showStart") { "format: $format, screen: $screen" }
        applyDetail(detail)
    }

    fun onFormatSelected(format: String?, screen: String, detail: IKSdkProdWidgetDetailDto) = recordShowStart(format, screen, detail)
    fun prepareFormat(format: String?, screen: String, detail: IKSdkProdWidgetDetailDto) = recordShowStart(format, screen, detail)

    /** An update asked for while an ad was rendering, run once the new ad is in place. */
    var pendingUpdate: (() -> Unit)? = null
    val hasPendingUpdate: Boolean get() = pendingUpdate != null

    fun handlePendingUpdate() {
        // With nothing pending this returns at once.
        val update = pendingUpdate ?: return
        // Cleared before running, so the update runs at most once and an update that queues a new
        // one is not wiped out afterwards.
        pendingUpdate = null
        update()
    }

    /** The layout a native ad is bound into when the app gave none: the SDK's full native layout. */
    fun createLayout(): IkmWidgetAdLayout? {
        // Without a context no layout can be inflated and the caller gets null.
        val ctx = context ?: return null
        val res = if (layoutRes != -1) layoutRes else R.layout.layout_native_full
        // The view is inflated with no parent; a layout whose root is not an IkmWidgetAdLayout, or
        // an inflation error, yields null instead of throwing.
        return runCatching { LayoutInflater.from(ctx).inflate(res, null) as? IkmWidgetAdLayout }.getOrNull()
    }

    fun createWidgetLayout(): IkmWidgetAdLayout? = createLayout()

    /** A plain native layout for banner-shaped formats: icon, title, body and call to action in a row. */
    fun createBannerAdViewBinder(layoutType: String = ""): IkmWidgetAdLayout? {
        // Built in code rather than inflated, so it works without any layout resource but still
        // needs a context.
        val ctx = context ?: return null
        return IkmWidgetAdLayout(ctx).apply {
            val row = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL }
            val texts = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
            iconView = ImageView(ctx).also { row.addView(it) }
            titleView = TextView(ctx).also { texts.addView(it) }
            bodyView = TextView(ctx).also { texts.addView(it) }
            // A width of 0 with weight 1 makes the title and body column take all the row width
            // left between the icon and the button.
            row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            callToActionView = Button(ctx).also { row.addView(it) }
            // The variant name rides on the layout's tag; an inline banner whose detail has no
            // layout type gets an empty tag.
            tag = layoutType
            addView(row)
        }
    }

    /** The banner layout of an inline banner; its detail's layout type picks the variant. */
    fun createInlineBannerAdViewBinder(detail: IKSdkProdWidgetDetailDto?): IkmWidgetAdLayout? =
        createBannerAdViewBinder(detail?.layoutType ?: "")

    /** Loads and shows the ad configured for [screen] in this slot (IkmWidgetAdView.loadAd). */
    fun loadAd(screen: String, listener: IKShowWidgetAdListener?) {
        // The screen is recorded as screen, placement and ad slot before the show task runs, and
        // the listener goes into both listener fields.
        prepareScreen(screen)
        adSlot = screen
        this.listener = listener
        showListener = listener
        scope.launch { WidgetAdShowTask(this@AdWidgetHost, screen)() }
    }

    /** Loads an ad of a given format for [screen], shown through [listener]. */
    fun loadAd(screen: String, format: IKAdFormat, listener: IKShowWidgetAdListener) {
        // Without a slot detail an enabled detail is made for this screen and format, so the show
        // flows below always receive one.
        val detail = widgetDetail ?: IKSdkProdWidgetDetailDto(screen, format.value, enable = true)
        when (format) {
            // MREC takes the inline path, and showInline loads it under the BANNER_INLINE format.
            IKAdFormat.BANNER_INLINE, IKAdFormat.MREC -> showInline(screen, listener, detail, false)
            IKAdFormat.BANNER_COLLAPSE -> showCollapse(screen, listener, detail)
            IKAdFormat.NATIVE_BANNER -> showNativeBanner(screen, listener, detail)
            IKAdFormat.NATIVE -> showNative(screen, listener, detail)
            else -> showBanner(screen, listener, detail)
        }
    }

    /** Loads the slot's screen again (IkmWidgetAdView.reCallLoadAd). */
    fun reloadAd() {
        // The reload flag is cleared before the recall runs, so a reload requested during it sets
        // the flag again.
        needsReload = false
        scope.launch { LoadRecallCoroutine(this@AdWidgetHost).execute() }
    }

    /** Shows the full-screen native ad of [screen] in [layout] (IkmWidgetAdView.loadAdFS). */
    fun loadAdFS(layout: IkmWidgetAdLayout?, screen: String, listener: IKShowWidgetAdListener?) {
        // A null layout keeps the layout the slot already has.
        if (layout != null) widgetLayout = layout
        prepareScreen(screen)
        this.listener = listener
        scope.launch { ShowWidgetLambda(this@AdWidgetHost, screen)() }
    }

    /** Shows an ad loaded ahead through the display widget flow. */
    fun showWithDisplayAdView(view: IkmDisplayWidgetAdView, screen: String, listener: IKShowWidgetAdListener?) {
        prepareScreen(screen)
        this.listener = listener
        scope.launch { DisplayAdShowCoroutine(this@AdWidgetHost, screen, view)() }
    }

    /** The slot is gone: its ad is destroyed and no reload runs. */
    var destroyed = false

    fun destroy() {
        // Set before anything is torn down; the reload job is cancelled, the view and popup
        // removed, and the loaded ad forgotten.
        destroyed = true
        reloadJob?.cancel()
        resetView()
        resetLoadedState()
    }

    /** Loads a native-shaped ad of [screen] on the native controller and renders it in [format]. */
    private fun loadAndShow(screen: String, format: IKAdFormat, listener: IKShowWidgetAdListener, detail: IKSdkProdWidgetDetailDto) {
        // The detail is applied first so its collapse limit is already set when the callback
        // starts receiving events.
        applyDetail(detail)
        // NATIVE and NATIVE_BANNER get their own callbacks; BANNER, BANNER_INLINE and
        // BANNER_COLLAPSE all share WidgetAdCallback2, which is told the format.
        val callback = when (format) {
            IKAdFormat.NATIVE -> WidgetAdLoadCallback(this, screen, listener, detail)
            IKAdFormat.NATIVE_BANNER -> NativeBannerAdCallback(this, screen, listener, detail)
            else -> WidgetAdCallback2(this, format, detail, screen, listener)
        }
        AdLoadRequester.showAd(screen, callback)
    }

    fun showBanner(screen: String, listener: IKShowWidgetAdListener, detail: IKSdkProdWidgetDetailDto) =
        loadAndShow(screen, IKAdFormat.BANNER, listener, detail)

    fun showInline(screen: String, listener: IKShowWidgetAdListener, detail: IKSdkProdWidgetDetailDto, isAnchorsBottom: Boolean) =
        loadAndShow(screen, IKAdFormat.BANNER_INLINE, listener, detail)

    fun showCollapse(screen: String, listener: IKShowWidgetAdListener, detail: IKSdkProdWidgetDetailDto) =
        loadAndShow(screen, IKAdFormat.BANNER_COLLAPSE, listener, detail)

    /** The collapse C1 banner: loaded on the inline collapse controller, then its view put in the slot. */
    fun showCollapseC1(screen: String, listener: IKShowWidgetAdListener, detail: IKSdkProdWidgetDetailDto) {
        // The deferred is handed to the backup loader's listener; the coroutine below suspends on
        // the main scope until it has a result.
        val deferred = CompletableDeferred<Any?>()
        BackupAdManager.loadBanner(screen, detail, ShowAdEventListener(deferred, this, screen, listener))
        scope.launch {
            // A result that is not a loaded ad, or whose ad object is not a View, ends in a
            // NOT_VALID_ADS_TO_SHOW failure and nothing is attached.
            val ad = deferred.await() as? IKSdkBaseLoadedAd
            val view = ad?.loadedAd as? View
                ?: return@launch listener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
            ViewAttachLambda(this@AdWidgetHost, view, { listener.onAdShowFail(it) }, { listener.onAdShowed() }, ad).run()
        }
    }

    /** The collapse C2 banner: loaded and shown by the native collapse controller. */
    fun showCollapseC2(screen: String, listener: IKShowWidgetAdListener, detail: IKSdkProdWidgetDetailDto) =
        NativeAdManager.showCollapseAdStatic(screen, detail, BannerCollapseCallback(this, detail, CompletableDeferred(), screen, listener))

    fun showNative(screen: String, listener: IKShowWidgetAdListener, detail: IKSdkProdWidgetDetailDto) =
        loadAndShow(screen, IKAdFormat.NATIVE, listener, detail)

    fun showNativeBanner(screen: String, listener: IKShowWidgetAdListener, detail: IKSdkProdWidgetDetailDto) =
        loadAndShow(screen, IKAdFormat.NATIVE_BANNER, listener, detail)

    fun showInlineBanner(screen: String, listener: IKShowWidgetAdListener, detail: IKSdkProdWidgetDetailDto, isAnchorsBottom: Boolean) =
        showInline(screen, listener, detail, isAnchorsBottom)

    fun showBannerCollapse(screen: String, listener: IKShowWidgetAdListener, detail: IKSdkProdWidgetDetailDto) = showCollapse(screen, listener, detail)
    fun showBannerCollapseC1(screen: String, listener: IKShowWidgetAdListener, detail: IKSdkProdWidgetDetailDto) = showCollapseC1(screen, listener, detail)
    fun showBannerCollapseC2(screen: String, listener: IKShowWidgetAdListener, detail: IKSdkProdWidgetDetailDto) = showCollapseC2(screen, listener, detail)

    /** Shows the next loaded full-screen native ad after a failed one. */
    fun showAdFormat(format: IKAdFormat, scriptName: String, placement: String, detail: IKSdkProdWidgetDetailDto, callback: WidgetAdListener) {
        // Takes whatever ad of this format the holder has loaded; with none, the callback fails at
        // once with NOT_VALID_ADS_TO_SHOW and nothing renders.
        val ad = LoadedAdHolder.getLoadedAd(format)
        if (ad == null) {
            callback.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
            return
        }
        showLoadedAd(ad, format, { callback.onAdShowed() }, { callback.onAdShowFail(it) }, detail)
    }

    /** The collapse popup closed: the collapsed ad stays as the slot's ad. */
    fun onCollapseDismissed(ad: IKSdkBaseLoadedAd?) {
        // The popup has already closed, so it is only forgotten, not dismissed again.
        popupWindow = null
        updateWidgetInfo(ad)
    }

    companion object {
        fun trackEvent(host: AdWidgetHost, event: String, placement: String, vararg params: Pair<String, String?>) =
            host.trackEvent(event, placement, *params)

        fun currentLoaded(host: AdWidgetHost): IKSdkBaseLoadedAd? = host.loadedAd
        fun currentAd(host: AdWidgetHost): IKSdkBaseLoadedAd? = host.currentAd
        fun currentUuid(host: AdWidgetHost): String? = host.loadedAd?.uuid
        /**
         * Prefers the uuid of the current show; after prepareShow clears it, the fallback's uuid
         * is returned.
         */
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
            // The format is the enum entry whose value equals the detail's adFormat string; with
            // no detail or no match the ad renders as NATIVE, so a detail holding
            // IKAdFormat.MREC.value renders as MREC.
            val format = IKAdFormat.values().firstOrNull { it.value == host.widgetDetail?.adFormat } ?: IKAdFormat.NATIVE
            host.showLoadedAd(adData, format, onShown, onError)
        }

        fun loadAndShow(host: AdWidgetHost, adData: IKSdkBaseLoadedAd, onShown: () -> Unit, onError: (IKAdError) -> Unit) =
            showLoadedAd(host, adData, onShown, onError)

        fun showLoadedAdWith(host: AdWidgetHost, adData: IKSdkBaseLoadedAd, onAdShowed: () -> Unit, onAdShowFail: (IKAdError) -> Unit) =
            showLoadedAd(host, adData, onAdShowed, onAdShowFail)

        fun onShown(host: AdWidgetHost, detail: IKSdkProdWidgetDetailDto) = host.applyDetail(detail)
        fun hideLoader(host: AdWidgetHost) = host.hideLoader()

        /**
         * Always takes the plain banner path, whatever format the detail names.
         */
        fun showWidget(host: AdWidgetHost, placement: String, listener: IKShowWidgetAdListener, detail: IKSdkProdWidgetDetailDto) =
            host.showBanner(placement, listener, detail)
    }
}
