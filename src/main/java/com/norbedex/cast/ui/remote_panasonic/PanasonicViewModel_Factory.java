/*
 * Builds PanasonicViewModel instances for Dagger. The constructor and create() only store the
 * repository provider, so no repository is fetched until get() runs. Each get() call takes a
 * repository from the provider and passes it to newInstance, which constructs a new view model
 * every time.
 */
package com.norbedex.cast.ui.remote_panasonic;

import com.norbedex.cast.data.repository.PanasonicRepository;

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
public final class PanasonicViewModel_Factory implements Factory<PanasonicViewModel> {
  private final Provider<PanasonicRepository> panasonicRepositoryProvider;

  public PanasonicViewModel_Factory(Provider<PanasonicRepository> panasonicRepositoryProvider) {
    this.panasonicRepositoryProvider = panasonicRepositoryProvider;
  }

  @Override
  public PanasonicViewModel get() {
    return newInstance(panasonicRepositoryProvider.get());
  }

  public static PanasonicViewModel_Factory create(
      Provider<PanasonicRepository> panasonicRepositoryProvider) {
    return new PanasonicViewModel_Factory(panasonicRepositoryProvider);
  }

  // This is a static path that builds the view model straight from a repository, with no provider
  // involved.
  public static PanasonicViewModel newInstance(PanasonicRepository panasonicRepository) {
    return new PanasonicViewModel(panasonicRepository);
  }
}
