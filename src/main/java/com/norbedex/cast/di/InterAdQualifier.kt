/*
 * Qualifier that selects the interstitial ad binding; it is kept at runtime.
 */
package com.norbedex.cast.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class InterAdQualifier
