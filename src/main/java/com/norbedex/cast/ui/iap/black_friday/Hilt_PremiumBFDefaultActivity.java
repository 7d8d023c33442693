/*
 * Sits under PremiumBFDefaultActivity, which the cast in inject expects to extend it, and connects
 * the activity to Hilt's activity component. The constructor registers a listener that calls
 * inject once the activity has a context. inject then takes the component from the lazily built
 * ActivityComponentManager and passes this activity to the entry point. onCreate binds the
 * saved-state holder that ViewModels use, and onDestroy clears it.
 */
package com.norbedex.cast.ui.iap.black_friday;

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

public abstract class Hilt_PremiumBFDefaultActivity extends BasePremiumActivity implements GeneratedComponentManagerHolder {
  /**
   * componentManager builds this with double-checked locking; volatile lets threads that skip the
   * lock see the reference once it has been assigned.
   */
  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injection so that later context callbacks do not inject a second time.
   */
  private boolean injected = false;

  public Hilt_PremiumBFDefaultActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // ComponentActivity dispatches this callback from its onCreate, so the fields are injected
    // before any code that follows super.onCreate in a subclass.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Only a GeneratedComponentManager application can supply the component; otherwise the holder
    // stays null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // An invalid holder gets this activity's default creation extras, so ViewModels backed by
        // SavedStateHandle can be built from them.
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
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * componentManager calls this only while the field is still null, so it runs once per activity
   * unless a subclass calls it directly.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The outer check avoids the lock once the manager exists; the inner check stops two threads
    // that both saw null from each creating a manager.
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
      // Because the flag is set before the call, a nested inject made during injection returns at
      // once.
      injected = true;
      ((PremiumBFDefaultActivity_GeneratedInjector) generatedComponent()).injectPremiumBFDefaultActivity(UnsafeCasts.<PremiumBFDefaultActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates ViewModels bound in the activity component and hands any other
    // ViewModel class to the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
