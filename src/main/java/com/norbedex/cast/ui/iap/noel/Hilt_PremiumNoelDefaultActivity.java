/*
 * Wires Hilt dependency injection and Hilt view-model support into PremiumNoelDefaultActivity, on
 * top of BasePremiumActivity. The constructor registers a listener that calls inject() once the
 * activity has a context. inject() fetches the activity component through the lazily created
 * ActivityComponentManager and fills the subclass's fields. The same manager supplies a
 * SavedStateHandleHolder in onCreate, which is released in onDestroy.
 * getDefaultViewModelProviderFactory wraps the base factory so Hilt view models can be created.
 */
package com.norbedex.cast.ui.iap.noel;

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

public abstract class Hilt_PremiumNoelDefaultActivity extends BasePremiumActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked read in componentManager() sees a fully built manager from
   * any thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
   * null-checks it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // The holder comes from the component manager, so it is fetched only when the application
    // hosts Hilt components.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

      // An invalid holder has no creation extras yet, so the default view-model extras are handed
      // to it here.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Context-available listeners fire inside super.onCreate, so injection has already happened
    // when the holder is set up.
    super.onCreate(savedInstanceState);

    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers activities whose application skipped initSavedStateHandleHolder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public Hilt_PremiumNoelDefaultActivity() {
    // Registering in the constructor means injection runs on the first context availability,
    // before any subclass onCreate code.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Called at most once per instance, from inside the lock in componentManager().
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked check avoids synchronizing on every call, and the
    // locked re-check stops two threads both creating a manager.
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
    // The flag makes repeated calls harmless, so the fields are injected exactly once.
    if (!injected) {
      injected = true;
      ((PremiumNoelDefaultActivity_GeneratedInjector) generatedComponent()).injectPremiumNoelDefaultActivity(UnsafeCasts.<PremiumNoelDefaultActivity>unsafeCast(this));
    }
  }

  private boolean injected = false;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is passed in as the fallback for view models that are not Hilt-managed.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
