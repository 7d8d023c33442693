/*
 * Callback that fills the given map of feature types with feature instances.
 */
package com.zalsalia.whisperlink.platform;

import java.util.Map;

public interface PluginFeatureFactory {
    void createFeatures(Map<Class<? extends PlatformFeature>, PlatformFeature> features);
}
