/*
 * Pairs a loading duration chosen by the app with two hooks around a full-screen ad; both hooks do
 * nothing unless overridden.
 */
package com.dortalor.android.sdk.listener.pub

/**
 * Lets the app show its own loading screen before a full-screen ad: onShow opens it, onClose
 * closes it. timeLoading is how long (ms) the loading screen stays before the ad shows.
 */
abstract class IKLoadingsAdListener(loadingTime: Long) {

    val timeLoading: Long = loadingTime

    open fun onShow() {}

    open fun onClose() {}
}
