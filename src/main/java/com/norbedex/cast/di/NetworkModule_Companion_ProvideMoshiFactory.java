/*
 * Dagger factory for the Moshi instance, used by the adapter and Retrofit factories. It has no
 * dependencies, so create() hands out one shared factory object, while each get() calls the module
 * companion again.
 */
package com.norbedex.cast.di;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class NetworkModule_Companion_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static NetworkModule_Companion_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from the module becomes a NullPointerException here.
   */
  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideMoshi());
  }

  /**
   * The holder is initialized on first use, which makes INSTANCE lazy and created only once.
   */
  public static final class InstanceHolder {
    static final NetworkModule_Companion_ProvideMoshiFactory INSTANCE = new NetworkModule_Companion_ProvideMoshiFactory();

    private InstanceHolder() {
    }
  }
}
