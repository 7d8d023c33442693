/*
 * Prepares and shows a full-screen native ad inside an interstitial activity while a close
 * countdown runs. The length comes from the stored config for "ik_native_ct_it", with an 11000 ms
 * floor. That length feeds both runInterAdCountdown in a coroutine and a text countdown timer kept
 * on the activity. The native layout is inflated and its child views are registered with the
 * widget, then display is handed to InterAdDisplayTask in the activity's lifecycle scope. load
 * suspends until the countdown coroutine finishes, not until the display task does.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.activity.IkmInterAdActivity
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NativeInterAdLoader(
    private val countdownView: TextView?,
    private val activity: IkmInterAdActivity
) {

    suspend fun load(coroutineScope: CoroutineScope) {
        val customNCL = AdDataRepository.getCustomNclDetail("ik_native_ct_it")
        // A missing config entry falls back to 11000 ms and any shorter value is raised to 11000,
        // so 6000 becomes 11000 while 15000 stays 15000.
        var delay = customNCL?.timeOutClose ?: 11000L
        if (delay < 11000) {
            delay = 11000L
        }

        val scope = coroutineScope
        // Launched in the caller's scope before the widget setup, so the countdown runs while the
        // ad is prepared; it is joined at the end of load.
        val countdownJob = scope.launch {
            runInterAdCountdown(delay, countdownView, activity)
        }

        // INIT COUNTDOWN ======
        countdownView?.text = ((delay / 1000) - 1).toString()
        // The text set just above starts at whole seconds minus one, for example 10 for 11000 ms;
        // the timer is stored on the activity and then started.
        activity.countDownTimer = InterAdTextCountdown(delay, countdownView, activity)

        activity.countDownTimer?.start()

        // INIT WIDGET ======
        val interAdContainerAds =
            activity.findViewById<IkmWidgetAdView>(R.id.interAd_containerAds)
        // Inflated without a parent; if the root is not an IkmWALF the cast gives null and every
        // later ikmWALF call is skipped.
        val ikmWALF =
            LayoutInflater.from(activity.applicationContext)
                .inflate(R.layout.layout_native_full, null, false) as? IkmWALF

        interAdContainerAds?.enableFullView()
        // Each setter receives the child with the matching id from the inflated layout, separately
        // for the plain, Por, Por2 and Square sets.
        ikmWALF?.setTitleView(ikmWALF.findViewById(R.id.custom_headline))
        ikmWALF?.setBodyView(ikmWALF.findViewById(R.id.custom_body))
        ikmWALF?.setCallToActionView(ikmWALF.findViewById(R.id.custom_call_to_action))
        ikmWALF?.setIconView(ikmWALF.findViewById(R.id.custom_app_icon))
        ikmWALF?.setMediaView(ikmWALF.findViewById(R.id.custom_media))
        ikmWALF?.setStoreView(ikmWALF.findViewById(R.id.custom_store))
        ikmWALF?.setStarRatingView(ikmWALF.findViewById(R.id.custom_rate))
        ikmWALF?.setTitleViewPor(ikmWALF.findViewById(R.id.custom_headlinePor))
        ikmWALF?.setBodyViewPor(ikmWALF.findViewById(R.id.custom_bodyPor))
        ikmWALF?.setCallToActionViewPor(ikmWALF.findViewById(R.id.custom_call_to_actionPor))
        ikmWALF?.setIconViewPor(ikmWALF.findViewById(R.id.custom_app_iconPor))
        ikmWALF?.setMediaViewPor(ikmWALF.findViewById(R.id.custom_mediaPor))
        ikmWALF?.setTitleViewPor2(ikmWALF.findViewById(R.id.custom_headlinePor2))
        ikmWALF?.setBodyViewPor2(ikmWALF.findViewById(R.id.custom_bodyPor2))
        ikmWALF?.setCallToActionViewPor2(ikmWALF.findViewById(R.id.custom_call_to_actionPor2))
        ikmWALF?.setIconViewPor2(ikmWALF.findViewById(R.id.custom_app_iconPor2))
        ikmWALF?.setStoreViewPor2(ikmWALF.findViewById(R.id.custom_storePor2))
        ikmWALF?.setStarRatingViewPor2(ikmWALF.findViewById(R.id.custom_ratePor2))
        ikmWALF?.setTitleViewSquare(ikmWALF.findViewById(R.id.custom_headlineSquare))
        ikmWALF?.setBodyViewSquare(ikmWALF.findViewById(R.id.custom_bodySquare))
        ikmWALF?.setCallToActionViewSquare(ikmWALF.findViewById(R.id.custom_call_to_actionSquare))
        ikmWALF?.setIconViewSquare(ikmWALF.findViewById(R.id.custom_app_iconSquare))
        ikmWALF?.setMediaViewSquare(ikmWALF.findViewById(R.id.custom_mediaSquare))
        ikmWALF?.setStoreViewSquare(ikmWALF.findViewById(R.id.custom_storeSquare))
        ikmWALF?.setStarRatingViewSquare(ikmWALF.findViewById(R.id.custom_rateSquare))

        ikmWALF?.setContainerNor(ikmWALF.findViewById(R.id.custom_containerAds))
        ikmWALF?.setContainerPor(ikmWALF.findViewById(R.id.custom_containerAdsPor))
        ikmWALF?.setContainerSquare(ikmWALF.findViewById(R.id.custom_containerAdsSquare))
        ikmWALF?.setCustomAnimateView(ikmWALF.findViewById(R.id.custom_actionContainerPor))
        ikmWALF?.setCustomAnimateView2(ikmWALF.findViewById(R.id.custom_actionContainerPor2))

        ikmWALF?.setMute(false)
        ikmWALF?.getMediaView()?.setMediaAdjustViewBounds(true)
        ikmWALF?.enableClickOutside()
        // Falls back to 0 when getResources returns null.
        ikmWALF?.setRoundIconValue(
            activity.getResources()?.getDimensionPixelOffset(R.dimen.sdk_icon_round) ?: 0
        )

        interAdContainerAds?.setEnableShimmer(false)

        activity.findViewById<View?>(R.id.interAd_loadingAds)?.setVisibility(View.VISIBLE)
        // A missing view is passed on as null here instead of throwing.
        val timeAdText = activity.findViewById<TextView?>(R.id.interAd_timeAdText)

        // Runs in the activity's lifecycle scope instead of the caller's scope and is not joined,
        // so load can return before display finishes; ikmWALF and the container are passed even
        // when null.
        activity.lifecycleScope.launch {
            // DISPLAY ==========
            InterAdDisplayTask(activity, ikmWALF, interAdContainerAds, timeAdText).display()
        }

        // WAITING JOB ======
        countdownJob.join()
    }
}
