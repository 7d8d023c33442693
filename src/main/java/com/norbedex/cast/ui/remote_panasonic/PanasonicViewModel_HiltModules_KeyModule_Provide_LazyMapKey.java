/*
 * Stores the class-name string key for KeyModule's key-set entry, matching the one BindsModule
 * uses. The annotated field keeps PanasonicViewModel referenced by type, so the string and the
 * class stay in step after shrinking.
 */
package com.norbedex.cast.ui.remote_panasonic;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@SuppressWarnings({"deprecation","nullness:initialization.field.uninitialized"})
@DaggerGenerated
public final class PanasonicViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.norbedex.cast.ui.remote_panasonic.PanasonicViewModel";

  @KeepFieldType
  static PanasonicViewModel keepFieldType;
}
