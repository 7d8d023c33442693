/*
 * Concrete AOSP initializer that runs init from its constructors, creates no default system
 * services, has no activity privacy manager, and throws FeatureNotFoundException for unsupported
 * features.
 */
package com.zalsalia.whisperlink.platform;

import com.zalsalia.whisperlink.core.platform.DefaultSystemService;
import com.zalsalia.whisperlink.internal.feature.ActivityPrivacyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Default implementation for the {@link PlatformInitializer} interface.
 */
public class PlatformInitializerImpl extends PlatformInitializerAospBase {

    public static final String TAG = "PlatformInitializerImpl";

    public PlatformInitializerImpl(AndroidPlatformContext context) {
        init(context);
    }

    /**
     * The generic context is cast to AndroidPlatformContext, so any other PlatformContext type
     * fails with ClassCastException before init runs.
     */
    public PlatformInitializerImpl(PlatformContext wpContext) {
        this((AndroidPlatformContext)wpContext);

    }

    @Override
    public Map<String, DefaultSystemService> createServices() {
        // A new empty map on each call, so no default system services are created.
        return new HashMap<String, DefaultSystemService>();
    }

    @Override
    public ActivityPrivacyManager getActivityPrivacyManager() {
        return null;
    }

    @Override
    public <F extends PlatformFeature> boolean supportsFeature(
            Class<F> neededInterface) {
        return super.supportsFeature(neededInterface);
    }

    @Override
    public <F extends PlatformFeature> F getFeature(Class<F> neededInterface) {
        // Support is checked first, so the base getFeature is only called for supported features
        // and anything else throws FeatureNotFoundException.
        if (super.supportsFeature(neededInterface)) {
            return super.getFeature(neededInterface);
        }
        else {
            throw new FeatureNotFoundException();
        }
    }

}
