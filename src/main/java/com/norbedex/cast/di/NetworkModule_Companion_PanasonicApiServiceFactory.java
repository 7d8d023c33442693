/*
 * Dagger factory that creates the remote service interface from a Retrofit taken from
 * retrofitProvider, delegating to the module companion's panasonicApiService. Each get() obtains a
 * Retrofit and calls the module method again, because the factory keeps no result of its own.
 */
package com.norbedex.cast.di;

import com.norbedex.cast.data.remote.PanasonicService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.norbedex.cast.di.NetworkModule.Companion.ApiRetrofit")
@DaggerGenerated
public final class NetworkModule_Companion_PanasonicApiServiceFactory implements Factory<PanasonicService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_Companion_PanasonicApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PanasonicService get() {
    return panasonicApiService(retrofitProvider.get());
  }

  public static NetworkModule_Companion_PanasonicApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_Companion_PanasonicApiServiceFactory(retrofitProvider);
  }

  /**
   * A null returned by the module is turned into a NullPointerException by
   * checkNotNullFromProvides.
   */
  public static PanasonicService panasonicApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.panasonicApiService(retrofit));
  }
}
