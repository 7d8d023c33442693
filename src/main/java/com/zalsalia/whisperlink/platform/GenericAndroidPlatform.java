/*
 * Connects a generic Android app to the platform. initialize stores the Android context, installs
 * the log handler whose feature map becomes the feature registry, builds the local device record,
 * and registers the account handler under three feature keys. It then reads service declarations
 * from the XML resource named by the app's "whisperplay" manifest meta-data. start rebuilds one
 * handler thread that carries the network and time broadcast receivers, passes the parsed services
 * to the registrar, and starts the hash provider on the WP thread; stop undoes these steps.
 * initialize must run before start, stop or any feature lookup.
 */
package com.zalsalia.whisperlink.platform;

import org.apache.thrift.transport.TTransportException;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.core.android.WhisperlinkConfig;
import com.zalsalia.whisperlink.core.android.listener.TimeChangeListener;
import com.zalsalia.whisperlink.core.platform.AuthenticationFeatures;
import com.zalsalia.whisperlink.core.platform.PersistentDiscoveryFeature;
import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.internal.RegistrarService;
import com.zalsalia.whisperlink.platform.feature.AccountHandler;
import com.zalsalia.whisperlink.platform.feature.AccountSpecifier;
import com.zalsalia.whisperlink.platform.feature.AmazonAccessLevel;
import com.zalsalia.whisperlink.platform.feature.AmazonAccessLevelBypasser;
import com.zalsalia.whisperlink.platform.feature.TCommInitializer;
import com.zalsalia.whisperlink.port.DeviceIds;
import com.zalsalia.whisperlink.port.android.AndroidHashServicesProvider;
import com.zalsalia.whisperlink.port.android.feature.AndroidApplicationContext;
import com.zalsalia.whisperlink.port.android.listener.NetworkStateChangeListener;
import com.zalsalia.whisperlink.rcm.RemoteConfiguration;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.Dictionary;
import com.zalsalia.whisperlink.service.ExtendedInfo;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.settings.ConnectionSettings;
import com.zalsalia.whisperlink.transport.TExternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TTransportManager;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

