/*
 * Prepares and shows a full-screen native ad inside an H5 interstitial activity while a close
 * countdown runs. The countdown length comes from the stored config for "ik_native_inter", with a
 * 5000 ms floor. That length drives both a coroutine that later swaps the countdown text for the
 * image and a countdown timer kept on the activity. The native layout is inflated, its child views
 * are registered with the widget, and the ad is requested with a listener bound to the activity's
 * time views. load suspends until the hide coroutine finishes.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.activity.IKInterAdH5Activity
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.view.LayoutInflater

internal class H5InterAdLoader(
    private val countdownView: TextView?,
    private val activity: IKInterAdH5Activity,
    private val adUnitId: String,
    private val loadingImageView: ImageView?
) {
    suspend fun load(coroutineScope: CoroutineScope) {
        val customNCL = AdDataRepository.getCustomNclDetail("ik_native_inter")
        // A missing config entry falls back to 5000 ms, and the check below raises any shorter
        // value to 5000, so 3000 becomes 5000 while 8000 stays 8000.
        var delay = customNCL?.timeOutClose ?: 5000L
        if (delay < 5000) {
            delay = 5000L
        }

        val scope = coroutineScope
        // Launched in the caller's scope before the widget setup, so the delay runs while the ad
        // loads; the job is joined at the end of load, which keeps load suspended for the whole
        // delay.
        val countdownJob = scope.launch {
            H5InterAdHideTask(delay, activity, countdownView, loadingImageView).run()
        }

        // INIT COUNTDOWN ======
        countdownView?.text = ((delay / 1000) - 1).toString()
        // The text set just above shows whole seconds minus one, for example 4 for 5000 ms; the
        // timer gets the same delay and views as the hide task.
        activity.countDownTimer = InterAdH5Countdown(
            delay, countdownView, activity, loadingImageView
        )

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
        // The activity layout must contain this view, because the !! throws NullPointerException
        // here otherwise, before any ad is requested.
        val timeAdText = activity.findViewById<TextView?>(R.id.interAd_timeAdText)!!
        val timeAdImage = activity.findViewById<ImageView?>(R.id.interAd_timeAdImage)

        // DISPLAY ======
        if (ikmWALF != null && interAdContainerAds != null) {
            // Runs only when both the inflated layout and the container exist; otherwise nothing
            // is requested and load just waits for the countdown job.
            interAdContainerAds.loadAdFS(
                ikmWALF, adUnitId, H5InterAdListener(activity, timeAdText, timeAdImage)
            )
        }

        // WAITING JOB ======
        countdownJob.join()
    }
}
