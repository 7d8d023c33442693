/*
 * Builds PhotoViewModel on request. The constructor or create stores two providers. get() asks
 * each of them once and passes the results to newInstance, which calls the view model's
 * constructor directly.
 */
package com.norbedex.cast.ui.photo;

import android.app.Application;

import com.norbedex.cast.data.repository.MediaRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for PhotoViewModel, whose two constructor arguments are resolved from the graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhotoViewModel_Factory implements Factory<PhotoViewModel> {
  // Providers are kept rather than their values, so each get() sees whatever the repository
  // binding yields at that moment.
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public PhotoViewModel_Factory(Provider<MediaRepository> mediaRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PhotoViewModel get() {
    // Each call builds a new instance. Reuse per screen comes from the ViewModel store, not from
    // this factory.
    return newInstance(mediaRepositoryProvider.get(), applicationProvider.get());
  }

  // Same as the constructor; neither one calls the providers, so nothing is resolved until get().
  public static PhotoViewModel_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new PhotoViewModel_Factory(mediaRepositoryProvider, applicationProvider);
  }

  // The argument order must match PhotoViewModel's constructor: the repository first, then the
  // application.
  public static PhotoViewModel newInstance(MediaRepository mediaRepository,
      Application application) {
    // Nothing checks the arguments; whatever is passed, null included, goes straight to the
    // constructor.
    return new PhotoViewModel(mediaRepository, application);
  }
}
