/*
 * Dagger factory that obtains the Moshi adapter for ErrorResponse by passing the provided Moshi to
 * the module companion. Its ScopeMetadata names no scope, unlike the Retrofit and Moshi factories,
 * and get() fetches Moshi and calls the module again on every call.
 */
package com.norbedex.cast.di;

import com.norbedex.cast.data.model.ErrorResponse;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_Companion_ErrorResponseJsonAdapterFactory implements Factory<JsonAdapter<ErrorResponse>> {
  private final Provider<Moshi> moshiProvider;

  public NetworkModule_Companion_ErrorResponseJsonAdapterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<ErrorResponse> get() {
    return errorResponseJsonAdapter(moshiProvider.get());
  }

  public static NetworkModule_Companion_ErrorResponseJsonAdapterFactory create(
      Provider<Moshi> moshiProvider) {
    return new NetworkModule_Companion_ErrorResponseJsonAdapterFactory(moshiProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so injected adapters are never null.
   */
  public static JsonAdapter<ErrorResponse> errorResponseJsonAdapter(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.errorResponseJsonAdapter(moshi));
  }
}
