package com.zalsalia.whisperlink.internal;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.annotation.Nullable;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.services.DeviceCallbackRegistry;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Caches one connection and one single-thread executor per locally hosted callback, keyed by its
 * callback service sid, so repeated invocations of the same callback reuse the connection and run
 * in order.
 */
public class CallbackConnectionCache {
    public static final String TAG = "CallbackConnectionCache";

    // time to wait for callback to connect, milliseconds
    public static final int CALLBACK_CONNECT_TIMEOUT_MILLIS = 2000;

    /**
     * Guards the map and the registry together so an entry and its registry record are added and
     * removed as a unit.
     */
    public final ReadWriteLock rwLock = new ReentrantReadWriteLock();

    @Concurrency.GuardedBy("rwLock")
    public final HashMap<String, Data> callbackIdsToData;
    @Concurrency.GuardedBy("rwLock")
    public final DeviceCallbackRegistry deviceCallbackRegistry;

    public CallbackConnectionCache(@Nullable Class<?>[] interfaces) {
        callbackIdsToData = new HashMap<>();
        deviceCallbackRegistry = new DeviceCallbackRegistry(interfaces);
    }

    /**
     * Add the callback data to the cache if absent. Returns immediately if a callback connection
     * data is already in the cache.
     *
     * @param callback      the device callback to add data for
     * @param clientFactory the client factory which should be used to instantiate connections over the callback
     * @param callbackClass the callback baseclass - used to match callbacks to registered interfaces
     * @param <N>           the callback client type
     * @param <T>           the callback baseclass
     */
    private <N, T extends TServiceClient> void addCallbackDataIfAbsent(
            DeviceCallback callback,
            TServiceClientFactory<T> clientFactory,
            Class<N> callbackClass) {
        rwLock.writeLock().lock();
        try {
            // Rechecked under the write lock because addCallbackConnection tests for presence
            // under only the read lock, and another thread may have added it in between.
            if (callbackIdsToData.containsKey(callbackToKey(callback))) {
                Log.warning(TAG, "Redundant call for addCallbackConnection for callback: "
                        + WhisperLinkUtil.getFormattedDeviceCallback(callback));
            } else {
                callbackIdsToData.put(callbackToKey(callback), new Data<>(callback, clientFactory));
                deviceCallbackRegistry.addDeviceCallback(callbackClass, callback);
            }
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    /**
     * Throws IllegalArgumentException rather than returning null, so every lookup path rejects a
     * callback without a non-empty sid.
     */
    public static String callbackToKey(DeviceCallback deviceCallback) {
        if (deviceCallback == null
                || deviceCallback.getCallbackService() == null
                || StringUtil.isEmpty(deviceCallback.getCallbackService().getSid())) {
            throw new IllegalArgumentException(
                    "Invalid DeviceCallback -- must contain a callback service with a valid service ID");
        }

        return deviceCallback.getCallbackService().getSid();
    }

    private Data getDataForCallback(DeviceCallback callback) {
        rwLock.readLock().lock();
        try {
            return callbackIdsToData.get(callbackToKey(callback));
        } finally {
            rwLock.readLock().unlock();
        }
    }

    private boolean hasDataForCallback(DeviceCallback callback) {
        return getDataForCallback(callback) != null;
    }

    private void removeCallbackConnection(String callbackKey) {
        Data callbackData = removeCallbackDataIfPresent(callbackKey);

        // Order matters: blocking new connects first stops a queued runnable from reopening the
        // connection after it is closed; shutting down the executor last lets already queued tasks
        // run and find connecting disallowed.
        if (callbackData != null) {
            // cancel dispatch to the executor
            callbackData.setConnectNotAllowed();
            // then close the connection
            callbackData.connection.close();
            callbackData.executor.shutdown();
        }
    }

    private <N, T extends TServiceClient> Data<N, T> removeCallbackDataIfPresent(
            String callbackKey) {
        rwLock.writeLock().lock();
        try {
            // Called with the write lock possibly already held by clear() or
            // removeDeviceCallbacksByApp; the lock is reentrant, so this nests.
            Data data = callbackIdsToData.remove(callbackKey);
            Log.info(TAG, (data == null ?
                    "No callback entry found for: " :
                    "Removing callback connection for: ") + callbackKey);

            // always invoke the deviceCallbackRegistry. This allows us to do cleanup for
            // callbacks which we failed to save into our registry, but which have a callback
            // server running locally and were added in the deviceCallbackRegistry.
            deviceCallbackRegistry.removeDeviceCallbacksByApp(callbackKey);

            return data;
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    /**
     * The callback class should be a base class decided by interface definitions.
     * On the receiving side, the callback class is then used to map service consumers
     * across different services.
     * <p/>
     * If a callback was already cached on this instance for the specified DeviceCallback
     * nothing will happen.
     *
     * @param callback the DeviceCallback that should have connections cached against it
     * @param factory  the serviceclient factory used to connect to the callback service for the
     *                 provided DeviceCallback
     * @param <N>      the class representing the ConnectCompleteHandler
     * @param <T>      the service client subclass used to contact the remote callback service. This
     *                 must share the same base class as N.
     */
    @SuppressWarnings("unchecked")
    public <N, T extends TServiceClient> void addCallbackConnection(DeviceCallback callback,
                                                       TServiceClientFactory<T> factory,
                                                       Class<N> callbackClass) {
        // Only callbacks hosted on this device are cached; a remote or malformed callback throws
        // instead of being ignored.
        if (!shouldCacheCallback(callback)) {
            throw new IllegalArgumentException(
                    "Invalid DeviceCallback -- callback must be hosted on local device");
        }

        if (!hasDataForCallback(callback)) {
            // The deep copy is stored so later changes by the caller to its DeviceCallback do not
            // alter the cached entry.
            addCallbackDataIfAbsent(callback.deepCopy(), factory, callbackClass);
        }
    }

    /**
     * Clears the entire contents of the cache
     */
    public void clear() {
        rwLock.writeLock().lock();
        try {
            // Iterates over a copy because removeCallbackConnection removes from the map during
            // the loop.
            ArrayList<String> keysSnapshot = new ArrayList<>(callbackIdsToData.keySet());
            for (String callbackKey : keysSnapshot) {
                removeCallbackConnection(callbackKey);
            }
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    /**
     * Get device callbacks from a device callback registry
     *
     * @param callbackClass matching callback baseclass
     * @return set of (shallow copied) device callbacks; may be empty if callback class is not
     * found
     */

    public Set<DeviceCallback> getDeviceCallbacks(@NotNull Class<?> callbackClass) {
        rwLock.readLock().lock();
        try {
            return this.deviceCallbackRegistry.getDeviceCallbacks(callbackClass);
        } finally {
            rwLock.readLock().unlock();
        }
    }

    /**
     * Invokes the specified callback with the provided arguments if the callback matches an
     * existing callback.
     *
     * @param callback the callback
     * @param handler  the client to be used when calling on the cached callback
     * @param <N>      the class representing the ConnectCompleteHandler
     * @param <T>      the service client subclass used to contact the remote callback service. This
     *                 must share the same base class as N.
     */
    public <N, T extends TServiceClient> InvokeCachedCBResult invokeCachedCallbackForDevice(
            @NotNull DeviceCallback callback,
            @NotNull Connection.ConnectCompleteHandler<N> handler) {
        Data dataForCallback = getDataForCallback(callback);

        if (dataForCallback != null) {
            try {
                // The runnable runs on this callback's single thread, so invocations for one
                // callback are serialised in submission order.
                dataForCallback.executor.execute(new CachedCallbackRunnable<>(callback, handler, dataForCallback));
            } catch (RejectedExecutionException e) {
                // Rejection happens once the entry has been removed and its executor shut down.
                Log.info(TAG, "couldn't invoke callback on executor. reason: " + e.getMessage());
                return InvokeCachedCBResult.REJECTED_EXCEPTION;
            }
        } else {
            Log.info(TAG,
                    "No callback data found when trying to invoke callback: "
                            + WhisperLinkUtil.getFormattedDeviceCallback(callback));
            return InvokeCachedCBResult.NO_CALLBACK_DATA;
        }
        return InvokeCachedCBResult.SUCCESS;
    }

    /**
     * Removes the specified callback connection if present in this cache
     *
     * @param callback the callback that should be removed; if null nothing will happen
     */

    public void removeCallbackConnection(DeviceCallback callback) {
        // Null, remote or sid-less callbacks are silently ignored here, unlike
        // addCallbackConnection which throws.
        if (shouldCacheCallback(callback)) {
            removeCallbackConnection(callbackToKey(callback));
        }
    }

    /**
     * Remove all callbacks associated with this app
     *
     * @param appId
     */

    public void removeDeviceCallbacksByApp(String appId) {
        Log.debug(TAG, "removing device callbacks for: " + appId);
        if (StringUtil.isEmpty(appId)) {
            return;
        }

        rwLock.writeLock().lock();
        try {
            ArrayList<String> keysSnapshot = new ArrayList<>(this.callbackIdsToData.keySet());
            for (String callbackKey : keysSnapshot) {
                // Substring match: any key containing appId is removed, not only keys equal to it.
                if (callbackKey.contains(appId)) {
                    removeCallbackConnection(callbackKey);
                }
            }
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    /**
     * callback should be cached if it live on this device only. It checks this condition
     * and returns true only if the callback is hosted on this device only
     *
     * @param deviceCallback the device callback we want to check
     * @return true if it can be cached
     */
    public boolean shouldCacheCallback(DeviceCallback deviceCallback) {
        return deviceCallback != null
                && deviceCallback.getDevice() != null
                && deviceCallback.getCallbackService() != null
                && !StringUtil.isEmpty(deviceCallback.getCallbackService().getSid())
                && WhisperLinkUtil.isLocalDevice(deviceCallback.getDevice());
    }

    public enum InvokeCachedCBResult {
        SUCCESS,
        /**
         * the executor rejected the invocation, e.g. because the callback was already removed
         */
        REJECTED_EXCEPTION,
        /**
         * there was no existing cache for the requested callback
         */
        NO_CALLBACK_DATA,
    }

    public class Data<N, T extends TServiceClient> {

        public final Connection<N, T> connection;

        /**
         * Once cleared it is never set back to true; the entry is dropped rather than reused.
         */
        @Concurrency.GuardedBy("this") public boolean allowConnect;
        public final ExecutorService executor;

        public Data(DeviceCallback callback, TServiceClientFactory<T> factory) {
            connection = new Connection<>(callback, factory);
            executor =
                    ThreadUtils.newSingleThreadExecutor("CallbackConnectionCache_Data");
            allowConnect = true;
        }

        public boolean isConnectionAllowed() {
            synchronized (this) {
                return allowConnect;
            }
        }

        public void setConnectNotAllowed() {
            synchronized (this) {
                allowConnect = false;
            }
        }
    }

    /**
     * Invokes callbacks on the executor
     */
    public class CachedCallbackRunnable<N, T extends TServiceClient> implements Runnable {
        public final DeviceCallback callback;
        public final Connection.ConnectCompleteHandler<N> handler;
        public final Data<N, T> cachedConnectionData;

        /**
         * @param callback the callback the handle should be used for
         * @param handler  the client / handler being provided
         * @param data     the internal cache data that should be used
         */
        public CachedCallbackRunnable(@NotNull DeviceCallback callback,
                                      @NotNull Connection.ConnectCompleteHandler<N> handler,
                                      Data<N, T> data) {
            this.callback = callback;
            this.handler = handler;
            cachedConnectionData = data;
        }

        /**
         * Connects while holding the connection's monitor; returns null if connecting fails.
         */
        @Nullable
        private N connectIfNeeded(@NotNull Connection<N, T> connection) {
            // Locks the connection so two runnables sharing one connection do not connect or close
            // it concurrently.
            synchronized (connection) {
                N client = null;
                try {
                    // Waits at most CALLBACK_CONNECT_TIMEOUT_MILLIS, 2000 ms, for the connection.
                    client = connection.connect(CALLBACK_CONNECT_TIMEOUT_MILLIS);
                } catch (TException e) {
                    logErrorForCallbackException(e, callback);
                    handleCallbackInvocationError(e);
                    // The connection is closed on failure so the next invocation starts a fresh
                    // connect instead of reusing a broken one.
                    connection.close();
                }

                return client;
            }
        }

        private N getClientIfCallbackIsValid() {
            // Holding the Data monitor across the check and the connect means setConnectNotAllowed
            // cannot slip in between them; removal waits for an in-progress connect to finish.
            synchronized (cachedConnectionData) {
                if (cachedConnectionData.isConnectionAllowed()) {
                    return connectIfNeeded(cachedConnectionData.connection);
                } else {
                    return null;
                }
            }
        }

        private void handleCallbackInvocationError(Exception e) {
            // no additional handling of callback errors
        }

        private void invokeCallbackOnClient(@NotNull N client) {
            try {
                // multiple threads may be trying to access a single client instance
                synchronized (client) {
                    handler.connectSuccess(client);
                }
            } catch (Exception e) {
                logErrorForCallbackException(e, callback);
                handleCallbackInvocationError(e);
            }
        }

        private void logErrorForCallbackException(Exception e, DeviceCallback callback) {
            Log.error(TAG, "Failed to connect to callback: "
                    + WhisperLinkUtil.getFormattedDeviceCallback(callback), e);
        }

        @Override
        public void run() {
            N client = getClientIfCallbackIsValid();

            if (client != null) {
                invokeCallbackOnClient(client);
            }
        }
    }
}
