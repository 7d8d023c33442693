/*
 * Builds the AOSP flavor of the Android platform setup: explorers, external channels (inet
 * sockets, UDP, plugins), internal channels (object cache, memory, plugins) and the platform
 * object itself. Each boolean capability method here returns true. init must run before the
 * factory methods, since it stores the Android and platform contexts that they pass to
 * JmdnsExplorer, the socket factory and GenericAndroidPlatform.initialize, and it activates
 * plugins with the Android context.
 */
package com.zalsalia.whisperlink.platform;

import android.content.Context;

import com.zalsalia.whisperlink.core.android.explorers.JmdnsExplorer;
import com.zalsalia.whisperlink.core.platform.DefaultSystemService;
import com.zalsalia.whisperlink.core.platform.PlatformCoreInitializer;
import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.internal.Explorer;
import com.zalsalia.whisperlink.internal.IncomingConnectionExplorer;
import com.zalsalia.whisperlink.port.android.transport.TExternalSocketFactory;
import com.zalsalia.whisperlink.port.platform.PlatformInitializerAndroidBase;
import com.zalsalia.whisperlink.transport.TExternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TInternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TWpObjectCacheChannelFactory;
import com.zalsalia.whisperlink.transport.memory.TWpMemoryChannelFactory;
import com.zalsalia.whisperlink.transport.udp.TUDPTransportFactory;
import com.zalsalia.whisperlink.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PlatformInitializerAospBase extends PlatformInitializerAndroidBase
        implements PlatformCoreInitializer<GenericAndroidPlatform> {
    public static final String TAG = "PlatformOptionsImpl";

    /**
     * Set by init from the platform context and null until then, like wpContext below.
     */
    public Context androidContext;

    public AndroidPlatformContext wpContext;

    private void addAndInitializeService(Map<String, DefaultSystemService> services,
                                         DefaultSystemService newService) {
        services.put(newService.getDescription().getSid(), newService);
        newService.initialize(androidContext);
    }

    @Override
    public Map<String, Explorer> createExplorers() {
        Map<String, Explorer> explorers = new HashMap<String, Explorer>();

        addAndInitializeExplorer(explorers, new JmdnsExplorer(androidContext));

        // External channels are read from the PlatformManager singleton, not from a parameter, so
        // only channels already registered there get an incoming-connection explorer; a null from
        // create means that channel gets none.
        for (TExternalCommunicationChannelFactory externalChannel : PlatformManager.getPlatformManager().getAllExternalChannels()) {
            IncomingConnectionExplorer icExplorer = IncomingConnectionExplorer.create(externalChannel.getCommunicationChannelId());
            if (icExplorer != null) {
                addAndInitializeExplorer(explorers, icExplorer);
            }
        }

        return explorers;
    }

    public void addAndInitializeExplorer(Map<String, Explorer> explorers,
                                         Explorer newExplorer) {

        // Keyed by explorer identifier, so a second explorer with the same identifier replaces the
        // first.
        explorers.put(newExplorer.getExplorerIdentifier(), newExplorer);
    }

    @Override
    public Map<String, TExternalCommunicationChannelFactory> createExternalChannels(GenericAndroidPlatform platform) {
        // Inet and UDP factories are added first, then plugin channels into the same map.
        Map<String, TExternalCommunicationChannelFactory> wpExternalChannels = new ConcurrentHashMap<String, TExternalCommunicationChannelFactory>();

        // The socket factory takes the Android context and the platform's inet connection
        // settings.
        TExternalCommunicationChannelFactory inetFactory = new TExternalSocketFactory(androidContext,
                platform.getInetConnectionSettings());
        addExternalChannel(wpExternalChannels, inetFactory);

        TExternalCommunicationChannelFactory udpFactory = new TUDPTransportFactory();
        addExternalChannel(wpExternalChannels, udpFactory);

        createExternalPluginChannels(wpExternalChannels);

        return wpExternalChannels;
    }

    @Override
    public void createFeatures() {
        loadPluginFeatures();
    }

    @Override
    public Map<String, TInternalCommunicationChannelFactory> createInternalChannels(GenericAndroidPlatform platform) {
        // The object cache and memory factories are added first, then plugin channels into the
        // same map.
        Map<String, TInternalCommunicationChannelFactory> wpInternalChannels = new ConcurrentHashMap<String, TInternalCommunicationChannelFactory>();

        TInternalCommunicationChannelFactory wpObjectCacheChannelFactory = new TWpObjectCacheChannelFactory();
        addInternalChannel(wpInternalChannels, wpObjectCacheChannelFactory);
        Log.info(TAG, "Added memory channel as internal channel");

        TInternalCommunicationChannelFactory wpMemoryChannelFactory = new TWpMemoryChannelFactory();
        addInternalChannel(wpInternalChannels, wpMemoryChannelFactory);

        createInternalPluginChannels(wpInternalChannels);

        return wpInternalChannels;
    }

    @Override
    public String getBuildDevice() {
        return "AOSP";
    }

    @Override
    public boolean mdnsExplorerEnabled() {
        return true;
    }

    @Override
    public boolean cloudLocalExplorerEnabled() {
        return true;
    }

    @Override
    public boolean canSleep() {
        return true;
    }

    @Override
    public boolean tcommWakeupEnabled() {
        return true;
    }

    @Override
    public boolean canSearchHousehold() {
        return true;
    }

    @Override
    public String gatewayConnectionConfiguration() {
        return "connectionFollowsAccount";
    }

    @Override
    public GenericAndroidPlatform createPlatform() {
        // initialize receives wpContext, so this needs init to have run first.
        GenericAndroidPlatform platform = new GenericAndroidPlatform();
        platform.initialize(wpContext);
        return platform;
    }

    @Override
    public boolean isTCommEnabled() {
        return true;
    }

    @Override
    public boolean isCloudTransportEnabled() {
        return true;
    }

    @Override
    public String getDefaultInternalChannel() {
        // Names by id the internal channel used by default.
        return "memory";
    }

    @Override
    public PlatformManager getNonInitializedPlatformManager() {
        // Returns a new PlatformCoreManager on each call, left uninitialized.
        return new PlatformCoreManager();
    }

    public void init(AndroidPlatformContext context) {
        this.wpContext = context;

        // The Android context is read from the given context, so a null context throws
        // NullPointerException here; both fields are set before activatePlugIns uses it.
        this.androidContext = context.androidContext;
        activatePlugIns(androidContext);
    }
}
