/*
 * Starts three country lookups concurrently (SIM, network, and a context-based task) and waits for
 * all of them. It takes the first non-blank result, lowercases it, and falls back to "ik_ukn" when
 * no result is found.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Resolves the device country/region using three concurrent strategies and falls back
 * to `"ik_ukn"` when all fail.
 */
class CountryCodeResolver(private val context: Context) {

    suspend fun resolve(): String = coroutineScope {
        val simDeferred = async { getSimCountry() }
        val networkDeferred = async { getNetworkCountry() }
        val contextDeferred = async { ContextLookupTask(context).run() }

        // Any failure while awaiting counts as "no country found".
        val resolved = runCatching {
            val simCountry = simDeferred.await().nonBlank()
            val networkCountry = networkDeferred.await().nonBlank()
            val contextCountry = contextDeferred.await().nonBlank()

            // Precedence is SIM, then network, then context. For example, a blank SIM value and a
            // network value of "US" give "us".
            simCountry ?: networkCountry ?: contextCountry
        }.getOrNull()
            ?.lowercase(Locale.ROOT)
            ?: "ik_ukn"

        resolved.ifBlank { "ik_ukn" }
    }

    private fun getSimCountry(): String? = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .simCountryIso
    } catch (e: Exception) {
        e.printStackTrace()
        // A failed telephony lookup becomes null, which nonBlank skips.
        null
    }

    private fun getNetworkCountry(): String? = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .networkCountryIso
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Treats null, empty and whitespace-only strings as absent so the elvis chain moves on to the
     * next source.
     */
    private fun String?.nonBlank(): String? = this?.takeIf { it.isNotBlank() }
}
