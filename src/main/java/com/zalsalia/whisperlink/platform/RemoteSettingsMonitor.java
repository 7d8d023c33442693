/*
 * Contract for reading remote setting values by namespace and key, with listeners registered per
 * namespace and key that are handed values through onValueRetrieved. It also takes updated
 * settings text and parses the one-connection-per-remote-device policy into a set of strings.
 */
package com.zalsalia.whisperlink.platform;

import java.util.Set;

public interface RemoteSettingsMonitor {
    public static final String SETTING_WHISPERPLAY_CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE = "whisperplay.conn_policy_one_per_remote_device";
    /**
     * Default for the policy setting above: a JSON object whose serviceIds array lists one service
     * id.
     */
    public static final String SETTING_WHISPERPLAY_CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE_DEFAULT = "{\"serviceIds\": [\"amzn.aiv.messaging\"]}";

    public enum Namespace {
        AppLocal,
        DeviceGlobal,
        Default
    }

    public static interface Listener {
        void onValueRetrieved(Namespace namespace, String str, String str2);
    }

    void deregisterListener(Namespace namespace, String str, Listener listener);

    String getValue(Namespace namespace, String str, String str2, Listener listener);

    void onRemoteSettingsUpdated(String str);

    Set<String> parseConnectionPolicyOnePerRemoteDevice(String str);

    void registerListener(Namespace namespace, String str, Listener listener);
}
