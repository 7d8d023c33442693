/*
 * Base activity that connects PremiumOnboardingActivity to Hilt's activity component. A
 * context-available listener registered in the constructor performs field injection once, during
 * creation. componentManager() creates the manager lazily under a lock and backs
 * generatedComponent(). onCreate obtains the SavedStateHandleHolder after super.onCreate and
 * supplies default creation extras when it is invalid, and onDestroy clears it. The default
 * ViewModel factory is wrapped by Hilt's activity factory.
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

public abstract class Hilt_PremiumOnboardingActivity extends BasePremiumActivity implements GeneratedComponentManagerHolder {
  /**
   * Stays null until componentManager() first runs; volatile, so the unlocked null check sees a
   * fully published manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so that the injector is called at most once per instance.
   */
  private boolean injected = false;

  public Hilt_PremiumOnboardingActivity() {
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
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder has no extras yet, so it gets this activity's default ViewModel creation
      // extras.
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
      // Null when onCreate found no Hilt application, so clearing is skipped.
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
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // The cast assumes the runtime object is a PremiumOnboardingActivity.
      injected = true;
      ((PremiumOnboardingActivity_GeneratedInjector) generatedComponent()).injectPremiumOnboardingActivity(UnsafeCasts.<PremiumOnboardingActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-injectable ViewModels come from Hilt's factory; others go to the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
