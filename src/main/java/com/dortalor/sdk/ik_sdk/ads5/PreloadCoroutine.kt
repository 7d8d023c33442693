/*
 * Returns what the repository's AdMob adapter gives for load(flag, 4).
 */
package com.dortalor.sdk.ik_sdk.ads5

class PreloadCoroutine(private val flag: Boolean) {
    suspend fun run(): Boolean = ConsentRepository.adMobAdapter.value.load(flag,4)
}
