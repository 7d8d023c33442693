/*
 * Registers VideoViewModel with Hilt in two halves that share one LazyClassKey. KeyModule adds the
 * class to the key set of the activity-retained component. BindsModule maps the same key to the
 * instance in the view-model component. Since both maps use the same key, the key lookup and the
 * binding meet.
 */
package com.norbedex.cast.ui.video;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = VideoViewModel.class
)
public final class VideoViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two modules.
   */
  private VideoViewModel_HiltModules() {
  }

  /**
   * The key set lives in the retained component, so it survives configuration changes along with
   * the view models.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * A module with only static provider methods needs no instance.
     */
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is ignored. Only the presence of this key marks VideoViewModel as a Hilt view
      // model.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Only the abstract binding is used, so the module is never instantiated.
     */
    private BindsModule() {
    }

    /**
     * Binds the instance under the same class key, so the view model component can build it when
     * asked.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VideoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VideoViewModel vm);
  }
}
