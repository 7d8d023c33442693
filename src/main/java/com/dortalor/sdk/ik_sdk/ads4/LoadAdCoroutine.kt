/*
 * Delegates loading the ad for the given screen to AdConfigLoader and returns its result.
 */
package com.dortalor.sdk.ik_sdk.ads4

suspend fun loadAdCoroutine(screen: String) = AdConfigLoader.loadAd(screen)
