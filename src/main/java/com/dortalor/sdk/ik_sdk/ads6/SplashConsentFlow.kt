/*
 * Decides, before the splash ad loads, whether a consent (UMP) step is needed, and always loads
 * the splash ad through AdShowCoordinator. The decision rests on two stored preference flags, a
 * premium check and a network check, each awaited in order inside run. Only when consent work is
 * needed, the device is online and the stored status is true does it ask UMP for fresh consent
 * info. A successful update starts ConsentCheckTask on the caller's scope, while a failed update
 * is only logged.
 */
package com.dortalor.sdk.ik_sdk.ads6

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.sdk.ik_sdk.bootstrap.NetworkStateLauncher
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.prefs.ReadPrefBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Splash consent flow: CMP/UMP request and recheck.
 */
private class SplashConsentFlow(
    private val context: Context,
    private val placementId: String,
    private val listener: IKLoadAdListener,
    private val consentActivity: Activity?,
    private val launchActivity: Activity
) {

    /**
     * Decides whether a consent request is needed, loads the splash ad and,
     * when consent was already given, rechecks the consent information.
     */
    suspend fun run(scope: CoroutineScope) {
        // Launched without being joined, so it runs alongside the consent logic and run never
        // waits for it.
        scope.launch { RetentionPropertyTask(launchActivity).run() }

        AdShowCoordinator.logEvent("pre_start_load")

        // Both preference reads run on the IO dispatcher and default to false when the key is
        // unset.
        val cmpStatus = withContext(Dispatchers.IO) {
            ReadPrefBoolean("key_cmp_status", false)
        }

        val isPremium = PremiumChecker.checkPremium(context)
        val isCmpLiveConfigEnable = withContext(Dispatchers.IO) {
            ReadPrefBoolean("cmp_config_request_enable", false)
        }

        // For example, premium true with live config false still gives true, so the consent path
        // is taken.
        val needRequestConsentForm = isCmpLiveConfigEnable || isPremium
        AdShowCoordinator.logStep("loadSplashScreenAd") {
            "cmp start needRequest=$needRequestConsentForm,canRequestAd=$cmpStatus"
        }

        // Each early exit still loads the splash ad and skips only the consent work.
        if (!needRequestConsentForm) {
            AdShowCoordinator.logStep("loadSplashScreenAd") { "cmp not need request" }
            AdShowCoordinator.loadAd(placementId, listener)
            return
        }
        val isConnectedToInternet = withContext(Dispatchers.IO) {
            NetworkStateLauncher.start(this)
        }
        if (!isConnectedToInternet) {
            AdShowCoordinator.logStep("loadSplashScreenAd") { "cmp not connect internet" }
            AdShowCoordinator.loadAd(placementId, listener)
            return
        }
        // A true status loads the ad and then falls through to the recheck; false shows the CMP
        // form and returns, so the recheck is reached only with a stored true status.
        when (cmpStatus) {
            true -> {
                AdShowCoordinator.loadAd(placementId, listener)
            }

            false -> {
                IKSdkController.requestCMPForm(consentActivity)
                AdShowCoordinator.loadAd(placementId, listener)
                return
            }
        }

        requestConsentInfo(scope)
    }

    private fun requestConsentInfo(scope: CoroutineScope) {
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        AdShowCoordinator.logStep("loadSplashScreenAd") { "cmp start request form" }

        // With a null consentActivity no request is made and neither callback ever runs.
        consentActivity?.let {
            val consentInformation =
                UserMessagingPlatform.getConsentInformation(it.applicationContext)
            consentInformation.requestConsentInfoUpdate(
                it,
                params,
                { onConsentInfoUpdated(scope, consentInformation) },
                { formError -> onConsentInfoFailed(formError) }
            )
        }
    }

    private fun onConsentInfoUpdated(
        scope: CoroutineScope,
        consentInformation: ConsentInformation
    ) {
        AdShowCoordinator.logStep("loadSplashScreenAd") { "cmp recheck onUpdate" }
        // The fresh SupervisorJob becomes the parent instead of scope's job, so a failure in
        // ConsentCheckTask is not propagated to scope.
        scope.launch(SupervisorJob()) {
            ConsentCheckTask(
                consentInformation
            ).run()
        }
    }

    private fun onConsentInfoFailed(formError: FormError) {
        // The ad was already requested in run, so a failed update changes nothing beyond this log.
        AdShowCoordinator.logStep("loadSplashScreenAd") { "cmp  recheck onFail" }
    }
}
