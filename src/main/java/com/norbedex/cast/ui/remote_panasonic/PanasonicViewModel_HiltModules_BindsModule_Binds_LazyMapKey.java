/*
 * Holds PanasonicViewModel's fully qualified name as the string key for BindsModule's lazy
 * class-keyed map entry. The typed field keeps that name tied to the real class when the app is
 * shrunk.
 */
package com.norbedex.cast.ui.remote_panasonic;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@SuppressWarnings({"deprecation","nullness:initialization.field.uninitialized"})
@DaggerGenerated
public final class PanasonicViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.norbedex.cast.ui.remote_panasonic.PanasonicViewModel";

  @KeepFieldType
  static PanasonicViewModel keepFieldType;
}
