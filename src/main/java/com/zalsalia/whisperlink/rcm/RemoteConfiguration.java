/*
 * Process-wide singleton that owns the retry context holding the cached configuration and the
 * ConfigurationSyncOperation that refreshes it. initializeConfiguration must run first: it builds
 * the context with an empty initial configuration, stores the given attributes on its editor and
 * creates the sync operation. Listeners registered through getConfiguration are told of each
 * modified configuration through configurationUpdated, which the sync operation calls, while the
 * static getValue reads single settings from a configuration string.
 */
package com.zalsalia.whisperlink.rcm;

import android.content.Context;

import com.zalsalia.whisperlink.platform.RemoteSettingsMonitor;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.StringUtil;

import app.retry.RetryContext;
import app.retry.model.AttributeEditor;
import app.retry.model.TimestampedValue;
import app.text.TextHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RemoteConfiguration {

    public interface Listener {
        void onConfigurationUpdated(String config);
    }

    public static final String TAG = RemoteConfiguration.class.getSimpleName();
    /**
     * Value a server can send to mean a setting is null; getValue turns it into a Java null.
     */
    public static final String NULL_CONFIGURATION = "NULL";
    public final static String APP_CONFIG_ID = "arn:aws:remote-config:us-west-2:000000000000:appConfig:APP_CONFIG_ID_PLACEHOLDER";
    public static final String ATTRIBUTE_SSO_TYPE = "sso_type";
    public static final String ATTRIBUTE_ANDROID_VERSION = "android_version";
    public static final String ATTRIBUTE_WP_VERSION = "wp_version";
    public static final String ATTRIBUTE_DEVICE_ID = "device_id";

    /**
     * Guarded by synchronizing on the list itself.
     */
    public final List<Listener> listeners = new LinkedList<>();
    public RetryContext mManager = null;
    public ConfigurationSyncOperation mSyncOperation;

    private RemoteConfiguration() {
    }

    /**
     * The holder defers creating the instance until getInstance first touches this class, and
     * class initialization makes that creation thread-safe.
     */
    public static class RemoteConfigurationHolder {
        public static final RemoteConfiguration INSTANCE = new RemoteConfiguration();
    }

    /**
     * @return the singleton instance
     */
    public static RemoteConfiguration getInstance() {
        return RemoteConfigurationHolder.INSTANCE;
    }

    /**
     * Looks up config[namespace.name()][key]. It returns defaultValue when the configuration is
     * null, when the namespace is absent or JSON null, or when parsing fails; a missing key also
     * gives the default, because getString throws and the exception is caught. With
     * {"X":{"k":"NULL"}}, namespace X and key k, the result is null.
     */
    public static String getValue(final String config, RemoteSettingsMonitor.Namespace namespace, final String key,
                                  final String defaultValue) {
        String value = defaultValue;
        String log = "getValue(): ns=" + namespace.name() + " key=" + key + " def=" + defaultValue + " val=";
        try {
            if (config == null) {
                Log.debug(TAG, log + "<null config>");
            } else {
                JSONObject json = new JSONObject(config);
                if (!json.isNull(namespace.name())) {
                    value = json.getJSONObject(namespace.name()).getString(key);
                    Log.debug(TAG, log + value);
                    if (StringUtil.sameString(value, NULL_CONFIGURATION)) {
                        //return null if server returns string "NULL"
                        value = null;
                    }
                } else {
                    Log.debug(TAG, log + "<cannot find>");
                }
            }
        } catch (Exception e) {
            Log.error(TAG, log + "<exception> " + e.getMessage());
        }
        return value;
    }

    public void configurationUpdated(String config) {
        synchronized (listeners) {
            // Iterates over a copy so a listener can deregister itself during its callback without
            // a ConcurrentModificationException.
            for (Listener listener : new LinkedList<>(listeners)) {
                listener.onConfigurationUpdated(config);
            }
        }
    }

    public void deregisterListener(Listener listener) {
        synchronized (listeners) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Registers the listener at most once, then returns the cached configuration string; any
     * exception, including a call before mManager is set, yields "{}".
     */
    public String getConfiguration(Listener listener) {
        if (listener != null) {
            synchronized (listeners) {
                if (!listeners.contains(listener)) {
                    this.listeners.add(listener);
                }
            }
        }
        try {
            final TimestampedValue config = (TimestampedValue) mManager.getConfig();
            Log.debug(TAG, " getConfiguration(): "+config.value);
            return config.value;
        } catch (Exception e) {
            Log.error(TAG, "Exception obtaining value from remote settings: " + e);
            return "{}";
        }
    }

    /**
     * Ensure that the configuration handler is instantiated.
     */
    public void initializeConfiguration(Context context, Map<String, String> params, boolean isFullFeatureMode) {
        // Locking the singleton means the manager is built only once; later calls only log and
        // ignore their params and mode.
        synchronized (this) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }

            if (mManager != null) {
                Log.info(TAG, "RemoteConfigurationManager available");
            } else { //  AppConfig not created yet
                Log.info(TAG, "RemoteConfigurationManager unavailable. Requesting createOrGet()");

                try {
                    JSONObject config = new JSONObject();
                    RetryContext.Builder retryBuilder = RetryContext.create(context, APP_CONFIG_ID);
                    retryBuilder.initialConfig = config;
                    mManager = retryBuilder.build();

                    // Each parameter becomes an attribute on the context's editor before the sync
                    // operation is built.
                    for (String key : params.keySet()) {
                        ((AttributeEditor) mManager.getEditor()).put(key, params.get(key));
                    }
                    Log.debug(TAG, TextHelper.buildString("configuration attributes: ").append(((AttributeEditor) mManager.getEditor()).toJson().toString()).toString());

                    // Full-feature mode turns on periodic syncing, which also starts or schedules
                    // the first sync inside this constructor.
                    mSyncOperation = new ConfigurationSyncOperation(mManager, context, isFullFeatureMode);
                } catch (Exception e) {
                    // Failures are logged and not rethrown, so the caller gets no exception.
                    Log.error(TAG, "Unable to initialize configuration manager: ", e);
                }
            }
        }
    }

    /**
     * Ignored until initializeConfiguration has created the sync operation.
     */
    public void onNetworkEvent(NetworkStateSnapshot networkState) {
        synchronized (this) {
            if (mSyncOperation != null) {
                mSyncOperation.onNetworkEvent(networkState);
            }
        }
    }

    /**
     * Requires a successful initializeConfiguration beforehand; without a sync operation this call
     * throws NullPointerException.
     */
    public void startSync(RemoteConfiguration.Listener listener) {
        mSyncOperation.sync(listener);
    }
}
