/*
 * Creates the remote-backed repository from three providers: a remote service client, the
 * dispatcher set and a mapper for remote errors. create() stores the providers in a new factory,
 * and get() resolves all three in constructor order. newInstance performs the construction, which
 * also lets code outside the graph build the repository from plain values.
 */
package com.norbedex.cast.data.repository;

import com.norbedex.cast.data.RemoteErrorMapper;
import com.norbedex.cast.data.dispatcher.AppCoroutineDispatchers;
import com.norbedex.cast.data.remote.PanasonicService;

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
public final class PanasonicRepositoryImpl_Factory implements Factory<PanasonicRepositoryImpl> {
  private final Provider<PanasonicService> panasonicServiceProvider;

  private final Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider;

  // The repository takes RemoteErrorMapper, a different type from the LocalErrorMapper given to
  // the local data source, so each needs its own binding in the graph.
  private final Provider<RemoteErrorMapper> remoteErrorMapperProvider;

  public PanasonicRepositoryImpl_Factory(Provider<PanasonicService> panasonicServiceProvider,
      Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider,
      Provider<RemoteErrorMapper> remoteErrorMapperProvider) {
    this.panasonicServiceProvider = panasonicServiceProvider;
    this.appCoroutineDispatchersProvider = appCoroutineDispatchersProvider;
    this.remoteErrorMapperProvider = remoteErrorMapperProvider;
  }

  @Override
  public PanasonicRepositoryImpl get() {
    // Each call resolves all three providers, so the service client, dispatchers and mapper come
    // from the graph at call time; the argument order must match newInstance.
    return newInstance(panasonicServiceProvider.get(), appCoroutineDispatchersProvider.get(), remoteErrorMapperProvider.get());
  }

  public static PanasonicRepositoryImpl_Factory create(
      Provider<PanasonicService> panasonicServiceProvider,
      Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider,
      Provider<RemoteErrorMapper> remoteErrorMapperProvider) {
    return new PanasonicRepositoryImpl_Factory(panasonicServiceProvider, appCoroutineDispatchersProvider, remoteErrorMapperProvider);
  }

  public static PanasonicRepositoryImpl newInstance(PanasonicService panasonicService,
      AppCoroutineDispatchers appCoroutineDispatchers, RemoteErrorMapper remoteErrorMapper) {
    return new PanasonicRepositoryImpl(panasonicService, appCoroutineDispatchers, remoteErrorMapper);
  }
}
