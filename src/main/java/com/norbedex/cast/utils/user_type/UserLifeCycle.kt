/*
 * Derives a user's stage from counters and configured limits in SharedPrefsUtil, taking the first
 * check that passes; every evaluation also reports the chosen stage, lowercased, through
 * FirebaseTracking.trackingPropertyUser, so each helper predicate re-reads preferences and reports
 * again.
 */
package com.norbedex.cast.utils.user_type

import com.norbedex.cast.RemoteAllApplication
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking

object UserLifeCycle {

    @JvmStatic
    fun typeLifeCycleUser(): UserLifeCycleType {
        val sp = SharedPrefsUtil.getInstance()
        // Order decides the result: with numberNormal 3 and numberConfigNormal 3 the first branch
        // fails, and numberDiscount 0 under a limit of 2 yields DISCOUNT whatever the reward
        // counters hold.
        return when {
            sp.numberNormal < sp.numberConfigNormal -> {
                FirebaseTracking.trackingPropertyUser(
                    RemoteAllApplication.getInstance()?.applicationContext,
                    UserLifeCycleType.NORMAL.name.lowercase()
                )

                UserLifeCycleType.NORMAL
            }
            sp.numberDiscount < sp.numberConfigDiscount -> {
                FirebaseTracking.trackingPropertyUser(
                    RemoteAllApplication.getInstance()?.applicationContext,
                    UserLifeCycleType.DISCOUNT.name.lowercase()
                )

                UserLifeCycleType.DISCOUNT
            }
            // Both reward counters must be under their limits; once either reaches its limit the
            // user falls through to NO_PAY2.
            sp.numberRewardCancel < sp.numberConfigRewardCancel && sp.numberReward < sp.numberConfigReward -> {
                FirebaseTracking.trackingPropertyUser(
                    RemoteAllApplication.getInstance()?.applicationContext,
                    UserLifeCycleType.NO_PAY1.name.lowercase()
                )

                UserLifeCycleType.NO_PAY1
            }
            else -> {
                FirebaseTracking.trackingPropertyUser(
                    RemoteAllApplication.getInstance()?.applicationContext,
                    UserLifeCycleType.NO_PAY2.name.lowercase()
                )

                UserLifeCycleType.NO_PAY2
            }
        }
    }

    @JvmStatic
    fun isUserNoPay1() = typeLifeCycleUser() == UserLifeCycleType.NO_PAY1

    @JvmStatic
    fun isUserNoPay2() = typeLifeCycleUser() == UserLifeCycleType.NO_PAY2

    @JvmStatic
    fun isUserNoPay() =
        typeLifeCycleUser() == UserLifeCycleType.NO_PAY1 || typeLifeCycleUser() == UserLifeCycleType.NO_PAY2
}
