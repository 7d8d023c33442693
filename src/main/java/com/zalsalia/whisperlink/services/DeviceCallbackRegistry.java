/*
 * Keeps, for each callback interface given at construction, the set of device callbacks registered
 * for it. Only those interfaces are accepted: the constructor adds each one as a key with a null
 * set, and the set is created on the first add. The add, remove and lookup methods lock on the
 * instance, and getDeviceCallbacks returns a copy so callers can iterate without holding the lock.
 */
package com.zalsalia.whisperlink.services;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.annotation.Nullable;
import com.zalsalia.whisperlink.annotation.VisibleForTesting;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@Concurrency.ThreadSafe
public class DeviceCallbackRegistry {
    public static final String TAG = "DeviceCallbackRegistry";
    /**
     * Keys are fixed at construction and a null value means the interface is supported but has no
     * callbacks yet; adds never create keys because isInputParamsValid rejects unknown interfaces.
     */
    public final Map<Class<?>, Set<DeviceCallback>> deviceCallbackMap = new HashMap();

    /**
     * A null or empty array leaves the map empty, so every later add, has and remove returns
     * false; duplicate classes collapse into one key.
     */
    public DeviceCallbackRegistry(@Nullable Class<?>[] clsArr) {
        if (clsArr != null && clsArr.length != 0) {
            for (Class<?> cls : clsArr) {
                this.deviceCallbackMap.put(cls, null);
            }
        }
    }

