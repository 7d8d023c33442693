/*
 * Forwards network ad events to a widget show callback under the method name that callback's class
 * actually overrides. The name set is built once from the callback's class hierarchy, and each
 * event picks the first matching name it checks, falling back to the standard event name.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/**
 * Hands the events a network sends to a widget show callback under the name the callback's class
 * overrides: the callbacks name one event differently (onLoaded, onAdLoaded, ...), and a name the
 * class leaves alone forwards to the event's first name.
 */
internal class WidgetEventForwarder(private val target: AdEventListener3) : AdEventListener3 {
    /**
     * Gathered once at construction from the declared methods of the target's runtime class and
     * every superclass up to Object, so an override anywhere in that chain counts. The order of
     * each when below decides which name wins: a class declaring both onLoaded and onAdReady
     * receives onLoaded.
     */
    private val names = generateSequence<Class<*>>(target.javaClass) { it.superclass }
        .flatMap { it.declaredMethods.asSequence() }.map { it.name }.toSet()

    /**
     * With none of the other names declared, the event goes to the same method name on the target.
     */
    override fun onAdLoaded(adData: IKSdkBaseLoadedAd, scriptName: String, adNetworkName: String) = when {
        "onLoaded" in names -> target.onLoaded(adData, scriptName, adNetworkName)
        "onAdReady" in names -> target.onAdReady(adData, scriptName, adNetworkName)
        else -> target.onAdLoaded(adData, scriptName, adNetworkName)
    }

    override fun onAdLoadFail(error: IKAdError, scriptName: String, adNetworkName: String) = when {
        "onLoadFail" in names -> target.onLoadFail(error, scriptName, adNetworkName)
        "onLoadFailed" in names -> target.onLoadFailed(error, scriptName, adNetworkName)
        "onAdLoadFailed" in names -> target.onAdLoadFailed(error, scriptName, adNetworkName)
        else -> target.onAdLoadFail(error, scriptName, adNetworkName)
    }

    /**
     * Checked in the order onShowFail, onShowFailed, onAdShowFailed; the first name found is the
     * only one called.
     */
    override fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) = when {
        "onShowFail" in names -> target.onShowFail(error, scriptName, adNetworkName)
        "onShowFailed" in names -> target.onShowFailed(error, scriptName, adNetworkName)
        "onAdShowFailed" in names -> target.onAdShowFailed(error, scriptName, adNetworkName)
        else -> target.onAdShowFail(error, scriptName, adNetworkName)
    }

    override fun onAdShowed(scriptName: String, adNetworkName: String) = when {
        "onShow" in names -> target.onShow(scriptName, adNetworkName)
        "onAdShown" in names -> target.onAdShown(scriptName, adNetworkName)
        else -> target.onAdShowed(scriptName, adNetworkName)
    }

    override fun onAdImpression(scriptName: String, adNetworkName: String) = when {
        "onImpression" in names -> target.onImpression(scriptName, adNetworkName)
        else -> target.onAdImpression(scriptName, adNetworkName)
    }

    override fun onAdClicked(scriptName: String, adNetworkName: String) = when {
        "onClick" in names -> target.onClick(scriptName, adNetworkName)
        "onAdClick" in names -> target.onAdClick(scriptName, adNetworkName)
        else -> target.onAdClicked(scriptName, adNetworkName)
    }

    override fun onAdDismissed(scriptName: String, adNetworkName: String) = when {
        "onAdClosed" in names -> target.onAdClosed(scriptName, adNetworkName)
        else -> target.onAdDismissed(scriptName, adNetworkName)
    }
}
