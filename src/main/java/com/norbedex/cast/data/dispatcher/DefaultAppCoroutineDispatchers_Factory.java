/*
 * Supplies DefaultAppCoroutineDispatchers, which takes no dependencies, so one stateless factory
 * object serves every caller through create(), and each get() builds a new instance via
 * newInstance.
 */
package com.norbedex.cast.data.dispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class DefaultAppCoroutineDispatchers_Factory implements Factory<DefaultAppCoroutineDispatchers> {
  @Override
  public DefaultAppCoroutineDispatchers get() {
    return newInstance();
  }

  public static DefaultAppCoroutineDispatchers_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultAppCoroutineDispatchers newInstance() {
    return new DefaultAppCoroutineDispatchers();
  }

  // Java class initialization runs once, on first use of INSTANCE, so every create() call returns
  // this same factory object.
  public static final class InstanceHolder {
    static final DefaultAppCoroutineDispatchers_Factory INSTANCE = new DefaultAppCoroutineDispatchers_Factory();

    private InstanceHolder() {
    }
  }
}
