package com.zalsalia.whisperlink.core.platform;

import com.zalsalia.whisperlink.internal.Explorer;
import com.zalsalia.whisperlink.internal.feature.ActivityPrivacyManager;
import com.zalsalia.whisperlink.platform.PlatformInitializer;
import com.zalsalia.whisperlink.platform.WPPlatform;

import java.util.Map;

/*
 * Platform-specific data and factories required by the core.
 */
public interface PlatformCoreInitializer<T extends WPPlatform<?>> extends PlatformInitializer<T> {

    /**
     * Name of the build device reported by the platform.
     */
    public String getBuildDevice();

    /**
     * Privacy manager the core uses for activities on this platform.
     */
    public ActivityPrivacyManager getActivityPrivacyManager();

    /*
     * Creates the explorers configured for the platform.
     */
    public Map<String, Explorer> createExplorers();

    /*
     * Creates the system services configured for the platform.
     */
    public Map<String, DefaultSystemService> createServices();
}
