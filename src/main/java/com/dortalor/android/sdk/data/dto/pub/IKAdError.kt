/*
 * Turns errors from AdMob, AppLovin MAX, Playgap and the SDK itself into one code and message that
 * the app receives.
 */
package com.dortalor.android.sdk.data.dto.pub

import com.applovin.mediation.MaxError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.google.android.gms.ads.AdError
import io.playgap.sdk.ShowError

/**
 * An ad error as the SDK hands it to the app: a code and a message. Built from the SDK's own
 * error codes or from the error of the ad network that failed.
 */
class IKAdError(val code: Int, val message: String) {

    constructor(code: IKSdkErrorCode) : this(code.code, code.message)

    /**
     * Adds the detail after the code's own message with a single space, so a message "Load fail"
     * and a detail "timeout" give "Load fail timeout".
     */
    constructor(code: IKSdkErrorCode, message: String) : this(code.code, "${code.message} $message")

    /**
     * Network errors keep their own numeric code and message unchanged.
     */
    constructor(error: AdError) : this(error.code, error.message)

    constructor(error: MaxError) : this(error.code, error.message)

    /**
     * A Playgap show error gives no code to use here, so it maps to SHOWING_FAIL and uses the
     * error's toString as its message.
     */
    constructor(error: ShowError) : this(IKSdkErrorCode.SHOWING_FAIL.code, error.toString())

    override fun toString(): String = "IKAdError(code=$code, message=$message)"
}
