/*
 * Process-wide singleton that owns the platform implementation, its initializer configuration, and
 * the internal and external transport channel factories, and drives their lifecycle. initialize
 * creates it exactly once from a PlatformInitializer, either loaded by reflection or passed in
 * directly; the initializer supplies the instance, features, platform and channel maps. start and
 * stop are reference counted through a static counter. Only the first start brings up the
 * platform, internal channels, consumer and external channels, and only the stop that returns the
 * count to zero tears them down. Feature queries try the platform before the configuration.
 * Account, name, certificate, network, time and sleep changes reach listeners through the
 * EventManager.
 */
package com.zalsalia.whisperlink.platform;

import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.annotation.Nullable;
import com.zalsalia.whisperlink.platform.event.EventManager;
import com.zalsalia.whisperlink.platform.listener.EventListener;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.transport.TCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TExternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TInternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import app.text.TextHelper;

import java.lang.reflect.InvocationTargetException;
import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PlatformManager {
    /**
     * Class name loaded by initialize(PlatformContext); the class must implement
     * PlatformInitializer and have a constructor taking a PlatformContext that newInstance can
     * call.
     */
    public static final String DEFAULT_CONFIG_NAME = "com.zalsalia.whisperlink.platform.PlatformInitializerImpl";
    public static final int FIRST_TIME_START = 1;
    public static final String PLATFORM_LOAD_FAILED_ERROR = "Could not load default Whisperlink SDK Implementation.";
    public static final String TAG = "PlatformManager";
    /**
     * Set once by initialize(PlatformInitializer) and read under the class lock; null until then.
     */
    public static PlatformManager mPlatformManager;
    /**
     * Static, so it counts outstanding start calls across the process: start increments it, stop
     * decrements it, and a value above 1 means more than one caller still holds the platform
     * started.
     */
    public static AtomicInteger mStartCounter = new AtomicInteger();
    public PlatformInitializer<? extends WPPlatform<?>> mConfig;
    /**
     * Both flags keep these defaults until doInitialization copies the initializer's values.
     */
    public boolean mCanSearchHousehold = false;
    public boolean mCanSleep = true;
    public EventManager mEventManager = new EventManager();
    /**
     * Keyed by channel id for getExternalChannel and removeExternalChannel; doInitialization
     * replaces this empty default with the initializer's map.
     */
    public Map<String, TExternalCommunicationChannelFactory> mExternalChannels = new ConcurrentHashMap();
    public Map<String, TInternalCommunicationChannelFactory> mInternalChannels = new ConcurrentHashMap();
    public WPPlatform<? extends PlatformContext> mPlatformImpl;
    /**
     * Volatile so isStarted can read it without taking the instance lock that start and stop hold.
     */
    public volatile boolean mStarted;

    /**
     * Returns the same value as getPlatformManager; the nested lock on the same class is
     * re-entrant, so this cannot deadlock.
     */
    public static PlatformManager getPlatform() {
        PlatformManager platformManager;
        synchronized (PlatformManager.class) {
            platformManager = getPlatformManager();
        }
        return platformManager;
    }

    public static PlatformManager getPlatformManager() {
        PlatformManager platformManager;
        synchronized (PlatformManager.class) {
            platformManager = mPlatformManager;
        }
        return platformManager;
    }

    public static PlatformManager initialize(PlatformContext context) throws IllegalArgumentException {
        PlatformManager initialize;
        synchronized (PlatformManager.class) {
            PlatformInitializer initializer;
            try {
                // Load the default initializer implementation reflectively.
                initializer = (PlatformInitializer) Class.forName(DEFAULT_CONFIG_NAME).getDeclaredConstructor(new Class[]{PlatformContext.class}).newInstance(new Object[]{context});
            } catch (InstantiationException e) {
                // Every reflective failure, including the loaded class not being a
                // PlatformInitializer or its constructor throwing, becomes the same
                // IllegalArgumentException with the original kept as cause.
                throw new IllegalArgumentException(PLATFORM_LOAD_FAILED_ERROR, e);
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(PLATFORM_LOAD_FAILED_ERROR, e);
            } catch (ClassCastException e) {
                throw new IllegalArgumentException(PLATFORM_LOAD_FAILED_ERROR, e);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(PLATFORM_LOAD_FAILED_ERROR, e);
            } catch (SecurityException e) {
                throw new IllegalArgumentException(PLATFORM_LOAD_FAILED_ERROR, e);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(PLATFORM_LOAD_FAILED_ERROR, e);
            } catch (InvocationTargetException e) {
                throw new IllegalArgumentException(PLATFORM_LOAD_FAILED_ERROR, e);
            }
            // Delegates while still holding the class lock, so two concurrent initialize calls
            // cannot both pass the already-initialized check.
            initialize = initialize(initializer);
        }
        return initialize;
    }

    public static PlatformManager initialize(PlatformInitializer<? extends WPPlatform<?>> config) throws IllegalArgumentException {
        PlatformManager nonInitializedPlatformManager;
        synchronized (PlatformManager.class) {
            if (mPlatformManager != null) {
                // InvalidParameterException is a subclass of IllegalArgumentException, so it fits
                // the declared throws clause.
                throw new InvalidParameterException("Platform already initialized!!");
            }
            nonInitializedPlatformManager = config.getNonInitializedPlatformManager();
            // Published before doInitialization runs, so code called during initialization on this
            // thread can already reach the instance through getPlatform. If doInitialization
            // throws, the field stays set and any later initialize call is rejected.
            mPlatformManager = nonInitializedPlatformManager;
            nonInitializedPlatformManager.doInitialization(config);
        }
        return nonInitializedPlatformManager;
    }

    /**
     * Features are created before the platform, and the channel maps are created after it because
     * both factory calls receive the new platform; the sleep and household flags are copied in
     * between.
     */
    public <T extends WPPlatform<?>> void doInitialization(PlatformInitializer<T> config) {
        this.mConfig = config;
        config.createFeatures();
        T platform = config.createPlatform();
        this.mPlatformImpl = platform;
        this.mCanSleep = config.canSleep();
        this.mCanSearchHousehold = config.canSearchHousehold();
        this.mInternalChannels = config.createInternalChannels(platform);
        this.mExternalChannels = config.createExternalChannels(platform);
    }

    public String getLocalDeviceType() {
        return this.mPlatformImpl.getLocalDeviceType();
    }

    public String getLocalDeviceUUID() {
        return this.mPlatformImpl.getLocalDeviceUUID();
    }

    public String getAppId() {
        return this.mPlatformImpl.getAppId();
    }

    /**
     * The first call does the real start and later calls only bump the counter, so every
     * successful start must be matched by a stop.
     */
    public void start() throws Exception {
        Log.info(TAG, "Starting; waiting on platform.waitForStart().");
        // Runs before the instance lock is taken, so a blocking wait does not hold the lock that
        // stop, isFeatureSupported and getFeature also use.
        this.mPlatformImpl.waitForStart();
        synchronized (this) {
            // Example: counter 0 becomes 1 on the first call, which starts everything; a second
            // call makes it 2 and only logs.
            int counter = mStartCounter.incrementAndGet();
            if (counter > 1) {
                Log.info(TAG, "Start request ignored; already started, counter=" + counter);
            } else {
                Log.info(TAG, "Starting platform; counter=" + counter);
                try {
                    // Order: the platform, then all internal channel factories, then consumer init
                    // with the app id, then all external channel factories.
                    this.mPlatformImpl.start();
                    Log.debug(TAG, "Starting channel factories.");
                    for (TInternalCommunicationChannelFactory channel : this.mInternalChannels.values()) {
                        channel.start();
                    }
                    Log.debug(TAG, "Start; initializing consumer.");
                    whisperlinkConsumerInit();
                    for (TExternalCommunicationChannelFactory channel2 : this.mExternalChannels.values()) {
                        channel2.start();
                    }
                } catch (Exception e) {
                    // Undoes this call's increment before rethrowing, so a later start again sees
                    // counter 1 and retries the full sequence.
                    mStartCounter.decrementAndGet();
                    throw e;
                }
                // mStarted and the started event are set only after every start step succeeded.
                this.mStarted = true;
                this.mEventManager.sendOnStartedEvent();
                Log.info(TAG, "Started.");
            }
        }
    }

    public void whisperlinkConsumerInit() {
        WhisperLinkUtil.whisperlinkConsumerInit(getAppId());
    }

    public void stop() {
        synchronized (this) {
            Log.metric(null, null, Log.LogHandler.Metrics.RECORD, 0.0d);
            Log.info(TAG, "Stopping.");
            // The stopping event and mStarted = false come before the counter check, so they
            // happen on every stop call, including one that leaves the platform running for other
            // users.
            this.mEventManager.sendOnStoppingEvent();
            this.mStarted = false;
            // Example: after two starts the counter is 2. The first stop makes it 1 and aborts.
            // The second makes it 0 and tears everything down. A third makes it -1, is reverted to
            // 0 and ignored.
            int counter = mStartCounter.decrementAndGet();
            Log.info(TAG, "Stopping platform manager, counter=" + counter);
            if (counter < 1) {
                if (counter >= 0) {
                    // Teardown runs external channels, then internal channels, then the platform.
                    for (TExternalCommunicationChannelFactory channel : this.mExternalChannels.values()) {
                        channel.stop();
                    }
                    for (TInternalCommunicationChannelFactory channel2 : this.mInternalChannels.values()) {
                        channel2.stop();
                    }
                    this.mPlatformImpl.stop();
                    Log.info(TAG, "Stopped.");
                } else {
                    mStartCounter.incrementAndGet();
                    Log.info(TAG, "Stop request ignored; already stopped.");
                }
            } else {
                Log.info(TAG, "Stop aborted; other components are using the platform object; counter=" + counter);
            }
        }
    }

    @NotNull
    public Device getLocalDevice(boolean refresh) {
        return this.mPlatformImpl.getLocalDevice(refresh);
    }

    public String getRemoteSettings() {
        return this.mPlatformImpl.getRemoteSettings();
    }

    public boolean isLocalDevice(Device o) {
        return this.mPlatformImpl.isLocalDevice(o);
    }

    public PlugInStore getPluginStore() {
        return this.mConfig.getPlugInStore();
    }

    @Deprecated
    public TInternalCommunicationChannelFactory getInternalChannel(@Nullable String channelId) {
        // A null or empty id logs a warning and yields null instead of reaching the map.
        if (!StringUtil.isEmpty(channelId)) {
            return (TInternalCommunicationChannelFactory) this.mInternalChannels.get(channelId);
        }
        Log.warning(TAG, "Input channel id is null, can't query internal channel");
        return null;
    }

    public TInternalCommunicationChannelFactory getInternalChannel(Description serviceDescription, String channelId) {
        // Looks up by channelId alone, with no emptiness check before the map lookup.
        return (TInternalCommunicationChannelFactory) this.mInternalChannels.get(channelId);
    }

    public String getDefaultInternalChannel() {
        return this.mConfig.getDefaultInternalChannel();
    }

    public boolean isCloudTransportEnabled() {
        return this.mConfig.isCloudTransportEnabled();
    }

    public boolean isTCommEnabled() {
        return this.mConfig.isTCommEnabled();
    }

    public TExternalCommunicationChannelFactory getExternalChannel(@Nullable String channelId) {
        if (!StringUtil.isEmpty(channelId)) {
            return (TExternalCommunicationChannelFactory) this.mExternalChannels.get(channelId);
        }
        Log.warning(TAG, "Input channel id is null, can't query external channel");
        return null;
    }

    public String getGatewayConnectionConfiguration() {
        return this.mConfig.gatewayConnectionConfiguration();
    }

    public boolean isMdnsExplorerEnabled() {
        return this.mConfig.mdnsExplorerEnabled();
    }

    public boolean isCloudLocalExplorerEnabled() {
        return this.mConfig.cloudLocalExplorerEnabled();
    }

    public void accountChanged() {
        Log.debug(TAG, "Received account Changed - posting to WP Thread");
        // Posts to the WP thread, so the method returns before listeners run and they run on that
        // thread rather than the caller's. nameChanged and certificateChanged follow the same
        // pattern.
        ThreadUtils.postToWPThread("PlatformManager_acctChanged", new Runnable() {
            @Override
            public void run() {
                PlatformManager.this.mEventManager.sendAccountChangedEvent();
            }
        });
    }

    public void nameChanged() {
        Log.debug(TAG, "Received name Changed - posting to WP Thread");
        ThreadUtils.postToWPThread("PlatformManager_nameChanged", new Runnable() {
            @Override
            public void run() {
                PlatformManager.this.mEventManager.sendNameChangedEvent();
            }
        });
    }

    public void certificateChanged() {
        Log.debug(TAG, "Received certificate Changed - posting to WP Thread");
        ThreadUtils.postToWPThread("PlatformManager_certChanged", new Runnable() {
            @Override
            public void run() {
                PlatformManager.this.mEventManager.sendCertificateChangedEvent();
            }
        });
    }

    /**
     * The null checks make this return false, not throw, when called before doInitialization.
     * Support from either the platform or the initializer is enough.
     */
    public <F extends PlatformFeature> boolean isFeatureSupported(Class<F> clz) {
        boolean supported;
        synchronized (this) {
            if (this.mPlatformImpl == null || !this.mPlatformImpl.supportsFeature(clz)) {
                if (this.mConfig == null || !this.mConfig.supportsFeature(clz)) {
                    supported = false;
                } else {
                    supported = true;
                }
            } else {
                supported = true;
            }
        }
        return supported;
    }

    /**
     * The platform wins when both support the feature. Example: if platform and initializer both
     * report support for a feature class, the platform's instance is returned. If neither reports
     * support, FeatureNotFoundException is thrown.
     */
    public <F extends PlatformFeature> F getFeature(Class<F> clz) throws FeatureNotFoundException {
        F feature;
        synchronized (this) {
            if (this.mPlatformImpl == null || !this.mPlatformImpl.supportsFeature(clz)) {
                if (this.mConfig == null || !this.mConfig.supportsFeature(clz)) {
                    throw new FeatureNotFoundException();
                }
                feature = (F) this.mConfig.getFeature(clz);
            } else {
                feature = (F) this.mPlatformImpl.getFeature(clz);
            }
        }
        return feature;
    }

    public RemoteSettingsMonitor getRemoteSettingsMonitor() {
        return this.mConfig.getRemoteSettingsMonitor();
    }

    public boolean isStarted() {
        return this.mStarted;
    }

    public void registerListener(EventListener obj) {
        this.mEventManager.registerListener(obj);
    }

    public void deregisterListener(EventListener obj) {
        this.mEventManager.deregisterListener(obj);
    }

    public void sleep() {
        Log.metric(null, null, Log.LogHandler.Metrics.RECORD, 0.0d);
        // Gated by the canSleep value copied from the initializer, which is true before
        // initialization. wakeUp uses the same gate.
        if (canPlatformSleep()) {
            this.mEventManager.sendOnSleepEvent();
        } else {
            Log.info(TAG, "Platform can't go to sleep mode nor wake up, skip");
        }
    }

    public void wakeUp() {
        Log.metric(null, null, Log.LogHandler.Metrics.RECORD, 0.0d);
        if (canPlatformSleep()) {
            this.mEventManager.sendOnWakeUpEvent();
        } else {
            Log.info(TAG, "Platform can't go to sleep mode nor wakeup, skip");
        }
    }

    public void onTimeChange() {
        this.mEventManager.sendSystemTimeChangedEvent();
    }

    public void onNetworkEvent(NetworkStateSnapshot snapshot) {
        Log.info(TAG, TextHelper.buildString("onNetworkEvent ").append(snapshot.toString()).toString());
        // External channel factories see the snapshot before listeners get the network event.
        for (TExternalCommunicationChannelFactory channel : this.mExternalChannels.values()) {
            channel.onNetworkEvent(snapshot);
        }
        this.mEventManager.sendOnNetworkEvent(snapshot);
        // The metric is recorded only when the snapshot reports Wi-Fi or Ethernet connected.
        if (snapshot.isWifiOrEthernetConnected()) {
            Log.metric(null, null, Log.LogHandler.Metrics.RECORD, 0.0d);
        }
    }

    public boolean isDeviceWakeupEnabled() {
        return this.mConfig.tcommWakeupEnabled();
    }

    public Collection<TInternalCommunicationChannelFactory> getAllInternalChannels() {
        return this.mInternalChannels.values();
    }

    public Collection<TExternalCommunicationChannelFactory> getAllExternalChannels() {
        return this.mExternalChannels.values();
    }

    public boolean canSearchHousehold() {
        return this.mCanSearchHousehold;
    }

    public boolean canPlatformSleep() {
        return this.mCanSleep;
    }

    public void removeExternalChannel(String channelName) {
        // Removed from the map before stopping, so lookups stop returning the factory before its
        // stop runs. An unknown name only logs.
        TCommunicationChannelFactory tccf = (TExternalCommunicationChannelFactory) this.mExternalChannels.remove(channelName);
        if (tccf == null) {
            Log.debug(TAG, "Could not get factory for channel :" + channelName);
            return;
        }
        Log.debug(TAG, "Stopping channel :" + channelName + " and removing");
        tccf.stop();
    }

    public long getWakeLockTimeOut() {
        return 5000;
    }
}
