/*
 * Robolectric shadow, listed in the tests' Config, that makes DexFile.entries() return an empty
 * enumeration, so any scan of DEX classes finds none.
 */
package com.zalsalia.whisperlink.testing;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.Enumeration;

/** The JVM running the tests loads no DEX files, so a DexFile lists no classes. */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.emptyEnumeration();
    }
}
