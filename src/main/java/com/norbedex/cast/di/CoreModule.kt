/*
 * Binds the coroutine scope and dispatcher interfaces to their default implementations as
 * singletons. Every consumer in the app graph therefore shares one scope and one dispatcher set.
 * The implementations need injectable constructors for @Binds to work.
 */
package com.norbedex.cast.di

import com.norbedex.cast.data.dispatcher.AppCoroutineDispatchers
import com.norbedex.cast.data.dispatcher.AppCoroutineScope
import com.norbedex.cast.data.dispatcher.DefaultAppCoroutineDispatchers
import com.norbedex.cast.data.dispatcher.DefaultAppCoroutineScope
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface CoreModule {

    @Singleton
    @Binds
    fun appCoroutineScope(impl: DefaultAppCoroutineScope): AppCoroutineScope

    @Singleton
    @Binds
    fun appCoroutineDispatchers(impl: DefaultAppCoroutineDispatchers): AppCoroutineDispatchers
}