    /**
     * Shared check for add, has and remove: returns false, with a debug log, for a null argument
     * or an interface that is not a key.
     */
    private boolean isInputParamsValid(@Nullable Class<?> cls, @Nullable DeviceCallback deviceCallback) {
        if (cls == null || deviceCallback == null) {
            StringBuilder append = new StringBuilder().append("Input callback interface or device callback is null, callbackInterface=").append(cls).append(", deviceCallback=");
            append.append(WhisperLinkUtil.getFormattedDeviceCallback(deviceCallback));
            Log.debug(TAG, append.toString());
            return false;
        } else if (!this.deviceCallbackMap.containsKey(cls)) {
            StringBuilder append2 = new StringBuilder().append("Input callback interface is not supported, callbackInterface=").append(cls).append(", deviceCallback=");
            append2.append(WhisperLinkUtil.getFormattedDeviceCallback(deviceCallback));
            Log.debug(TAG, append2.toString());
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stores a deep copy, so later changes to the caller's object don't alter the stored one. The
     * HashSet relies on DeviceCallback equality, so adding an equal callback twice keeps one entry
     * and still returns true; false means invalid input only.
     */
    public boolean addDeviceCallback(@Nullable Class<?> cls, @Nullable DeviceCallback deviceCallback) {
        synchronized (this) {
            StringBuilder sb = new StringBuilder();
            sb.append("Adding callback, type=");
            sb.append(cls == null ? "null" : cls.getName());
            sb.append(", callback=");
            sb.append(WhisperLinkUtil.getFormattedDeviceCallback(deviceCallback));
            Log.info(TAG, sb.toString());
            if (!isInputParamsValid(cls, deviceCallback)) {
                Log.debug(TAG, "Invalid input parameters, skip addDeviceCallback");
                return false;
            }
            Set set = (Set) this.deviceCallbackMap.get(cls);
            // The set is created on the first add for this interface.
            if (set == null) {
                set = new HashSet();
                this.deviceCallbackMap.put(cls, set);
            }
            set.add(deviceCallback.deepCopy());
            return true;
        }
    }

    /**
     * Copies only the map; the sets inside are the live registry sets, not copies.
     */
    @VisibleForTesting
    @NotNull
    public Map<Class<?>, Set<DeviceCallback>> getDeviceCallbackMap() {
        return new HashMap(this.deviceCallbackMap);
    }

    /**
     * Null, unknown and never-used interfaces all give an immutable empty set, so callers must not
     * add to the result; otherwise a new HashSet is returned that later registry changes don't
     * affect.
     */
    @NotNull
    public Set<DeviceCallback> getDeviceCallbacks(@Nullable Class<?> cls) {
        synchronized (this) {
            if (cls == null) {
                Log.info(TAG, "Input callback interface or device callback is null");
                return Collections.emptySet();
            } else if (!this.deviceCallbackMap.containsKey(cls)) {
                return Collections.emptySet();
            } else {
                Set set = (Set) this.deviceCallbackMap.get(cls);
                if (set == null || set.isEmpty()) {
                    return Collections.emptySet();
                }
                StringBuilder sb = new StringBuilder();
                sb.append("Interface=");
                sb.append(cls.getName());
                sb.append(" has callbacks=");
                sb.append(set.size());
                Log.debug(TAG, sb.toString());
                return new HashSet(set);
            }
        }
    }

    /**
     * Membership uses DeviceCallback equality against the stored deep copies; the invoke tasks
     * call this to skip callbacks removed after they were queued.
     */
    public boolean hasDeviceCallback(@Nullable Class<?> cls, @Nullable DeviceCallback deviceCallback) {
        synchronized (this) {
            if (!isInputParamsValid(cls, deviceCallback)) {
                Log.debug(TAG, "Invalid input parameters, skip addDeviceCallback");
                return false;
            }
            Set set = (Set) this.deviceCallbackMap.get(cls);
            boolean found = false;
            if (set != null && set.contains(deviceCallback)) {
                found = true;
            }
            return found;
        }
    }

    /**
     * Returns true only when an equal callback was in the set for that interface.
     */
    public boolean removeDeviceCallback(@Nullable Class<?> cls, @Nullable DeviceCallback deviceCallback) {
        synchronized (this) {
            StringBuilder sb = new StringBuilder();
            sb.append("Removing callback, type=");
            sb.append(cls == null ? "null" : cls.getName());
            sb.append(", callback=");
            sb.append(WhisperLinkUtil.getFormattedDeviceCallback(deviceCallback));
            Log.info(TAG, sb.toString());
            if (!isInputParamsValid(cls, deviceCallback)) {
                Log.debug(TAG, "Invalid input parameters, skip addDeviceCallback");
                return false;
            }
            Set set = (Set) this.deviceCallbackMap.get(cls);
            boolean removed = false;
            if (set != null && set.remove(deviceCallback)) {
                removed = true;
            }
            return removed;
        }
    }

    /**
     * Walks every interface's set. For example, with appId "chat", callbacks whose sid is
     * "com.chat.svc" or empty are removed and "music" is kept; a null or empty appId removes only
     * callbacks without a sid.
     */
    public void removeDeviceCallbacksByApp(@Nullable String appId) {
        synchronized (this) {
            for (Map.Entry entry : this.deviceCallbackMap.entrySet()) {
                Class cls = (Class) entry.getKey();
                Set<DeviceCallback> set = (Set) entry.getValue();
                if (set != null) {
                    Iterator it = set.iterator();
                    while (it.hasNext()) {
                        DeviceCallback deviceCallback = (DeviceCallback) it.next();
                        Description callbackService = deviceCallback.getCallbackService();
                        String sid = callbackService == null ? null : callbackService.getSid();
                        // Callbacks without a service id, or whose service id contains the app name, are removed.
                        if (callbackService == null || StringUtil.isEmpty(sid) || (!StringUtil.isEmpty(appId) && sid.contains(appId))) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Removing device callback, callbackInterface=");
                            sb.append(cls == null ? "null" : cls.getName());
                            sb.append(", deviceCallback=");
                            sb.append(WhisperLinkUtil.getFormattedDeviceCallback(deviceCallback));
                            Log.info(TAG, sb.toString());
                            // Removing through the iterator keeps the loop valid; removing from
                            // the set directly would break the iteration.
                            it.remove();
                        }
                    }
                }
            }
        }
    }
}
