/*
 * Supplies PhotoActivity's injection on top of BaseActivityNew. A context listener registered in
 * the constructor calls inject() before onCreate. inject() builds the ActivityComponentManager on
 * demand, casts its component to PhotoActivity_GeneratedInjector and fills fields such as
 * interAds. In onCreate the same manager yields a SavedStateHandleHolder, which gets the default
 * creation extras while it is still invalid, and onDestroy clears it. The overridden factory lets
 * viewModels() in PhotoActivity go through Hilt.
 */
package com.norbedex.cast.ui.photo;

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
 * Base for PhotoActivity. It injects fields once and installs the Hilt view model factory.
 */
public abstract class Hilt_PhotoActivity<B extends ViewBinding> extends BaseActivityNew<B> implements GeneratedComponentManagerHolder {
  /**
   * Holds the one manager for this activity. It is written inside componentManager() and read by
   * inject(), generatedComponent() and onCreate.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * A monitor used only by componentManager(). Keeping it a private object stops other code from
   * contending for it.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Stays null until onCreate, and stays null for good when the application lacks a Hilt
   * component.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards against a second injection if the context listener fires again.
   */
  private boolean injected = false;

  /**
   * Subclass constructors run after this one, by which point the injection listener is already in
   * place.
   */
  public Hilt_PhotoActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The context becomes available before onCreate runs, so injected fields are set before
    // subclass code reads them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Only an application backed by a Hilt component can supply the holder. Otherwise it stays
    // null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder is invalid, so a holder that is already set keeps its
      // state.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * An override that skips super never fetches the holder, and onDestroy then has nothing to
   * clear.
   */
  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is null when the application had no Hilt component, so clearing is skipped.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Forwards to the manager and creates it on the first call. Being final, it cannot be redirected
   * by PhotoActivity.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * A factory hook for the manager, which componentManager() invokes at most once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The volatile field makes the created manager visible to other
    // threads.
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
   * The cast relies on the activity component implementing PhotoActivity_GeneratedInjector.
   * unsafeCast is unchecked and assumes this object is a PhotoActivity, which holds because
   * PhotoActivity extends this class.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call cannot inject twice.
      injected = true;
      ((PhotoActivity_GeneratedInjector) generatedComponent()).injectPhotoActivity(UnsafeCasts.<PhotoActivity>unsafeCast(this));
    }
  }

  /**
   * ViewModelProvider uses this factory when none is passed, which is how PhotoActivity's
   * viewModels() delegate reaches Hilt.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are built by Hilt, and every other view model falls back to the wrapped
    // default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
