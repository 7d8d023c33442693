/*
 * Shared state for the ik_log connection, plus feature checks read from the ad data repository.
 * Each enable check returns false when the repository or its stored detail is missing.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import com.dortalor.android.sdk.ik_log.IKSdkConnectInterface
import com.dortalor.sdk.ik_sdk.config.AdConfigCache
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object BdmHelper {
    @JvmField
    var connection: IKSdkConnectInterface? = null
    var ready = false
    val queue = arrayListOf<String>()
    val supervisorJob = SupervisorJob()
    /**
     * Main-thread scope on a supervisor job, so one failing child does not cancel its siblings.
     */
    val scope = CoroutineScope(Dispatchers.Main + supervisorJob)
    val connectionCallback = IkLogServiceConnection()

    fun sendData(data: String) {
        runCatching {
            // Does nothing while connection is null, and any exception from the remote call is
            // swallowed.
            connection?.sendData(data)
        }
    }

    fun setBdmValue(value: String?) {
        // A null value is stored as an empty string.
        AdConfigCache.bdmValue = value ?: ""
        launchLog(3, "_dn", "bdm", true) { "bdm value=$value" }
    }

    suspend fun isNativeCustomOpEnabled(repository: AdDataRepository?): Boolean {
        if (repository == null) return false
        val detail = repository.getCustomNclDetail("ik_native_ct_op")
        return detail?.enable == true
    }

    suspend fun isNativeCustomItEnabled(repository: AdDataRepository?): Boolean {
        if (repository == null) return false
        val detail = repository.getCustomNclDetail("ik_native_ct_it")
        return detail?.enable == true
    }

    suspend fun isProdHp5Enabled(repository: AdDataRepository?, screen: String?): Boolean {
        val dto = repository?.getProdHp5Detail(screen.orEmpty())
        // The flag alone is not enough; the stored condition must also match.
        if (dto == null || dto.enable != true) return false
        return ConditionEvaluator.matchesCondition(dto.condition)
    }
}
