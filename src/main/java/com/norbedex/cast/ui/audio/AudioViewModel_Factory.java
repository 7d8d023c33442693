/*
 * Builds AudioViewModel instances for Dagger. get pulls a MediaRepository and an Application from
 * the two providers each time it is called and passes them, in constructor order, to newInstance.
 */
package com.norbedex.cast.ui.audio;

import android.app.Application;

import com.norbedex.cast.data.repository.MediaRepository;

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
    "rawtypes"
})
public final class AudioViewModel_Factory implements Factory<AudioViewModel> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public AudioViewModel_Factory(Provider<MediaRepository> mediaRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AudioViewModel get() {
    // Nothing is cached here, so every call to get constructs a new AudioViewModel from whatever
    // the providers return at that moment.
    return newInstance(mediaRepositoryProvider.get(), applicationProvider.get());
  }

  public static AudioViewModel_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new AudioViewModel_Factory(mediaRepositoryProvider, applicationProvider);
  }

  // Lets callers that already hold both dependencies create the view model without going through
  // providers.
  public static AudioViewModel newInstance(MediaRepository mediaRepository,
      Application application) {
    return new AudioViewModel(mediaRepository, application);
  }
}
