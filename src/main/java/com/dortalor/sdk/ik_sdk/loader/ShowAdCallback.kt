package com.dortalor.sdk.ik_sdk.loader

/** A pending unit load, under the name the Ad Manager banner callbacks use. */
typealias ShowAdCallback = AdLoadRequest
