/*
 * Shared extensions for a casting app: they group discovered ConnectableDevice entries into
 * TVObject rows by name, run coroutine blocks tied to a lifecycle or after a delay, and show
 * interstitial, native and banner ads with fallback callbacks. The widget ad helpers hide the view
 * when it has no context and refresh an already loaded ad with reCallLoadAd. Only otherwise do
 * they bind a layout and call loadAd. The interstitial helper ties a loading dialog to the
 * activity lifecycle and uses an AtomicBoolean so at most one next-action callback runs. Before
 * each fresh banner load, collapseBigBanner reads the process window list by reflection.
 */
package com.norbedex.cast.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.connectsdk.device.ConnectableDevice
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.norbedex.cast.R
import com.norbedex.cast.ui.connecttv.TVObject
import com.norbedex.cast.ui.dialog.LoadingAdsDialog
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

const val VERY_SMALL_SCREEN = 0.56f // 16/9
const val SMALL_SCREEN = 0.5f
const val MEDIUM_SCREEN = 0.48f

/**
 * Groups devices by display name, using modelName when friendlyName is null, and compares names
 * case-insensitively. The first device's spelling names the group, and groups keep the order of
 * first appearance. Example: a device named "Living TV", one named "living tv" and one named
 * "Bedroom" give two TVObjects, and the first holds both matching devices in arrType.
 */
fun List<ConnectableDevice>.convertToListTVObject(): List<TVObject> {
    val listDevice: MutableList<TVObject> = mutableListOf()
    for (i in indices) {
        val deviceItem = get(i)
        val tvName = deviceItem.friendlyName ?: deviceItem.modelName
        val listTV = arrayListOf<ConnectableDevice>()
        listTV.add(deviceItem)
        if (listDevice.isNotEmpty()) {
            // isExitsName stays 2 until an existing group matches and becomes 1 when one does;
            // only the value 2 adds a new group.
            var isExitsName = 2
            for (j in listDevice.indices) {
                if (tvName.equals(listDevice[j].tvName, true)) {
                    isExitsName = 1
                    // arrType is changed in place, so the matching TVObject gains the device
                    // without being replaced.
                    val d = listDevice[j].arrType
                    d.add(deviceItem)
                    break
                }
            }
            if (isExitsName == 2) {
                listDevice.add(TVObject(tvName, listTV))
            }
        } else {
            listDevice.add(TVObject(tvName, listTV))
        }
    }
    return listDevice
}

/**
 * Runs block each time the owner reaches STARTED and cancels it when the owner drops below that
 * state, starting it again on the next start.
 */
fun LifecycleOwner.launchWhenStarted(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}

/**
 * Shows the interstitial. onNextAction(true) runs after dismissal; on failure,
 * getActionShowAdsFailed chooses between onNextActionShowFailed and onNextAction(false).
 */
fun IKInterstitialAd.showInterAds(
    activity: ComponentActivity,
    screen: String,
    getActionShowAdsFailed: Boolean = false,
    onNextActionShowFailed: () -> Unit = { },
    onNextAction: (Boolean) -> Unit
) {
    val loadingDialog = LoadingAdsDialog(activity)
    // Lets only the first of dismiss or show-fail reach the caller, even if the SDK reports both.
    val isShowSuccess = AtomicBoolean(false)

    val observerLifecycle = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)

            // Dismisses the dialog if the activity is destroyed while it is showing, so the dialog
            // never outlives its window.
            if (loadingDialog.isShowing) loadingDialog.dismiss()
        }
    }

    activity.lifecycle.addObserver(observerLifecycle)
    attachLifecycle(activity.lifecycle)

    showAd(
        activity,
        screen,
        object : IKShowAdListener {
            override fun onAdsShowTimeout() {
                super.onAdsShowTimeout()
            }

            override fun onAdsShowed() {
                super.onAdsShowed()
            }

            override fun onAdsDismiss() {
                if (isShowSuccess.compareAndSet(false, true)) {
                    onNextAction(true)
                }
            }

            override fun onAdsShowFail(error: IKAdError) {
                Objects.toString(error)
                if (isShowSuccess.compareAndSet(false, true)) {
                    if (getActionShowAdsFailed == true) {
                        onNextActionShowFailed()
                    } else {
                        onNextAction(false)
                    }
                }
            }

        },
        object : IKLoadingsAdListener(1000L) {
            override fun onClose() {
                loadingDialog.dismiss()
            }

            override fun onShow() {
                // The loading dialog appears only when the SDK's loading listener calls onShow,
                // and onClose hides it again.
                loadingDialog.show()
            }

        }
    )

}

/**
 * Loads a native ad into this widget. layoutShimmerAdsRes shows while loading, and layoutAdsRes is
 * inflated for the loaded ad, with its views bound by fixed ids.
 */
