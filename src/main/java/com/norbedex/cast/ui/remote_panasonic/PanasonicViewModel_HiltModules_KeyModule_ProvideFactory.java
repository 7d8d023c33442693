/*
 * Exposes KeyModule's constant true as a Factory<Boolean>, with get() and the static provide()
 * both delegating to KeyModule.provide(). The factory has no state, so create() returns one shared
 * instance. That instance lives in InstanceHolder, which the JVM initializes on first access,
 * lazily and thread-safely.
 */
package com.norbedex.cast.ui.remote_panasonic;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PanasonicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PanasonicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PanasonicViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PanasonicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PanasonicViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
