package com.dortalor.sdk.ik_sdk.loader

/** The same order of ad units as [AdPriorityComparator]. */
typealias AdUnitPriorityComparator = AdPriorityComparator
