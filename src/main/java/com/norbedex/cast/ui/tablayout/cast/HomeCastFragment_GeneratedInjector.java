/*
 * Declares the entry point that FragmentComponent implements to inject HomeCastFragment. Calling
 * its single method with a fragment fills that fragment's injected fields.
 */
package com.norbedex.cast.ui.tablayout.cast;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeCastFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface HomeCastFragment_GeneratedInjector {
  void injectHomeCastFragment(HomeCastFragment homeCastFragment);
}
