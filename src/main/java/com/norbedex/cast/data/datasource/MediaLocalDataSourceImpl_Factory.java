/*
 * Builds MediaLocalDataSourceImpl instances for Dagger's object graph. The constructor only stores
 * two providers, and each get() call pulls one dispatcher set and one local error mapper from them
 * and passes both to newInstance. The static create method is how the graph obtains the factory,
 * while newInstance lets other code build the object directly from values it already has.
 */
package com.norbedex.cast.data.datasource;

import com.norbedex.cast.data.LocalErrorMapper;
import com.norbedex.cast.data.dispatcher.AppCoroutineDispatchers;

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
public final class MediaLocalDataSourceImpl_Factory implements Factory<MediaLocalDataSourceImpl> {
  // This is asked for a value once per get() call, so whether each data source shares one
  // dispatcher set depends on the provider the graph supplies.
  private final Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider;

  private final Provider<LocalErrorMapper> localErrorMapperProvider;

  public MediaLocalDataSourceImpl_Factory(
      Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider,
      Provider<LocalErrorMapper> localErrorMapperProvider) {
    this.appCoroutineDispatchersProvider = appCoroutineDispatchersProvider;
    this.localErrorMapperProvider = localErrorMapperProvider;
  }

  @Override
  public MediaLocalDataSourceImpl get() {
    // Providers are resolved here rather than in the constructor, so building the factory needs no
    // dependencies yet; the argument order must match MediaLocalDataSourceImpl's constructor.
    return newInstance(appCoroutineDispatchersProvider.get(), localErrorMapperProvider.get());
  }

  public static MediaLocalDataSourceImpl_Factory create(
      Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider,
      Provider<LocalErrorMapper> localErrorMapperProvider) {
    return new MediaLocalDataSourceImpl_Factory(
        appCoroutineDispatchersProvider, localErrorMapperProvider);
  }

  public static MediaLocalDataSourceImpl newInstance(AppCoroutineDispatchers appCoroutineDispatchers,
      LocalErrorMapper localErrorMapper) {
    return new MediaLocalDataSourceImpl(appCoroutineDispatchers, localErrorMapper);
  }
}
