package com.dortalor.sdk.ik_sdk.billing

import kotlinx.coroutines.delay

// Clears the initializing flag after 20 seconds
internal suspend fun resetInitFlag() {
    // Ensures initializing cannot stay true if neither init callback arrives.
    delay(20000L)
    BillingService.initializing = false
}
