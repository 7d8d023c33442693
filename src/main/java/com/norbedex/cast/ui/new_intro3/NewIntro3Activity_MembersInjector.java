/*
 * Writes a Gson into NewIntro3Activity.gson. create() stores the Provider, and injectMembers takes
 * one Gson from it per call and assigns it through injectGson.
 */
package com.norbedex.cast.ui.new_intro3;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Fills NewIntro3Activity's Gson.
 */
@QualifierMetadata
@DaggerGenerated
public final class NewIntro3Activity_MembersInjector implements MembersInjector<NewIntro3Activity> {
  private final Provider<Gson> gsonProvider;

  public NewIntro3Activity_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<NewIntro3Activity> create(Provider<Gson> gsonProvider) {
    return new NewIntro3Activity_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(NewIntro3Activity instance) {
    // get() runs on every call. Whether it returns a shared Gson depends on how the provider is
    // bound.
    injectGson(instance, gsonProvider.get());
  }

  @InjectedFieldSignature("com.norbedex.cast.ui.new_intro3.NewIntro3Activity.gson")
  public static void injectGson(NewIntro3Activity instance, Gson gson) {
    // This is a direct field write, so gson must be visible to this package. Each injection
    // overwrites the previous value.
    instance.gson = gson;
  }
}
