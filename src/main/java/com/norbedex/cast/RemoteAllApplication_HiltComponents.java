/*
 * Declares the app's dependency-injection component tree for Hilt, as Dagger components and
 * subcomponents. SingletonC is the root and owns ActivityRetainedC and ServiceC through builder
 * modules. ActivityRetainedC owns ActivityC and ViewModelC, ActivityC owns FragmentC and ViewC,
 * and FragmentC owns ViewWithFragmentC. Each parent reaches a child only through a Builder bound
 * to Hilt's generic builder type, so Hilt's component managers create children in lifecycle order:
 * application, then retained per-activity state, then activity, fragment and view. Each
 * component's scope annotation makes its scoped bindings live as long as one instance of that
 * component.
 */
package com.norbedex.cast;

import com.norbedex.cast.di.AppModule;
import com.norbedex.cast.di.HiltWrapper_CoreModule;
import com.norbedex.cast.di.HiltWrapper_DataModule;
import com.norbedex.cast.di.HiltWrapper_NetworkModule;
import com.norbedex.cast.helper.base.BaseRemoteFragment_GeneratedInjector;
import com.norbedex.cast.ui.MainActivity_GeneratedInjector;
import com.norbedex.cast.ui.audio.AudioActivity_GeneratedInjector;
import com.norbedex.cast.ui.audio.AudioViewModel_HiltModules;
import com.norbedex.cast.ui.connecttv.ConnectActivity_GeneratedInjector;
import com.norbedex.cast.ui.iap.PremiumActivity_GeneratedInjector;
import com.norbedex.cast.ui.iap.PremiumOnboardingActivity_GeneratedInjector;
import com.norbedex.cast.ui.iap.PremiumTestActivity_GeneratedInjector;
import com.norbedex.cast.ui.iap.PremiumTrialActivity_GeneratedInjector;
import com.norbedex.cast.ui.iap.black_friday.PremiumBFDefaultActivity_GeneratedInjector;
import com.norbedex.cast.ui.iap.black_friday.PremiumBFSaleActivity_GeneratedInjector;
import com.norbedex.cast.ui.iap.noel.PremiumNoelDefaultActivity_GeneratedInjector;
import com.norbedex.cast.ui.iap.noel.PremiumNoelOnboardActivity_GeneratedInjector;
import com.norbedex.cast.ui.new_intro.HowToTrialActivity_GeneratedInjector;
import com.norbedex.cast.ui.new_intro3.NewIntro3Activity_GeneratedInjector;
import com.norbedex.cast.ui.photo.PhotoActivity_GeneratedInjector;
import com.norbedex.cast.ui.photo.PhotoViewModel_HiltModules;
import com.norbedex.cast.ui.remote_panasonic.PanasonicViewModel_HiltModules;
import com.norbedex.cast.ui.tablayout.cast.HomeCastFragment_GeneratedInjector;
import com.norbedex.cast.ui.tablayout.remote.norbedex.remotethem.NorbeDexFragment_GeneratedInjector;
import com.norbedex.cast.ui.tablayout.screen_mirror.DirectMirroringActivity_GeneratedInjector;
import com.norbedex.cast.ui.tablayout.screen_mirror.ScreenMirroringActivity_GeneratedInjector;
import com.norbedex.cast.ui.tablayout.screen_mirror.SmartMirroringActivity_GeneratedInjector;
import com.norbedex.cast.ui.video.VideoActivity_GeneratedInjector;
import com.norbedex.cast.ui.video.VideoViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested modules and components; Dagger reads the annotations
 * on the nested types, and this class holds no state.
 */
public final class RemoteAllApplication_HiltComponents {
  /**
   * Private so the holder cannot be instantiated; every member is a static nested type.
   */
  private RemoteAllApplication_HiltComponents() {
  }

