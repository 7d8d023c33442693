/*
 * Registers PanasonicViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule, installed in ViewModelComponent, adds the injected PanasonicViewModel to the
 * ViewModel map under its lazy class key. KeyModule, installed in ActivityRetainedComponent, adds
 * the same class key with the constant value true to the HiltViewModelMap key set.
 */
package com.norbedex.cast.ui.remote_panasonic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = PanasonicViewModel.class
)
public final class PanasonicViewModel_HiltModules {
  /**
   * The private constructor blocks instances, because the class only groups the two nested
   * modules.
   */
  private PanasonicViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PanasonicViewModel.class)
    public abstract ViewModel binds(PanasonicViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PanasonicViewModel.class)
    public static boolean provide() { 
      return true;
    }
  }
}