@Concurrency.NotThreadSafe
public class GenericAndroidPlatform implements
		WPPlatform<AndroidPlatformContext>, AndroidApplicationContext {
	public static final String TAG = "GenericAndroidPlatform";
	public static final String MINOR_TYPE = "Android";
	public static final String MAJOR_TYPE = "Computer";
	public static final String DEFAULT_APP_ID = "com.amzn.wp.default";
	public static final String GENERIC_ANDROID_SSO_TYPE = "AOSP";

	public Context ctx;
	public Device localDevice;
	public AccountHandler accountHandler;
	/**
	 * Feature registry keyed by feature interface. It is the map returned by the log handler, so
	 * it stays null until initialize calls setLogHandler, and any getFeature or supportsFeature
	 * call before that throws NullPointerException.
	 */
	public Map<Class<? extends PlatformFeature>, PlatformFeature> platformFeatures;
	public NetworkStateChangeListener networkStateChangeListener;
	public TimeChangeListener timeChangeListener;
	/**
	 * At most one handler thread is meant to be live. quitOldHandlerThread clears this field, and
	 * createHandler replaces both this field and handler.
	 */
	public HandlerThread handlerThread;
	public Handler handler;
	public AndroidHashServicesProvider hashProvider;
	public WhisperlinkConfig appConfig = null;
	/**
	 * Holds the last configuration string seen. The remote-configuration listener replaces it only
	 * with a non-null value that differs from the current one.
	 */
	public String remoteSettings;

	public GenericAndroidPlatform() {
	}

	@Override
	public String getAppId() {
		// Before initialize sets the context, the fixed default id is returned instead of the
		// package name.
		if (ctx != null) {
			return ctx.getPackageName();
		}
		return DEFAULT_APP_ID;
	}

	@Override
	public <F extends PlatformFeature> F getFeature(
			Class<F> featureClazz) {
		// The map is keyed by the class object itself, so this returns whatever was stored under
		// that key, or null when the feature is absent.
		return (F) platformFeatures.get(featureClazz);
	}

	public ConnectionSettings getInetConnectionSettings() {
        // read timeout is set to 3 hours (60min * 60sec * 3hours * 1000ms)
		return new ConnectionSettings() {
			@Override
			public int getReadTimeOut() {
				return 60 * 60 * 3 * 1000;
			}
		};
	}

	/**
	 * @return a copy of the local device with its routes refreshed.
	 */
	@Override
	public Device getLocalDevice(boolean includeHiddenInfo) {
		// Routes are refreshed and copied while holding the device's lock, so a concurrent caller
		// of this method cannot observe a half-updated route set. Callers never receive the shared
		// instance.
		synchronized (localDevice) {
			updateDirtyLocalDevice();
			return new Device(localDevice);
		}
	}

	@Override
	public String getLocalDeviceType() {
		return null;
	}

	@Override
	public String getLocalDeviceUUID() {
		return localDevice.uuid;
	}

	@Override
	public String getRemoteSettings() {
		return remoteSettings;
	}

	@Override
	public void initialize(AndroidPlatformContext platformContext) {
		AndroidPlatformContext aCtx = platformContext;
		// platformContext must be non-null. The context is stored first because the log handler,
		// the device id and the account handler all read it.
		ctx = aCtx.androidContext;

		// Also creates platformFeatures, so this call must come before the puts below.
		setLogHandler(new GenericAndroidLogHandler(ctx));

		Log.info(TAG, "Initializing.");

		setupLocalDevice();

		// setupLocalDevice has to run first because the account handler is given localDevice.
		accountHandler = new AccountHandler(ctx, localDevice);
		// One account handler object serves three keys, so a lookup by any of them returns the
		// same instance.
		platformFeatures.put(AuthenticationFeatures.class, accountHandler);
		platformFeatures.put(AccountSpecifier.class, accountHandler);
		platformFeatures.put(TCommInitializer.class, accountHandler);
		platformFeatures.put(AndroidApplicationContext.class, this);

		accountHandler.getAuthDataStorageProvider().start();
		hashProvider = new AndroidHashServicesProvider(ctx);
		/*
		 * get whisperplay descriptions.
		 */
		appConfig = new WhisperlinkConfig(ctx,
				new GenericDescriptionFactoryImpl());
		// Any failure here, such as a missing package entry or malformed XML, is logged and
		// swallowed. Initialization still completes, and start proceeds with appConfig as
		// constructed.
		try {
			PackageManager pm = ctx.getPackageManager();
			// just so we can read MetaData
			ApplicationInfo appInfo = pm.getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			// The meta-data value is read as an XML resource id and parsed from the app's own
			// resources.
			if (appInfo.metaData != null
					&& appInfo.metaData.containsKey("whisperplay")) {
				Resources appRes = pm.getResourcesForApplication(appInfo);
				XmlResourceParser configXML = appRes.getXml(appInfo.metaData
						.getInt("whisperplay"));
				appConfig.processConfigs(configXML, appInfo.packageName);
				Log.debug(TAG,
						"Found " + appConfig.services.size()
								+ " services, and "
								+ appConfig.dialServices.size()
								+ " dial services in " + appInfo.packageName
								+ " xml");
			} else {
				Log.info(TAG,
						"No Whisperplay XML, will not be hosting any services");
			}
		} catch (Exception e) {
			Log.error(TAG,
					"Error parsing Application XML file. No services will be hosted",
					e);

		}
		Log.info(TAG, "Initialized.");
	}

	@Override
	public boolean isLocalDevice(Device device) {
		// Compares by uuid only. A null device or a null uuid gives false.
		return device != null && device.uuid != null
				&& device.uuid.equals(localDevice.uuid);
	}

	/**
	 * Starts the handler thread and listeners, registers the startable
	 * services and starts the hash provider.
	 */
	@Override
	public void start() {
		Log.debug(TAG, "Starting.");

		@SuppressWarnings("unchecked")
		AuthenticationFeatures authFeatures = getFeature(AuthenticationFeatures.class);

		// Restarts storage when an earlier stop left it stopped. On the first start, initialize
		// has already started it.
		if (authFeatures.getAuthDataStorageProvider().isStarted() == false) {
			authFeatures.getAuthDataStorageProvider().start();
		}

		// Without a context, no receivers or handler thread are created.
		if (ctx != null) {
			// Unregistering the old receivers and quitting any previous thread first means repeated
			// start calls leave one live handler thread, with the receivers on its looper.
			tearDownNetworkChangeListener();
			tearDownTimeChangeListener();
			quitOldHandlerThread();
			handler = this.createHandler();
			setUpNetworkChangeListener(handler);
			setUpTimeChangeListener(handler);
		}

		RegistrarService registrarService = PlatformCoreManager
				.getPlatformManager().getRegistrar();

		// appConfig is only assigned in initialize, so start depends on initialize having run.
		registrarService.addStartableServices(appConfig.services,
				appConfig.dialServices);

		// Posted to the WP thread rather than run inline, so start can return before the provider
		// has started.
		ThreadUtils.postToWPThread("GenericAndroidPlatform_hashStart",
				new Runnable() {
					@Override
					public void run() {
						hashProvider.start();
					}
				});

		Log.debug(TAG, "Started.");
	}

	@Override
	public void stop() {
		@SuppressWarnings("unchecked")
		AuthenticationFeatures authFeatures = getFeature(AuthenticationFeatures.class);
		// A later start brings storage back through the isStarted check.
		authFeatures.getAuthDataStorageProvider().stop();

		Log.debug(TAG, "Stopping.");

		if (ctx != null) {
			tearDownNetworkChangeListener();
			tearDownTimeChangeListener();
			quitOldHandlerThread();
		}

		// Runs asynchronously, in the same way as the start call.
		ThreadUtils.postToWPThread("GenericAndroidPlatform_hashStop",
				new Runnable() {
					@Override
					public void run() {
						hashProvider.stop();
					}
				});

		Log.debug(TAG, "Stopped.");
	}

	@Override
	public <F extends PlatformFeature> boolean supportsFeature(
			Class<F> featureClazz) {
		return platformFeatures.containsKey(featureClazz);
	}

	/**
	 * Stores the current local route of each discoverable channel under its channel id. A channel
	 * that returns no route leaves any earlier entry in place. A channel that throws is logged and
	 * skipped, and the loop goes on to the next channel.
	 */
	public void updateDirtyLocalDevice() {
        // lookup routes of discoverable transport channels
		TExternalCommunicationChannelFactory[] externalChannels = TTransportManager
				.getTransportManager().getExternalChannels();
		if (externalChannels != null && externalChannels.length != 0) {
			for (TExternalCommunicationChannelFactory externalChannel : externalChannels) {
				if (externalChannel.isDiscoverable() == false) {
					continue;
				}
				try {
					Route localRoute = externalChannel.getLocalConnInfo();

					if (localRoute != null) {
						localDevice.putToRoutes(
								externalChannel.getCommunicationChannelId(),
								localRoute);
					}

				} catch (TTransportException e) {
					Log.warning(
							TAG,
							"Couldn't add route for channel: "
									+ externalChannel.getCommunicationChannelId()
									+ ". Reason :" + ((Throwable) e).getMessage());
				}
			}
		} else {
			Log.error(TAG, "No external channel is available");
		}
	}

	@Override
	public void waitForStart() {
	}

	/**
	 * @return the Android context.
	 */
	@Override
	public Context getAndroidContext() {
		return ctx;
	}

	/**
	 * Keeps remoteSettings in step with remote configuration. A null or unchanged string is
	 * ignored, so if the same configuration arrives twice, the settings monitor is notified once.
	 */
	public class MyRemoteConfigurationListener implements
			RemoteConfiguration.Listener {
		private MyRemoteConfigurationListener() {
		}

		@Override
		public void onConfigurationUpdated(String configuration) {
			Log.info(TAG, "onConfigurationUpdated().");

			if (configuration != null && !configuration.equals(remoteSettings)) {
				remoteSettings = configuration;
				PlatformManager.getPlatformManager()
						.getRemoteSettingsMonitor()
						.onRemoteSettingsUpdated(configuration);
			}

		}
	}

	/**
	 * Returns true only when unregisterReceiver completes. Null inputs, or an exception such as
	 * the one Android throws for a receiver that was never registered, give false instead of
	 * propagating.
	 */
	private boolean deregisterReceiverSafely(Context context,
			BroadcastReceiver receiver) {
		if (context == null || receiver == null) {
			Log.debug(TAG, "Fail to deregister receiver due to invalid input, "
					+ "context=" + context + ", receiver=" + receiver);
			return false;
		}

		try {
			context.unregisterReceiver(receiver);
			return true;
		} catch (Exception e) {
			Log.warning(TAG, "Could not deregister receiver", e);
		}
		return false;
	}

	private HandlerThread createAndStartNewHandlerThread() {
		// The thread must be started before createHandler asks it for its looper.
		handlerThread = new HandlerThread("GenericAndroidPlatform");
		handlerThread.start();
		return handlerThread;
	}

	private Handler createHandler() {
		// Overwrites handlerThread without quitting the old thread, so callers must call
		// quitOldHandlerThread first, as start does.
		handlerThread = createAndStartNewHandlerThread();
		handler = new Handler(handlerThread.getLooper());
		return handler;
	}

	/**
	 * The parameters include the local device uuid, so setupLocalDevice must have run. The initial
	 * configuration string is stored, and the listener then tracks later changes.
	 */
	private void initRemoteConfiguration() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sso_type", GENERIC_ANDROID_SSO_TYPE);
		params.put("device_id", getLocalDeviceUUID());
		params.put("android_version", Build.VERSION.RELEASE);
		params.put("wp_version", "2.5.250049.00");

		RemoteConfiguration.getInstance().initializeConfiguration(ctx, params,
				true);
		Log.debug(TAG, "initRemoteConfiguration().");
		this.remoteSettings = RemoteConfiguration.getInstance()
				.getConfiguration(new MyRemoteConfigurationListener());
	}

	private void quitOldHandlerThread() {
		if (handlerThread != null) {
			// quit stops the looper and interrupt wakes a blocked thread. Nulling the field makes
			// repeated calls do nothing and lets the next start create a fresh thread.
			handlerThread.quit();
			handlerThread.interrupt();
			handlerThread = null;
		}
	}

	/**
	 * Sets the Log's log handler to the given one. Note that we are also
	 * adding a few more features.
	 * 
	 * @param logHandler
	 *            The handler to be set as the Log's log handler.
	 */
	private void setLogHandler(GenericAndroidLogHandler logHandler) {
		Log.setLogHandler(logHandler);

		// Replaces any earlier registry with the log handler's map. The two entries below are then
		// added to it.
		platformFeatures = logHandler.getFeatures();
		// Reads hashProvider on each call, so it returns null until initialize creates the
		// provider.
		platformFeatures.put(PersistentDiscoveryFeature.class,
				new PersistentDiscoveryFeature() {
					@Override
					public HashServicesProvider getHashServicesProvider() {
						return hashProvider;
					}
				});
		platformFeatures.put(AmazonAccessLevel.class,
				new AmazonAccessLevelBypasser());
	}

	private void setUpNetworkChangeListener(Handler handler) {
		Log.debug(TAG,
				"Seting up network state change listener, listner="
						+ networkStateChangeListener);

		// Registers only when no listener exists; start tears the old one down first so the new
		// one binds to the new handler. On failure, the field is reset so the next start retries,
		// and the error is rethrown unchecked.
		if (networkStateChangeListener == null) {
			networkStateChangeListener = new GenericAndroidNetworkStateChangeListener(
					ctx, handler, this);
			try {
				Log.info(TAG, "Registering network state change listener, listener="
						+ networkStateChangeListener);
				// Passing the handler makes broadcasts arrive on the handler thread's looper
				// rather than the main thread.
				ctx.registerReceiver(networkStateChangeListener,
						networkStateChangeListener.getIntentFilter(), null,
						handler);
			} catch (Exception e) {
				networkStateChangeListener = null;
				throw new RuntimeException(
						"Starting NetworkStateChangeListener failed", e);
			}
		}
	}

	private void setUpTimeChangeListener(Handler handler) {
		// Follows the same rule as the network listener: register only when absent, and reset the
		// field so a failed registration can be retried.
		if (timeChangeListener == null) {
			timeChangeListener = new TimeChangeListener();
			try {
				ctx.registerReceiver(timeChangeListener,
						timeChangeListener.getIntentFilter(), null, handler);
			} catch (Exception e) {
				timeChangeListener = null;
				throw new RuntimeException("Starting timeChangeListener failed");
			}
		}
	}

	private void setupLocalDevice() {
		// The uuid comes from DeviceIds.getDevicePlusAppId(ctx). Routes start as an empty map that
		// updateDirtyLocalDevice fills.
		localDevice = new Device("", DeviceIds.getDevicePlusAppId(ctx), 0);
		localDevice.setRoutes(new HashMap<String, Route>());

		// set up the capabilities
		ExtendedInfo exInfo = new ExtendedInfo(MAJOR_TYPE, MINOR_TYPE,
				Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE,
				Build.VERSION.INCREMENTAL);
		// The capabilities dictionary starts empty, at version 1.
		exInfo.setCapabilities(new Dictionary());
		exInfo.capabilities.setVersion((short) 1);
		localDevice.setExInfo(exInfo);
	}

	private void tearDownNetworkChangeListener() {
		Log.info(TAG,
				"Tearing down network state change listener, listner="
						+ networkStateChangeListener);

		if (networkStateChangeListener != null) {
			deregisterReceiverSafely(ctx, networkStateChangeListener);
			// The field is cleared even if deregistration failed, so the next setup always
			// registers a fresh listener.
			networkStateChangeListener = null;
		}
	}

	private void tearDownTimeChangeListener() {
		Log.info(TAG, "Tearing down time change listener");

		if (timeChangeListener != null) {
			deregisterReceiverSafely(ctx, timeChangeListener);
			timeChangeListener = null;
		}
	}
}
