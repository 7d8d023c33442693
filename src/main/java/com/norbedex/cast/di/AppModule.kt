/*
 * Hilt module in the singleton component that supplies app-wide objects: one shared Gson, the
 * application Context exposed as plain Context, and one interstitial and one rewarded ad object.
 * Each ad object is reachable only through its own qualifier annotation.
 */
package com.norbedex.cast.di

import android.content.Context
import com.google.gson.Gson
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Singleton
    @Provides
    fun provideGson(): Gson = Gson()

    @Singleton
    @Provides
    fun provideApplicationContext(@ApplicationContext context: Context): Context = context

    @InterAdQualifier
    @Provides
    @Singleton
    fun provideInterAd(): IKInterstitialAd {
        return IKInterstitialAd()
    }

    @RewardAdQualifier
    @Provides
    @Singleton
    fun provideRewardAd(): IKRewardAd {
        return IKRewardAd()
    }
}
