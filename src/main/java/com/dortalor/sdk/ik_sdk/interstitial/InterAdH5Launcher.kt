/*
 * Starts the H5 interstitial activity for a screen and passes the show listener to it through a
 * static field on IKInterAdH5Activity. On a null context or any thrown error, it reports the
 * failure and clears that field.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import android.content.Context
import android.content.Intent
import com.dortalor.android.sdk.activity.IKInterAdH5Activity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdShowListener

object InterAdH5Launcher {
    fun launch(context: Context?, listener: AdShowListener?, screen:String){
        // This is set before the null check so that both failure paths report through the same
        // static reference.
        IKInterAdH5Activity.listener = listener
        
        try {
            if (context == null) {
                IKInterAdH5Activity.listener?.onAdShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
                IKInterAdH5Activity.listener = null
                return
            }

            val intent = Intent(context, IKInterAdH5Activity::class.java)
            intent.putExtra("screen_ad_key", screen)
            context.startActivity(intent)

        }catch (e:Throwable){
            IKInterAdH5Activity.listener?.onAdShowFail(IKAdError(IKSdkErrorCode.RUNNING_EXCEPTION))
            IKInterAdH5Activity.listener = null
        }
    }
}
