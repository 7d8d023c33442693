/*
 * inject replaces the parent's hook without calling it. Once per instance, it casts
 * generatedComponent() to NorbeDexFragment_GeneratedInjector and passes this fragment in.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.remotethem;

import com.norbedex.cast.helper.base.BaseRemoteFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of NorbeDexFragment: the Hilt context and component come from Hilt_BaseRemoteFragment,
 * and injection fills NorbeDexFragment's own fields (and those it inherits).
 */
public abstract class Hilt_NorbeDexFragment extends BaseRemoteFragment {
  /**
   * Never reset, so a reattached fragment is not injected again.
   */
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NorbeDexFragment_GeneratedInjector) generatedComponent()).injectNorbeDexFragment(UnsafeCasts.<NorbeDexFragment>unsafeCast(this));
    }
  }
}
