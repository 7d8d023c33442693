/*
 * Builds VideoViewModel for dependency injection. create wraps the two providers without resolving
 * them. Each get then pulls a repository and the application from them and passes both to
 * newInstance, so each dependency is fetched only when a view model is built.
 */
package com.norbedex.cast.ui.video;

import android.app.Application;

import com.norbedex.cast.data.repository.MediaRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for VideoViewModel, whose two constructor arguments are resolved from the graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  // Held as providers, so resolution waits until get is called.
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public VideoViewModel_Factory(Provider<MediaRepository> mediaRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VideoViewModel get() {
    // Each call builds a new instance. Reuse per screen comes from the ViewModel store, not from
    // this factory.
    return newInstance(mediaRepositoryProvider.get(), applicationProvider.get());
  }

  // Static entry point that takes the providers; nothing is resolved here.
  public static VideoViewModel_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new VideoViewModel_Factory(mediaRepositoryProvider, applicationProvider);
  }

  // The argument order must match VideoViewModel's constructor: the repository first, then the
  // application.
  public static VideoViewModel newInstance(MediaRepository mediaRepository,
      Application application) {
    // Being static, this lets a caller that already holds both values build a view model without a
    // factory.
    return new VideoViewModel(mediaRepository, application);
  }
}
