/*
 * Extends the product ID provider with a default license key read from AdConfigKeys.
 */
package com.dortalor.android.sdk.listener.keep

import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys

interface IKBillingProvider : SDKIAPProductIDProvider {
    fun licenseKey(): String {
        return AdConfigKeys.LICENSE_KEY
    }
}
