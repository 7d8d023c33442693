/*
 * Sets up the application's Hilt singleton component and injects the application before its
 * onCreate logic runs. The component manager builds the component on demand from the supplier,
 * with the application as the context module, and onCreate triggers a one-time member injection.
 */
package com.norbedex.cast;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of RemoteAllApplication: builds the singleton component that dagger-compiler writes
 * from RemoteAllApplication_HiltComponents and members-injects the application in onCreate.
 */
public abstract class Hilt_RemoteAllApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards hiltInternalInject so the application is injected at most once.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerRemoteAllApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_RemoteAllApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Subclasses must call super.onCreate, or their fields are never injected.
   */
  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before Application.onCreate, so injected fields are ready for the subclass
    // code that follows the super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // Repeated calls after the first do nothing.
    if (!injected) {
      injected = true;
      ((RemoteAllApplication_GeneratedInjector) generatedComponent()).injectRemoteAllApplication(UnsafeCasts.<RemoteAllApplication>unsafeCast(this));
    }
  }
}
