package com.zalsalia.whisperlink.platform;

import com.zalsalia.whisperlink.transport.TExternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TInternalCommunicationChannelFactory;

import java.util.Map;

/**
 * An interface to construct the various objects and services required by the WP Platform.
 *
 * @param <T> the WPPlatform type
 */
public interface PlatformInitializer<T extends WPPlatform<?>> {

    /**
     * Create the external channels supported by the platform.
     *
     * @return String: channel id, TExternalCommunicationChannelFactory: the implementation
     */
    public abstract Map<String, TExternalCommunicationChannelFactory> createExternalChannels(T wpPlatform);

    /**
     * Create the internal channels supported by the platform.
     *
     * @return String: channel id, TInternalCommunicationChannelFactory: the implementation
     */
    public abstract Map<String, TInternalCommunicationChannelFactory> createInternalChannels(T wpPlatform);

    /**
     * Whether the mDNS explorer should run on this platform.
     */
    public abstract boolean mdnsExplorerEnabled();

    /**
     * Create the platform features.
     */
    public abstract void createFeatures();


    /**
     * Callers should check this before getFeature, since getFeature may throw when a feature is
     * missing.
     */
    public abstract <F extends PlatformFeature> boolean supportsFeature(
            Class<F> neededInterface);

    public abstract <F extends PlatformFeature> F getFeature(
            Class<F> neededInterface);

    /**
     * Enables discovery of local devices through the cloud.
     */
    public abstract boolean cloudLocalExplorerEnabled();

    public abstract RemoteSettingsMonitor getRemoteSettingsMonitor();

    public abstract boolean canSleep();

    public abstract boolean tcommWakeupEnabled();


    /**
     * Whether the platform may search for devices in its household.
     */
    public abstract boolean canSearchHousehold();

    /**
     * Name of the gateway connection mode; the AOSP base returns "connectionFollowsAccount".
     */
    public abstract String gatewayConnectionConfiguration();

    /**
     * Return the PlugInStore implementation.
     */
    public abstract PlugInStore getPlugInStore();

    /**
     * @return a reference to a PlatformManager that has not been initialized
     */
    public abstract PlatformManager getNonInitializedPlatformManager();

    /**
     * Builds and initializes the concrete WPPlatform instance.
     */
    public abstract T createPlatform();

    /**
     * @return true if initializing TComm enabled.
     */
    public abstract boolean isTCommEnabled();

    public abstract boolean isCloudTransportEnabled();

    /**
     * Channel id used when no internal channel is given; it must match a key in the map returned
     * by createInternalChannels.
     */
    public abstract String getDefaultInternalChannel();
}