fun IkmWidgetAdView.showNativeAds(
    screen: String,
    loadIcon: Boolean = false,
    @LayoutRes layoutShimmerAdsRes: Int = R.layout.layout_custom_native,
    @LayoutRes layoutAdsRes: Int = R.layout.layout_custom_native,
    loadFailedFirst: Boolean = false,
    showAdsLoadFailed: () -> Unit
) {
    val context = context
    if (context == null) {
        gone(this)
        return
    }

    visible(this)
    // An already loaded ad is refreshed instead of inflating a new layout.
    if (isAdLoaded) {
        reCallLoadAd(null)
        return
    }

    // The layout is inflated without a parent, and the cast throws if the root of layoutAdsRes is
    // not an IkmWidgetAdLayout.
    val loadedLayoutAds =
        LayoutInflater.from(context)
            .inflate(
                layoutAdsRes,
                null
            ) as IkmWidgetAdLayout

    loadedLayoutAds.apply {
        setTitleView(findViewById(R.id.custom_headline))
        setBodyView(findViewById(R.id.custom_body))
        setCallToActionView(findViewById(R.id.custom_call_to_action))
        if (loadIcon) {
            setIconView(findViewById(R.id.custom_app_icon))
        }
        setMediaView(findViewById(R.id.custom_media))
    }

    loadAd(
        layoutShimmerAdsRes,
        loadedLayoutAds,
        screen,
        object : IKShowWidgetAdListener {
            override fun onAdClick() {
                super.onAdClick()
            }

            override fun onAdShowed() {
            }

            override fun onAdShowFail(error: IKAdError) {
                // When loadFailedFirst is false, the caller's fallback runs and the view stays
                // visible; when it is true, the view is only hidden.
                if (!loadFailedFirst) showAdsLoadFailed.invoke()
                else gone(this@showNativeAds)
            }
        }
    )

}

/**
 * Banner counterpart of showNativeAds with the same context and reload guards; a fresh load is
 * preceded by an attempt to close an expanded banner popup.
 */
fun IkmWidgetAdView.showBannerAds(
    screen: String,
    loadFailedFirst: Boolean = false,
    showAdsLoadFailed: () -> Unit
) {
    val context = context
    if (context == null) {
        gone(this)
        return
    }

    visible(this)
    if (isAdLoaded) {
        reCallLoadAd(null)
        return
    }

    collapseBigBanner()

    loadAd(
        screen,
        object : IKShowWidgetAdListener {
            override fun onAdClick() {
                super.onAdClick()
            }

            override fun onAdShowed() {
                visible(this@showBannerAds)
            }

            override fun onAdShowFail(error: IKAdError) {
                // Unlike the native helper, this hides the view on every failure; the fallback
                // runs only when loadFailedFirst is false.
                if (!loadFailedFirst) {
                    showAdsLoadFailed()
                }
                gone(this@showBannerAds)
            }
        }
    )

}

/**
 * Reads the private mViews field by reflection and throws if the field is absent; the caller
 * catches that.
 */
private fun viewsFromWindowManager(managerGlobalClass: Class<*>, instance: Any): Any? {
    return managerGlobalClass.getDeclaredField("mViews")
        .apply {
            isAccessible = true
        }
        .get(instance)
}

// Finds the popup window hosting an expanded ad and clicks its last child to close it
@SuppressLint("PrivateApi")
private fun collapseBigBanner() {
    // Any reflection failure here ends the function without action.
    val views = runCatching {
        val clzWindowManagerGlobal = Class.forName("android.view.WindowManagerGlobal")
        val instanceWindowManagerGlobal =
            clzWindowManagerGlobal.getMethod("getInstance").invoke(null)

        instanceWindowManagerGlobal?.let {
            viewsFromWindowManager(clzWindowManagerGlobal, it)
        } as? List<*>
    }.getOrElse {
        return
    }

    // The search depth is fixed: the root view, its first child, then that child's children. A
    // non-View entry makes the cast throw, and runCatching absorbs that as well.
    runCatching {
        (views?.map { it as View })
            ?.filter { it.javaClass.name.startsWith("android.widget.PopupWindow") }
            ?.firstOrNull { view ->
                (view as? ViewGroup)?.let {
                    (it.children.firstOrNull() as? ViewGroup)?.children?.firstOrNull {
                        it.javaClass.name.startsWith("com.google.android.gms.ads.internal")
                    }
                } != null
            }
            ?.let { popupWindow ->
                (popupWindow as? ViewGroup)?.let {
                    (it.children.firstOrNull() as? ViewGroup)?.children?.firstOrNull {
                        // The click goes to the last sibling of the matched ad view inside the
                        // same parent.
                        it.javaClass.name.startsWith("com.google.android.gms.ads.internal")
                    }
                }
                    ?.parent
                    ?.let { (it as? ViewGroup)?.children?.lastOrNull() }
                    ?.callOnClick()
            }
    }
}

// ratio = width / height
fun Activity.getAspectRatio(): Float {
    // Example: 1080 by 1920 gives 0.5625.
    val (width, height) = getPairWidthHeight(this)
    return width.toFloat() / height.toFloat()
}


/**
 * The returned Job can be cancelled before delayMillis has passed, in which case block never runs.
 */
fun CoroutineScope.launchAfterDelay(
    delayMillis: Long,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launch {
        delay(delayMillis)
        block()
    }
}

/**
 * The type string must equal "Roku" exactly, with case counted.
 */
fun ConnectableDevice.isRokuDevice(): Boolean = TVType.getTVTypeConnect(this) == "Roku"
