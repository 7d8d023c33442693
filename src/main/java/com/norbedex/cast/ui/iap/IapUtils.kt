/*
 * Decides whether the user has paid by combining the billing SDK's check with a preferences flag
 * that setPayment writes, and reports which weekly subscription is active.
 */
package com.norbedex.cast.ui.iap

import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.utils.SharedPrefsUtil
import kotlinx.coroutines.runBlocking

object IapUtils {
    @JvmStatic
    fun isPayment(): Boolean {
        return try {

            // Either source alone counts as paid. If a call throws, the stack trace is printed and
            // the result is false.
            return IKUtils.isUserIAPAvailable() || SharedPrefsUtil.getInstance().purchased

        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }



    @JvmStatic
    fun setPayment(isPay: Boolean) {
        SharedPrefsUtil.getInstance().purchased = isPay
    }

    /**
     * Blocks the calling thread. Ids are tried in order and the first subscribed one wins, so
     * ID_SUB_ONE_WEEK_399 takes precedence; an empty string means none is subscribed.
     */
    fun getSubscribedWeekly(): String = runBlocking {
        val isSubs399 = IKBillingController.isProductSubscribed(AdsConstant.ID_SUB_ONE_WEEK_399)
        when {
            isSubs399 -> AdsConstant.ID_SUB_ONE_WEEK_399
            IKBillingController.isProductSubscribed(AdsConstant.ID_SUB_ONE_WEEK) -> AdsConstant.ID_SUB_ONE_WEEK
            IKBillingController.isProductSubscribed(AdsConstant.ID_SUB_ONE_WEEK_399_UPGRADE) -> AdsConstant.ID_SUB_ONE_WEEK_399_UPGRADE
            else -> ""
        }
    }

    /**
     * Reads only the stored flag, without isPayment's SDK check or exception handling.
     */
    fun isPurchasedSubscribedApp() = SharedPrefsUtil.getInstance().purchased
}
