/*
 * Dagger factory that builds a Retrofit instance by calling the module companion's apiRetrofit
 * with a Moshi and an OkHttpClient taken from their providers. Both providers are queried on every
 * get() before the module method runs, and nothing is kept, so repeated calls build again. The
 * qualifier metadata marks this Retrofit as the ApiRetrofit one, separate from any other Retrofit
 * binding.
 */
package com.norbedex.cast.di;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.norbedex.cast.di.NetworkModule.Companion.ApiRetrofit")
@DaggerGenerated
public final class NetworkModule_Companion_ApiRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_Companion_ApiRetrofitFactory(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return apiRetrofit(moshiProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_Companion_ApiRetrofitFactory create(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_Companion_ApiRetrofitFactory(moshiProvider, okHttpClientProvider);
  }

  /**
   * The module result passes through checkNotNullFromProvides, so a null makes get() throw
   * NullPointerException.
   */
  public static Retrofit apiRetrofit(Moshi moshi, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.apiRetrofit(moshi, okHttpClient));
  }
}
