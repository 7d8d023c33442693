/*
 * Shows the interstitial's H5 dialog over the given activity and keeps the dialog on the ad
 * object.
 */
package com.dortalor.sdk.ik_sdk.ads4

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.sdk.ik_sdk.n.InterAdDialog

internal class InterstitialH5Presenter(
    private val ad: IKInterstitialAd,
    private val activity: Activity,
) {

    /**
     * Replaces any earlier h5Dialog with a new one; the cast throws ClassCastException unless the
     * activity is an AppCompatActivity.
     */
    suspend fun run() {
        ad.h5Dialog = InterAdDialog()
        ad.h5Dialog?.let { dialog ->
            dialog.show(
                (activity as AppCompatActivity).supportFragmentManager,
                "IkmInterAdH5Dialog"
            )
        }
    }
}
