package com.dortalor.android.datasourceadapter.model

/**
 * The built-in first-ad (start-up) settings of the data source; times are in milliseconds.
 */
data class IKDataSourceFirstConfigDto(
    val autoComboConfig: String,
    val defaultMediation: String,
    val defaultConfig: String,
    val initNative: Boolean,
    val timeOutStart: Long,
    val minTimeOutExtend: Long,
    val minTimeReload: Long,
    val timeOutSoon: Long,
    val timeOutWaitLoading: Long,
    val ignoreUMP: Boolean,
    val ignoreUserCondition: Boolean,
)
