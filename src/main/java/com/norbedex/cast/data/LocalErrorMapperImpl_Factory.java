/*
 * Dagger factory for LocalErrorMapperImpl. The mapper has no dependencies, so one shared factory
 * serves every request, and each get builds a new mapper.
 */
package com.norbedex.cast.data;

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
public final class LocalErrorMapperImpl_Factory implements Factory<LocalErrorMapperImpl> {
  @Override
  public LocalErrorMapperImpl get() {
    return newInstance();
  }

  public static LocalErrorMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalErrorMapperImpl newInstance() {
    return new LocalErrorMapperImpl();
  }

  // The JVM creates INSTANCE only when create first touches this holder class, and class
  // initialisation makes that lazy creation thread-safe.
  public static final class InstanceHolder {
    static final LocalErrorMapperImpl_Factory INSTANCE = new LocalErrorMapperImpl_Factory();

    private InstanceHolder() {
    }
  }
}
