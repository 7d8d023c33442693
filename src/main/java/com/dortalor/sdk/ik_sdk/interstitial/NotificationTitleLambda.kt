/*
 * Returns the String under form key ik_hp_ntf_title, else null, including when the lookup throws.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import kotlinx.coroutines.CoroutineScope

internal fun NotificationTitleLambda(ikCoroutine: CoroutineScope, formData: HashMap<String, Any?>?): String? {
    return runCatching {
        formData?.get("ik_hp_ntf_title") as? String
    }.getOrNull()
}
