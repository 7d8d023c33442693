/*
 * Returns a fresh HashMap of the repository's remote config entries, leaving out every key listed
 * in RemoteConfigKeys.dataConfigKeys.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue

import com.dortalor.sdk.ik_sdk.bootstrap.RemoteConfigKeys

class ConfigMapFilter {

    suspend fun filter(): HashMap<String, IKRemoteConfigValue> {
        val configMap = RemoteConfigRepository.getRemoteConfigData()
        // An empty config map yields an empty result.
        val result = configMap.filterKeys {
            it !in RemoteConfigKeys.dataConfigKeys
        }.let { HashMap(it) }

        return result

    }
}
