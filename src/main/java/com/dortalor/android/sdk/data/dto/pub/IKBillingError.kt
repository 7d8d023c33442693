/*
 * Carries a billing failure to listener callbacks as a plain code and message.
 */
package com.dortalor.android.sdk.data.dto.pub

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

/**
 * A billing error as the SDK hands it to the app: the code and message of an IKSdkBillingErrorCode.
 */
class IKBillingError(val code: Int, val message: String) {

    /**
     * Copies both values out of the IKSdkBillingErrorCode, so the error keeps no reference to it.
     */
    constructor(errorCode: IKSdkBillingErrorCode) : this(errorCode.code, errorCode.message)

    override fun toString(): String = "IKBillingError(code=$code, message=$message)"
}
