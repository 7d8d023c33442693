/*
 * Dagger factory for RemoteErrorMapperImpl. It holds a provider of the JSON adapter rather than
 * the adapter itself.
 */
package com.norbedex.cast.data;

import com.norbedex.cast.data.model.ErrorResponse;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RemoteErrorMapperImpl_Factory implements Factory<RemoteErrorMapperImpl> {
  // Because this is a provider, the adapter is fetched only when get runs, once for each mapper
  // built.
  private final Provider<JsonAdapter<ErrorResponse>> errorResponseJsonAdapterProvider;

  public RemoteErrorMapperImpl_Factory(
      Provider<JsonAdapter<ErrorResponse>> errorResponseJsonAdapterProvider) {
    this.errorResponseJsonAdapterProvider = errorResponseJsonAdapterProvider;
  }

  @Override
  public RemoteErrorMapperImpl get() {
    // Each call builds a new mapper with whatever adapter the provider returns. Whether that
    // adapter is shared depends on the scope of its binding.
    return newInstance(errorResponseJsonAdapterProvider.get());
  }

  public static RemoteErrorMapperImpl_Factory create(
      Provider<JsonAdapter<ErrorResponse>> errorResponseJsonAdapterProvider) {
    return new RemoteErrorMapperImpl_Factory(errorResponseJsonAdapterProvider);
  }

  // Lets other code build the mapper directly with an adapter it already holds.
  public static RemoteErrorMapperImpl newInstance(JsonAdapter<ErrorResponse> errorResponseJsonAdapter) {
    return new RemoteErrorMapperImpl(errorResponseJsonAdapter);
  }
}
