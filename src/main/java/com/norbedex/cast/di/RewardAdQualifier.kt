/*
 * Qualifier that selects the rewarded ad binding; it is kept at runtime.
 */
package com.norbedex.cast.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RewardAdQualifier
