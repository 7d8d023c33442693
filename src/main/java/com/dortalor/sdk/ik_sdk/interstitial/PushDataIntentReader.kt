package com.dortalor.sdk.ik_sdk.interstitial

import android.os.Build
import com.dortalor.android.sdk.activity.IkmASideLock

/**
 * Reads the metadata map stored under "ik_hp_mdt" in the intent of an [IkmASideLock] activity.
 */
class PushDataIntentReader(private val lock: IkmASideLock) {
    fun read(): HashMap<*, *>? {
        val intent = lock.intent ?: return null
        return runCatching {
            // The typed getSerializableExtra overload exists only from API 33; older levels use
            // the deprecated form with a safe cast, and failures become null.
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("ik_hp_mdt", HashMap::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("ik_hp_mdt") as? HashMap<*, *>
            }
        }.getOrNull()
    }
}
