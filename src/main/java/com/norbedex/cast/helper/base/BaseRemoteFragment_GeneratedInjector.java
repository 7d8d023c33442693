/*
 * Hilt entry-point interface installed in the fragment component. Hilt_BaseRemoteFragment.inject
 * casts the generated component to it and calls injectBaseRemoteFragment at most once per fragment
 * instance.
 */
package com.norbedex.cast.helper.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the fragment component that fills BaseRemoteFragment's injected fields.
 */
@OriginatingElement(
    topLevelClass = BaseRemoteFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseRemoteFragment_GeneratedInjector {
  void injectBaseRemoteFragment(BaseRemoteFragment baseRemoteFragment);
}
