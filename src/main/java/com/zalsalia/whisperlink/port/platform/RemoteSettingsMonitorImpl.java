/*
 * Keeps a list of listener registrations for remote settings and, when a new settings JSON
 * arrives, posts each registered listener the current value of its namespace and key. getValue
 * reads a value from the platform's remote settings and can register the listener at the same
 * time. register and deregister rely on ValueRequest equality to avoid duplicates and to remove
 * entries. Every access to the list is synchronized on the list itself. A separate helper parses a
 * JSON object holding a serviceIds array into a set.
 */
package com.zalsalia.whisperlink.port.platform;

import android.util.JsonReader;

import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.platform.RemoteSettingsMonitor;
import com.zalsalia.whisperlink.rcm.RemoteConfiguration;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThreadUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class RemoteSettingsMonitorImpl implements RemoteSettingsMonitor {
    public static final String TAG = "RemoteSettingsMonitorImpl";
    public final String prefix;
    public List<ValueRequest> monitoredRequests;

    public RemoteSettingsMonitorImpl() {
        // Object's identity hash, so log lines from different instances can be told apart.
        this.prefix = Integer.toString(hashCode()) + " ";
        this.monitoredRequests = new LinkedList<>();
    }

    @Override
    public String getValue(Namespace namespace, final String key, String defaultValue,
                           Listener listener) {
        if (listener != null) {
            // The listener is registered before reading, so the caller gets the current value now
            // and later updates through the listener.
            registerListener(namespace, key, listener);
        }
        return RemoteConfiguration.getValue(PlatformManager.getPlatformManager().getRemoteSettings(),
                namespace, key, defaultValue);
    }

    @Override
    public void deregisterListener(Namespace namespace, String key, Listener listener) {
        // A fresh request is enough for removal, because equality compares listener identity, key
        // and namespace rather than the request object itself.
        ValueRequest request = new ValueRequest(namespace, key, listener);
        synchronized (monitoredRequests) {
            monitoredRequests.remove(request);
        }
    }

    @Override
    public void registerListener(Namespace namespace, String key, Listener listener) {
        ValueRequest request = new ValueRequest(namespace, key, listener);
        synchronized (monitoredRequests) {
            // Duplicates are dropped, so registering the same listener twice for the same
            // namespace and key still yields one callback per update.
            if (!monitoredRequests.contains(request)) {
                monitoredRequests.add(request);
            }
        }
    }

    @Override
    public void onRemoteSettingsUpdated(String json) {
        Log.info(TAG, prefix + "onRemoteSettingsUpdated() start");
        try {
            // Invalid JSON throws here and is logged by the catch below, and no listener is
            // called.
            JSONObject configurations = new JSONObject(json);
            synchronized (monitoredRequests) {
                for (final ValueRequest request : monitoredRequests) {
                    // Namespaces are looked up in the JSON by their constant name.
                    String nameSpace = request.namespace.name();
                    // A request whose namespace or key is missing is skipped, so the remaining
                    // requests still get their values.
                    JSONObject nameSpaceObject = configurations.optJSONObject(nameSpace);
                    if (nameSpaceObject == null || !nameSpaceObject.has(request.key)) {
                        continue;
                    }
                    // The value is read under the lock but delivered on the WP thread, so listener
                    // code does not run while the list is locked.
                    String value = nameSpaceObject.getString(request.key);
                    ThreadUtils.postToWPThread("RemoteSettingsMonitorImpl_OnVal",
                            new Runnable() {
                                @Override
                                public void run() {
                                    request.listener.onValueRetrieved(request.namespace, request.key, value);
                                }
                            });
                }
            }
            Log.info(TAG, prefix + "onRemoteSettingsUpdated() end");
        } catch (Exception e) {
            Log.error(TAG, prefix + "onRemoteSettingsUpdated() exception: ", e);
        }
    }

    @Override
    public Set<String> parseConnectionPolicyOnePerRemoteDevice(String connectionPolicyOnePerRemoteDeviceValue) {
        // Returned only when parsing throws: a set holding one fixed service id.
        Set<String> result = new HashSet<>();
        result.add("amzn.aiv.messaging");
        Set<String> serviceIds = new HashSet<>();
        // Null or empty input gives an empty set rather than that fallback.
        if (StringUtil.isEmpty(connectionPolicyOnePerRemoteDeviceValue)) {
            return serviceIds;
        }
        JsonReader reader = null;
        try {
            reader = new JsonReader(new StringReader(connectionPolicyOnePerRemoteDeviceValue));
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Only a serviceIds array is accepted. For example, {"serviceIds":["a","b"]}
                // yields a and b, while any other top-level name throws and leads to the fallback
                // set.
                if (name.equals("serviceIds")) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        serviceIds.add(reader.nextString());
                    }
                    reader.endArray();
                } else {
                    throw new IllegalArgumentException("Unknown JSON name=" + name);
                }
            }
            return serviceIds;
        } catch (Exception e) {
            Log.error(TAG, prefix + "CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE" +
                    " parse error on value=" + connectionPolicyOnePerRemoteDeviceValue, e);
        } finally {
            // Once created, the reader is closed on every path; a close failure is ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }

    /**
     * One registration; its equality defines what register and deregister treat as the same
     * request.
     */
    public class ValueRequest {
        public final Namespace namespace;
        public final String key;
        public final Listener listener;

        public ValueRequest(Namespace namespace, String key, Listener listener) {
            this.namespace = namespace;
            this.key = key;
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other != null) {
                Class otherClass = other.getClass();
                if (ValueRequest.class == otherClass) {
                    ValueRequest request = (ValueRequest) other;
                    // The listener is compared by reference, not with its equals method.
                    if (this.listener != request.listener) {
                        return false;
                    } else if (!this.key.equals(request.key)) {
                        return false;
                    } else {
                        // Namespaces are compared by reference.
                        return this.namespace == request.namespace;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Combines the same three fields as equals, so equal requests hash alike; all three
            // fields must be non-null or this throws.
            int result = this.namespace.hashCode();
            result = 31 * result + this.key.hashCode();
            result = 31 * result + this.listener.hashCode();
            return result;
        }
    }
}
