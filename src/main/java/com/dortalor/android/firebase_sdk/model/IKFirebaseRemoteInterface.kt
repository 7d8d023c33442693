/*
 * Contract for remote config access: setup, fetching, reading values, SDK version info and two
 * listener registries. Change-update and completion listeners are registered separately.
 */
package com.dortalor.android.firebase_sdk.model

import android.content.Context

import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dortalor.android.firebase_sdk.IKFirebaseRemoteConfigListener
import com.dortalor.android.firebase_sdk.IKRmConfigValue

interface IKFirebaseRemoteInterface {

    fun fetConfigUpdated()
    fun initFirebase(context: Context)
    /**
     * Suspends until the fetch and activation finish.
     */
    suspend fun fetchRemoteData()
    suspend fun getRemoteConfigData(): HashMap<String, IKRmConfigValue>?
    fun getRemoteConfig(): FirebaseRemoteConfig?
    fun addConfigUpdateListener(callback: ConfigUpdateListener)
    fun removeConfigUpdateListener(callback: ConfigUpdateListener)
    /**
     * The implementation returns fixed constants.
     */
    fun getSdkVersionCode(): Int
    fun getSdkVersionName(): String
    fun addCompleteListener(callback: IKFirebaseRemoteConfigListener)
    fun removeCompleteListener(callback: IKFirebaseRemoteConfigListener)
}
