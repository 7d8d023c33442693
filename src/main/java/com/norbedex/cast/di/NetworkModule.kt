/*
 * Builds the network stack as a chain. Moshi feeds the Retrofit converter, and a logging
 * interceptor feeds the OkHttp client. Both go into the qualified Retrofit, which then creates the
 * service. Moshi, Retrofit and the service are singletons; the client and interceptor are not.
 */
package com.norbedex.cast.di

import com.norbedex.cast.data.model.ErrorResponse
import com.norbedex.cast.data.remote.PanasonicService
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
interface NetworkModule {

    /**
     * Keeps this Retrofit apart from any other Retrofit binding, so the service provider must
     * request it by this qualifier.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    @MustBeDocumented
    annotation class ApiRetrofit

    companion object {

        @Singleton
        @Provides
        fun panasonicApiService(@ApiRetrofit retrofit: Retrofit): PanasonicService =
            PanasonicService(retrofit)

        @Singleton
        @ApiRetrofit
        @Provides
        fun apiRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
            .baseUrl("http://example.com")
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

        /**
         * No scope, so each injection builds a new OkHttpClient with its own connection pool.
         */
        @Provides
        fun provideOkHttpClient(
            httpLoggingInterceptor: HttpLoggingInterceptor
        ): OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .build()

        @Provides
        fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            // At level NONE the interceptor passes traffic through and logs nothing.
            level = HttpLoggingInterceptor.Level.NONE
        }

        @Singleton
        @Provides
        fun provideMoshi(): Moshi = Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()

        @OptIn(ExperimentalStdlibApi::class)
        @Provides
        fun errorResponseJsonAdapter(moshi: Moshi): JsonAdapter<ErrorResponse> =
            moshi.adapter()
    }
}
