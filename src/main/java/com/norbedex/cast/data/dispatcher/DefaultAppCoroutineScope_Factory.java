/*
 * Builds DefaultAppCoroutineScope objects from one AppCoroutineDispatchers provider. create()
 * wraps the provider in a new factory, and each get() fetches the dispatchers and hands them to
 * newInstance, which calls the constructor.
 */
package com.norbedex.cast.data.dispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DefaultAppCoroutineScope_Factory implements Factory<DefaultAppCoroutineScope> {
  private final Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider;

  public DefaultAppCoroutineScope_Factory(
      Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider) {
    this.appCoroutineDispatchersProvider = appCoroutineDispatchersProvider;
  }

  @Override
  public DefaultAppCoroutineScope get() {
    // A new scope object is constructed on every call, so any sharing across callers comes from
    // how the graph wraps this factory and not from this class.
    return newInstance(appCoroutineDispatchersProvider.get());
  }

  public static DefaultAppCoroutineScope_Factory create(
      Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider) {
    return new DefaultAppCoroutineScope_Factory(appCoroutineDispatchersProvider);
  }

  public static DefaultAppCoroutineScope newInstance(
      AppCoroutineDispatchers appCoroutineDispatchers) {
    return new DefaultAppCoroutineScope(appCoroutineDispatchers);
  }
}
