package com.dortalor.sdk.ik_sdk.adapter

/** The MAX mediation state, under the name some adapters use. */
internal typealias MaxSdkState = MaxMediationState
