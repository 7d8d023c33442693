/*
 * Base activity that wires PremiumTrialActivity into Hilt's activity component. The listener
 * registered in the constructor injects fields once, as the context becomes available.
 * componentManager() builds the manager on first use, guarded by a lock, and generatedComponent()
 * reads through it. onCreate fetches the SavedStateHandleHolder when the Application is a Hilt
 * holder and fills in its extras when they are missing. onDestroy clears the holder. ViewModels
 * use Hilt's activity factory layered over the default.
 */
package com.norbedex.cast.ui.iap;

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

public abstract class Hilt_PremiumTrialActivity extends BasePremiumActivity implements GeneratedComponentManagerHolder {
  /**
   * Lazily created; volatile with componentManagerLock makes the double-checked creation see a
   * complete manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * One-shot flag, set before the injector call so that injection runs once.
   */
  private boolean injected = false;

  public Hilt_PremiumTrialActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      // Left null when the Application is not a Hilt holder; onDestroy tests for null before
      // clearing.
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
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
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Re-checked under the lock so that concurrent first callers end up sharing one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // The cast assumes the runtime object is a PremiumTrialActivity.
      injected = true;
      ((PremiumTrialActivity_GeneratedInjector) generatedComponent()).injectPremiumTrialActivity(UnsafeCasts.<PremiumTrialActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Injectable ViewModels come from Hilt; everything else falls back to the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
