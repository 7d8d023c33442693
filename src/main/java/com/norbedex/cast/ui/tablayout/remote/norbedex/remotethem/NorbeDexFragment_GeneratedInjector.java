/*
 * Hilt_NorbeDexFragment.inject casts the fragment component to this interface and calls its one
 * method, once per fragment instance.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.remotethem;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Only FragmentComponent implements it, so the cast needs a fragment's component.
 */
@OriginatingElement(
    topLevelClass = NorbeDexFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface NorbeDexFragment_GeneratedInjector {
  // Hilt calls this within FragmentComponent to fill the injected fields of NorbeDexFragment.
  void injectNorbeDexFragment(NorbeDexFragment norbeDexFragment);
}
