/*
 * Holds the class name used as BindsModule's lazy map key, with a typed field so code shrinkers
 * keep AudioViewModel and rewrite the string to match.
 */
package com.norbedex.cast.ui.audio;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class AudioViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static AudioViewModel audioViewModel;

  public static String lazyClassKeyName = "com.norbedex.cast.ui.audio.AudioViewModel";
}
