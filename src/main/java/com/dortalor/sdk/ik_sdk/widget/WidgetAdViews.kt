/*
 * Turns a loaded MAX native ad into a MaxNativeAdView by binding the child views of an ad layout.
 * The layout is either a general IkmWidgetAdLayout or the square or por-2 view set of an IkmWALF.
 * Each builder first makes sure a Button serves as the call-to-action and detaches the layout from
 * any current parent. It then builds a binder from the child view ids and has the ad's loader
 * render into the new view. A null result means an input or the application context was missing.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.sdk.ik_sdk.adapter.NativeMaxAd
import java.lang.ref.WeakReference

/** Helpers that build the MAX native ad views used to display widget ads. */
object WidgetAdViews {

    /** Creates a MAX native ad view from an [IkmWidgetAdLayout]. */
    fun createNativeAdView(
        context: Context?,
        nativeAd: NativeMaxAd?,
        layout: IkmWidgetAdLayout?,
    ): MaxNativeAdView? {
        // Any null input returns null before a view is touched, so the layout gets no hidden
        // button in that case.
        if (context == null || layout == null || nativeAd == null) return null
        // The MaxNativeAdView is built on the application context, not on the context passed in. A
        // null application context gives null.
        val appContext = WeakReference(context.applicationContext).get() ?: return null

        // The binder takes the CTA by button id. A layout CTA that is already a Button is used as
        // it is. Otherwise a 1x1 invisible Button with the applovinBtnCallAction id is added to
        // the layout.
        val callActionView = if (layout.callToActionView is Button) {
            layout.callToActionView
        } else {
            // Hidden button bound as the MAX CTA; clicks on the layout's CTA view are forwarded to it.
            val button = Button(context).apply { id = R.id.applovinBtnCallAction }
            layout.callToActionView?.setOnClickListener {
                button.performClick()
            }
            // The watcher is given the layout, so text written into the hidden button can be
            // reflected on the layout side.
            button.addTextChangedListener(AdLayoutCtaTextWatcher(layout))
            button.visibility = View.INVISIBLE
            layout.addView(button, ViewGroup.LayoutParams(1, 1))
            button
        }

        // A view can have only one parent, so the layout is detached before it becomes the
        // binder's root. Any exception from the removal is swallowed.
        runCatching {
            (layout.parent as? ViewGroup)?.removeView(layout)
        }
        // A missing child view gives id 0 for its slot.
        val nativeAdViewBinder = MaxNativeAdViewBinder.Builder(layout)
            .setTitleTextViewId(layout.titleView?.id ?: 0)
            .setBodyTextViewId(layout.bodyView?.id ?: 0)
            .setIconImageViewId(layout.iconView?.id ?: 0)
            .setMediaContentViewGroupId(layout.mediaView?.id ?: 0)
            .setCallToActionButtonId(callActionView?.id ?: 0)
            .build()
        val nativeAdView = MaxNativeAdView(nativeAdViewBinder, appContext)
        // Rendering runs after the binder is built, so any hidden CTA button is already inside the
        // layout when the ad is rendered.
        nativeAd.loader.render(nativeAdView, nativeAd.adData)
        return nativeAdView
    }

    /** Creates a MAX native ad view from the square views of an [IkmWALF]. */
    fun createSquareNativeAdView(
        context: Context,
        nativeAd: NativeMaxAd,
        walf: IkmWALF,
    ): MaxNativeAdView? {
        // Unlike the first builder, all inputs here are non-null; only a missing application
        // context gives null.
        val appContext = WeakReference(context.applicationContext).get() ?: return null

        val callActionView = if (walf.callToActionViewSquare is Button) {
            walf.callToActionViewSquare
        } else {
            // Hidden button bound as the MAX CTA; clicks on the square CTA view are forwarded to it.
            val button = Button(context).apply { id = R.id.applovinBtnCallAction }
            walf.callToActionViewSquare?.setOnClickListener {
                button.performClick()
            }
            button.addTextChangedListener(SquareCtaTextWatcher(walf))
            button.visibility = View.INVISIBLE
            walf.addView(button, ViewGroup.LayoutParams(1, 1))
            button
        }
        runCatching {
            (walf.parent as? ViewGroup)?.removeView(walf)
        }
        val nativeAdViewBinder = MaxNativeAdViewBinder.Builder(walf)
            .setTitleTextViewId(walf.titleViewSquare?.id ?: 0)
            .setBodyTextViewId(walf.bodyViewSquare?.id ?: 0)
            .setIconImageViewId(walf.iconViewSquare?.id ?: 0)
            .setMediaContentViewGroupId(walf.mediaViewSquare?.id ?: 0)
            .setCallToActionButtonId(callActionView?.id ?: 0)
            .build()
        val nativeAdView = MaxNativeAdView(nativeAdViewBinder, appContext)
        nativeAd.loader.render(nativeAdView, nativeAd.adData)
        return nativeAdView
    }

    /** Creates a MAX native ad view from the por-2 views of an [IkmWALF]. */
    fun createSecondaryNativeAdView(
        context: Context,
        nativeAd: NativeMaxAd,
        walf: IkmWALF,
    ): MaxNativeAdView? {
        val appContext = WeakReference(context.applicationContext).get() ?: return null

        val callActionView = if (walf.callToActionViewPor2 is Button) {
            walf.callToActionViewPor2
        } else {
            // Hidden button bound as the MAX CTA; clicks on the por-2 CTA view are forwarded to it.
            val button = Button(context).apply { id = R.id.applovinBtnCallAction }
            walf.callToActionViewPor2?.setOnClickListener {
                button.performClick()
            }
            button.addTextChangedListener(SecondaryCtaTextWatcher(walf))
            button.visibility = View.INVISIBLE
            walf.addView(button, ViewGroup.LayoutParams(1, 1))
            button
        }

        runCatching {
            (walf.parent as? ViewGroup)?.removeView(walf)
        }

        // Only the por-2 builder makes customAnimateView2 visible, and it does so before binding.
        walf.customAnimateView2?.visibility = View.VISIBLE

        val builder = MaxNativeAdViewBinder.Builder(walf)
            .setTitleTextViewId(walf.titleViewPor2?.id ?: 0)
            .setBodyTextViewId(walf.bodyViewPor2?.id ?: 0)
            .setIconImageViewId(walf.iconViewPor2?.id ?: 0)
            .setMediaContentViewGroupId(walf.mediaViewPor?.id ?: 0)
            .setCallToActionButtonId(callActionView?.id ?: 0)

        val nativeAdViewBinder = builder.build()

        val nativeAdView = MaxNativeAdView(nativeAdViewBinder, appContext)
        nativeAd.loader.render(nativeAdView, nativeAd.adData)
        return nativeAdView
    }
}
