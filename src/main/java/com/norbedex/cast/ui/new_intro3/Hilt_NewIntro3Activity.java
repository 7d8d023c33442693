/*
 * Wires dependency injection into NewIntro3Activity on top of BaseActivityNew. The constructor
 * registers a context listener that calls inject(). inject() takes the component from the lazily
 * built ActivityComponentManager, casts it to NewIntro3Activity_GeneratedInjector and hands it the
 * activity. onCreate then takes a SavedStateHandleHolder from the same manager, onDestroy clears
 * it, and the view model factory is wrapped so that Hilt can build view models for this activity.
 */
package com.norbedex.cast.ui.new_intro3;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.norbedex.cast.helper.base.BaseActivityNew;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for NewIntro3Activity. It injects fields once and installs the Hilt view model factory.
 */
public abstract class Hilt_NewIntro3Activity<B extends ViewBinding> extends BaseActivityNew<B> implements GeneratedComponentManagerHolder {
  /**
   * Built once by componentManager() and then shared by injection, generatedComponent() and the
   * saved-state holder for the activity's whole life.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * A private lock used only to create the manager, so no outside code can hold it.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Assigned in onCreate only when the application has a Hilt component, and null otherwise.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Stays true after the first injection, so later listener calls do nothing.
   */
  private boolean injected = false;

  /**
   * The listener is added here, before any lifecycle callback, so injection is arranged before any
   * subclass code can run.
   */
  public Hilt_NewIntro3Activity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is tied to context availability, which comes before onCreate, so fields are ready
    // for subclass setup.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Without a Hilt-backed application there is no holder, and the field stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Creation extras are applied only when the holder has none yet.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Skips clearing when no holder was obtained in onCreate.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The volatile field makes the manager visible across threads once it
    // is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * The cast assumes the component implements NewIntro3Activity_GeneratedInjector, and unsafeCast
   * does not check that this object is a NewIntro3Activity.
   */
  public void inject() {
    if (!injected) {
      // The flag is set first, so a nested call during injection returns at once.
      injected = true;
      ((NewIntro3Activity_GeneratedInjector) generatedComponent()).injectNewIntro3Activity(UnsafeCasts.<NewIntro3Activity>unsafeCast(this));
    }
  }

  /**
   * ViewModelProvider falls back to this factory when no factory is passed, which is how a
   * viewModels() delegate in the subclass reaches Hilt.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are routed through Hilt, and all others go to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
