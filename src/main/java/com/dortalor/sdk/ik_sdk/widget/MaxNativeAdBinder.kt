/*
 * Wraps an existing widget layout in an AppLovin MaxNativeAdView and renders a loaded MAX native
 * ad into it. The layout's child views are mapped to binder ids; a layout whose call-to-action
 * view is not a Button gets a hidden Button that receives its clicks. When the layout mixes icon
 * and media and the ad has no icon, the binder is rebuilt to put media in a mix view. The binder
 * must be final before the view is built and rendered, and the layout ends up as the new view's
 * child.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.sdk.ik_sdk.adapter.NativeMaxAd
import java.lang.ref.WeakReference

/**
 * Builds an AppLovin native view over an existing widget layout, mapping the layout's child views
 * to binder ids.
 */
internal object MaxNativeAdBinder {

    fun createNativeAdView(
        context: Context?,
        ikmSdkAdModel: NativeMaxAd?,
        widgetAdLayout: IkmWidgetAdLayout?
    ): MaxNativeAdView? {
        // Any missing input yields null rather than throwing, so callers must handle a null view.
        if (context == null ||
            widgetAdLayout == null ||
            ikmSdkAdModel == null
        ) return null
        // The application context is taken so the ad view does not hold the caller's activity.
        val wrContext = WeakReference(context.applicationContext)
        val nativeContext = wrContext.get() ?: return null

        // The binder needs a Button id for the call to action; a non-Button view is backed by a
        // hidden 1x1 Button.
        val clickableCallToActionButton =
            if (widgetAdLayout.callToActionView is Button) {
                // An existing Button is bound directly and no hidden Button is added.
                widgetAdLayout.callToActionView as Button
            } else {
                // The hidden Button uses the caller's context, not the application context the ad
                // view gets.
                Button(context).apply {
                    // A fixed id lets the binder find this Button inside the layout.
                    id = R.id.applovinBtnCallAction
                    // Clicks on the visible call-to-action view are forwarded to the hidden Button
                    // so the ad network sees the click.
                    widgetAdLayout.callToActionView?.setOnClickListener {
                        performButtonClick(
                            this,
                            it
                        )
                    }
                    // Keeps the hidden Button's text in step with the visible call-to-action view.
                    addTextChangedListener(
                        CallToActionTextSyncWatcher(
                            widgetAdLayout
                        )
                    )
                    visibility = View.INVISIBLE

                    // The hidden Button must sit inside the layout so the binder can find it by
                    // id.
                    widgetAdLayout.addView(this, ViewGroup.LayoutParams(1, 1))
                }
            }

        // Detach the widget layout from its current parent
        runCatching {
            // The layout is detached first because MaxNativeAdView adopts it as a child, and a
            // view with a parent cannot be added again.
            if (widgetAdLayout.parent != null && widgetAdLayout.parent is ViewGroup) {
                (widgetAdLayout.parent as ViewGroup).removeView(widgetAdLayout)
            }
        }

        // Missing child views map to id 0, which the binder treats as no view.
        var ikmMaxNativeAdViewBinder = MaxNativeAdViewBinder.Builder(widgetAdLayout)
            .setTitleTextViewId(widgetAdLayout.titleView?.id ?: 0)
            .setBodyTextViewId(widgetAdLayout.bodyView?.id ?: 0)
            .setIconImageViewId(widgetAdLayout.iconView?.id ?: 0)
            .setMediaContentViewGroupId(widgetAdLayout.mediaView?.id ?: 0)
            .setCallToActionButtonId(clickableCallToActionButton?.id ?: 0)
            .build()

        // Both mix views start hidden; only the no-icon branch below shows one.
        widgetAdLayout.mediaMixView?.visibility = View.GONE
        widgetAdLayout.mediaMixViewVideo?.visibility = View.GONE

        // Layouts without the mix option always bind icon and media normally.
        if (widgetAdLayout.isMixIconAndMediaView) {
            val maxNativeAd = ikmSdkAdModel.adData.nativeAd
            if (maxNativeAd?.icon != null) {
                // has ad icon => bind as normal
            } else {
                // no ad icon => bind media view to mixMediaView
                widgetAdLayout.iconView?.visibility = View.GONE
                // The video mix view is preferred over the plain mix view when both exist.
                val mediaViewId = widgetAdLayout.mediaMixViewVideo
                    ?: widgetAdLayout.mediaMixView
                // With neither mix view present, the media id becomes 0 and no media is bound.
                mediaViewId?.visibility = View.VISIBLE
                // Rebuilt so media content goes to the mix view instead of the regular media view,
                // while the icon slot is hidden.
                ikmMaxNativeAdViewBinder = MaxNativeAdViewBinder.Builder(widgetAdLayout)
                    .setTitleTextViewId(widgetAdLayout.titleView?.id ?: 0)
                    .setBodyTextViewId(widgetAdLayout.bodyView?.id ?: 0)
                    .setIconImageViewId(widgetAdLayout.iconView?.id ?: 0)
                    .setMediaContentViewGroupId(mediaViewId?.id ?: 0)
                    .setCallToActionButtonId(clickableCallToActionButton?.id ?: 0)
                    .build()
            }
        }

        // Populate the native ad view
        val nativeAdView = MaxNativeAdView(ikmMaxNativeAdViewBinder, nativeContext)
        // Rendering happens after the binder is final, so the choice of media view takes effect.
        ikmSdkAdModel.loader.render(nativeAdView, ikmSdkAdModel.adData)
        // The returned view now owns the widget layout as a child.
        return nativeAdView
    }

    /**
     * The clicked view is not used; only the hidden Button is clicked.
     */
    private fun performButtonClick(
        button: Button,
        it: View?
    ) {
        // Runs the hidden Button's own click handling as if it had been tapped.
        button.performClick()
    }
}