  @dagger.Module(
      subcomponents = RemoteAllApplication_HiltComponents.ActivityRetainedC.class
  )
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    /**
     * Binds the concrete Builder to Hilt's ActivityRetainedComponentBuilder, so a caller that asks
     * only for the generic type gets one for this component. That caller is the retained-component
     * builder entry point that SingletonC implements. Without this binding, that entry point has
     * nothing to return and Dagger cannot build the graph.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        RemoteAllApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC, so each service component is a child of the application component and
   * can reach its singletons.
   */
  @dagger.Module(
      subcomponents = RemoteAllApplication_HiltComponents.ServiceC.class
  )
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    /**
     * Follows the same pattern as the retained builder: exposes ServiceC's Builder under the
     * generic type that ServiceComponentManager's entry point requests.
     */
    @Binds
    ServiceComponentBuilder bind(
        RemoteAllApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC rather than SingletonC, so each activity component sits below
   * the retained component for that activity and can see its retained-scoped bindings.
   */
  @dagger.Module(
      subcomponents = RemoteAllApplication_HiltComponents.ActivityC.class
  )
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    /**
     * Satisfies ActivityComponentManager's builder entry point, which ActivityRetainedC
     * implements; that entry point is how an activity obtains a new ActivityC.
     */
    @Binds
    ActivityComponentBuilder bind(
        RemoteAllApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed on ActivityC, which makes each fragment component a child of its host activity's
   * component.
   */
  @dagger.Module(
      subcomponents = RemoteAllApplication_HiltComponents.FragmentC.class
  )
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    /**
     * Consumed through FragmentComponentManager's builder entry point, which ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(
        RemoteAllApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed on FragmentC, so views created inside a fragment get a component that can reach
   * fragment-scoped bindings.
   */
  @dagger.Module(
      subcomponents = RemoteAllApplication_HiltComponents.ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    /**
     * Requested through ViewComponentManager's ViewWithFragment builder entry point, which
     * FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        RemoteAllApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, for views attached directly to an activity with no fragment between
   * them.
   */
  @dagger.Module(
      subcomponents = RemoteAllApplication_HiltComponents.ViewC.class
  )
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    /**
     * Requested through ViewComponentManager's view builder entry point on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(
        RemoteAllApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, not ActivityC, so a view model's component hangs from the
   * retained per-activity state rather than from a single activity instance.
   */
  @dagger.Module(
      subcomponents = RemoteAllApplication_HiltComponents.ViewModelC.class
  )
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    /**
     * Lets HiltViewModelFactory create a separate ViewModelC for each view model it builds, using
     * only the generic builder type.
     */
    @Binds
    ViewModelComponentBuilder bind(
        RemoteAllApplication_HiltComponents.ViewModelC.Builder builder);
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Dagger implements this Builder; ServiceCBuilderModule exposes it as the generic service
     * builder.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_CoreModule.class,
          HiltWrapper_DataModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_NetworkModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements RemoteAllApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * One instance per activity, kept across configuration changes. Its KeyModule entries pair with
   * the BindsModule entries in ViewModelC for the same four view models, so adding a view model
   * means adding its modules to both lists.
   */
  @Subcomponent(
      modules = {
          AudioViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          PanasonicViewModel_HiltModules.KeyModule.class,
          PhotoViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          VideoViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained from SingletonC through the ActivityRetainedComponentBuilder binding.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-activity component that implements the injector interface of each injectable activity, so
   * Dagger adds one members-injection method per activity. A new activity must have its injector
   * interface listed here before this component can inject it.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      AudioActivity_GeneratedInjector,
      ConnectActivity_GeneratedInjector,
      PremiumActivity_GeneratedInjector,
      PremiumOnboardingActivity_GeneratedInjector,
      PremiumTestActivity_GeneratedInjector,
      PremiumTrialActivity_GeneratedInjector,
      PremiumBFDefaultActivity_GeneratedInjector,
      PremiumBFSaleActivity_GeneratedInjector,
      PremiumNoelDefaultActivity_GeneratedInjector,
      PremiumNoelOnboardActivity_GeneratedInjector,
      HowToTrialActivity_GeneratedInjector,
      NewIntro3Activity_GeneratedInjector,
      PhotoActivity_GeneratedInjector,
      DirectMirroringActivity_GeneratedInjector,
      ScreenMirroringActivity_GeneratedInjector,
      SmartMirroringActivity_GeneratedInjector,
      VideoActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Created from ActivityRetainedC through the binding in ActivityCBuilderModule.
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the BindsModule halves that map each view model class to its provider.
   * HiltViewModelFactory reads that map through the ViewModelFactoriesEntryPoint this class
   * implements.
   */
  @Subcomponent(
      modules = {
          AudioViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          PanasonicViewModel_HiltModules.BindsModule.class,
          PhotoViewModel_HiltModules.BindsModule.class,
          VideoViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory uses this Builder; ViewModelCBuilderModule binds it to the generic
    // type.
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-fragment component that implements the injector interfaces for the listed fragments. It
   * also implements DefaultViewModelFactories' fragment entry point, through which those fragments
   * obtain Hilt's view model factory.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements BaseRemoteFragment_GeneratedInjector,
      HomeCastFragment_GeneratedInjector,
      NorbeDexFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Created from ActivityC through the binding in FragmentCBuilderModule.
     */
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound as the generic builder in ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Component for views whose parent is the activity itself; it declares no modules, so it
   * provides only what it inherits from ActivityC and above.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Bound as the generic builder in ViewCBuilderModule.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }
}
