/*
 * Dagger factory for the OkHttpClient binding. get() pulls an HttpLoggingInterceptor from its
 * provider and passes it to the provide method on NetworkModule's companion object.
 */
package com.norbedex.cast.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Unscoped: every get() builds a new client around the interceptor the provider gives.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_Companion_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public NetworkModule_Companion_ProvideOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched on every call, so whether clients share one depends on that
    // provider's scope.
    return provideOkHttpClient(httpLoggingInterceptorProvider.get());
  }

  public static NetworkModule_Companion_ProvideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_Companion_ProvideOkHttpClientFactory(httpLoggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {
    // The provides function is declared on NetworkModule's companion object, so it is reached
    // through NetworkModule.Companion. A null result throws.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideOkHttpClient(httpLoggingInterceptor));
  }
}
