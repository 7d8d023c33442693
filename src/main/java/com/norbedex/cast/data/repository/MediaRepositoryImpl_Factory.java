/*
 * Produces MediaRepositoryImpl for the dependency graph, wiring a dispatcher set and a
 * MediaLocalDataSource into it. The factory keeps only the two providers, and each get() resolves
 * both and forwards them to newInstance. The repository is therefore built with whatever instances
 * the providers return at that moment.
 */
package com.norbedex.cast.data.repository;

import com.norbedex.cast.data.datasource.MediaLocalDataSource;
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
public final class MediaRepositoryImpl_Factory implements Factory<MediaRepositoryImpl> {
  private final Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider;

  // This is typed by the MediaLocalDataSource interface rather than a concrete class, so any
  // binding the graph has for that interface can be injected here.
  private final Provider<MediaLocalDataSource> mediaLocalDataSourceProvider;

  public MediaRepositoryImpl_Factory(
      Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider,
      Provider<MediaLocalDataSource> mediaLocalDataSourceProvider) {
    this.appCoroutineDispatchersProvider = appCoroutineDispatchersProvider;
    this.mediaLocalDataSourceProvider = mediaLocalDataSourceProvider;
  }

  @Override
  public MediaRepositoryImpl get() {
    // The dispatchers are resolved before the data source, matching the parameter order of
    // newInstance and of the repository constructor.
    return newInstance(appCoroutineDispatchersProvider.get(), mediaLocalDataSourceProvider.get());
  }

  public static MediaRepositoryImpl_Factory create(
      Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider,
      Provider<MediaLocalDataSource> mediaLocalDataSourceProvider) {
    return new MediaRepositoryImpl_Factory(appCoroutineDispatchersProvider, mediaLocalDataSourceProvider);
  }

  public static MediaRepositoryImpl newInstance(AppCoroutineDispatchers appCoroutineDispatchers,
      MediaLocalDataSource mediaLocalDataSource) {
    return new MediaRepositoryImpl(appCoroutineDispatchers, mediaLocalDataSource);
  }
}
