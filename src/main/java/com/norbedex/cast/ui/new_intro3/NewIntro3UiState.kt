/*
 * Holds everything the intro screen shows as one immutable snapshot: discovered devices, the
 * chosen TV, price strings, and the selected product and plan.
 */
package com.norbedex.cast.ui.new_intro3

import com.connectsdk.device.ConnectableDevice
import com.norbedex.cast.ui.connecttv.TVObject

data class NewIntro3UiState(
    val listDevice: List<ConnectableDevice> = emptyList(),
    val doneProgress: Boolean = false,
    val selectedDevice: TVObject? = null,
    val monthlyPrice: String = "",
    val lifeTimePrice: String = "",
    val weeklyPrice: String = "",
    val selectedProductId: String? = null,
    val selectedPlan: Int = FREE_TRIAL
) {
    /**
     * Plan codes for selectedPlan; nothing here checks that a stored value is one of these three.
     */
    companion object {
        const val FREE_TRIAL = 0
        const val PLAN_LIFETIME = 1
        const val PLAN_MONTHLY = 2
    }
}
