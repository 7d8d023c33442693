package com.dortalor.sdk.ik_sdk.loader

/** The load tracking of the network loaders, under the name the FairBid loader uses. */
typealias AdLoadTracker = AdEventTracker
