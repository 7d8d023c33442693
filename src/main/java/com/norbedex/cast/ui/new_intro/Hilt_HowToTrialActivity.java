/*
 * Sits between BasePremiumActivity and HowToTrialActivity. It injects fields once per instance
 * when the context becomes available, and supplies Hilt's view-model factory and saved-state
 * holder. The component manager is created lazily on first use and shared by generatedComponent,
 * injection and the holder setup, so all three see the same component.
 */
package com.norbedex.cast.ui.new_intro;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.norbedex.cast.helper.base.BasePremiumActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects HowToTrialActivity's fields. The unchecked cast in inject only holds
 * if this instance is a HowToTrialActivity.
 */
public abstract class Hilt_HowToTrialActivity extends BasePremiumActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  /**
   * A private lock object used only for creating the manager, so no outside code can hold it.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Guards against a second injection for this instance.
   */
  private boolean injected = false;

  public Hilt_HowToTrialActivity() {
    // Registered in the constructor, so the listener exists before onCreate fires it.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is hooked to context availability, which fires inside onCreate before the
    // subclass's own onCreate code runs.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Obtained in onCreate and cleared in onDestroy.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // This applies only when the Application is a Hilt component manager; otherwise the holder
    // stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Creation extras are supplied only while the holder reports itself invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point injection has already happened.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is null when the Application check failed.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Builds or reuses the manager and returns its component, which inject casts to the injector.
    return componentManager().generatedComponent();
  }

  /**
   * Public and not final, so a subclass can supply a different manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field publishes the manager, and creation happens at
    // most once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    // The flag is set first, so a repeated context callback does not inject twice.
    if (!injected) {
      injected = true;
      ((HowToTrialActivity_GeneratedInjector) generatedComponent()).injectHowToTrialActivity(UnsafeCasts.<HowToTrialActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is the fallback inside Hilt's view model factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
