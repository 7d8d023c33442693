package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.sdk.ik_sdk.bootstrap.RemoteConfigKeys

internal class ConfigMapFilter {

    suspend fun filter(): hashData {
        val configMap = RemoteConfigRepository.getConfigMap()
        // Keeps every entry except those whose key is listed in dataConfigKeys.
        val result = configMap.filterKeys {
            it !in RemoteConfigKeys.dataConfigKeys
        }.let { hashData(it) }

        return result

    }
}
