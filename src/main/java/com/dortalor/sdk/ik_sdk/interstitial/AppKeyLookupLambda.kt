/*
 * Returns the form value stored under SDKDataHolder.FFun.app_key_lookup() when it is a String;
 * otherwise, including when the lookup throws, null.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import com.dortalor.android.sdk.core.SDKDataHolder
import kotlinx.coroutines.CoroutineScope

internal fun AppKeyLookupLambda(ikCoroutine: CoroutineScope, formData: HashMap<String, Any?>?): String? {
    return runCatching {
        formData?.get(SDKDataHolder.FFun.app_key_lookup()) as? String
    }.getOrNull()
}
