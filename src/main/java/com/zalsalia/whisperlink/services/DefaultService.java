/*
 * Base for registered services that push notifications to remote device callbacks. The description
 * comes from a lookup by service id or is given directly, and register replaces it with what the
 * registrar returns. Subclasses name their callback interfaces through getCallbackInterfaces,
 * which seeds a DeviceCallbackRegistry and the index map used by the int-based overloads.
 * Listeners are added and removed through the registry, and invokeCallback queues one task per
 * registered callback on an executor that is created lazily or supplied by setExecutor; each task
 * connects, passes the client to a completion handler and closes the connection.
 */
package com.zalsalia.whisperlink.services;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.annotation.Nullable;
import com.zalsalia.whisperlink.annotation.VisibleForTesting;
import com.zalsalia.whisperlink.exception.WPTException;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.DescriptionFilter;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.TaskExecutor;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public abstract class DefaultService extends DefaultProcessor implements WPService {
    public static final int DEFAULT_CB_MAX_WORKING_THREADS = 5;
    public static final int DEFAULT_CB_MIN_WORKING_THREADS = 5;
    public static final String TAG = "DefaultService";
    /**
     * Holds the callbacks for each interface; built in init from getCallbackInterfaces and used by
     * every listener and invoke method.
     */
    public DeviceCallbackRegistry deviceCallbackRegistry;
    @Deprecated
    public volatile ThreadExecutor executor;
    @Deprecated
    public Class<?>[] mCallbackMap;
    /**
     * Runs the callback tasks; volatile because setExecutor and initExecutor replace it while
     * invokeCallbackForDevice may read it from other threads.
     */
    public volatile Executor mExecutor;
    public Description description;

    @Deprecated
    public interface ThreadExecutor {
        void execute(Runnable runnable) throws TTransportException;

        void shutdown();
    }

    @Deprecated
    public static class ThreadExecutorAdaptor implements Executor {
        public ThreadExecutor mExec;

        public ThreadExecutorAdaptor(ThreadExecutor threadExecutor) {
            this.mExec = threadExecutor;
        }

        @Override
        public void execute(Runnable runnable) {
            try {
                this.mExec.execute(runnable);
            } catch (TTransportException e) {
                throw new RuntimeException("Cannot run service", e);
            }
        }

        /**
         * Gives shutdownExecutor a way to stop the wrapped executor, since the adaptor is not an
         * ExecutorService.
         */
        public void shutdown() {
            this.mExec.shutdown();
        }
    }

    /**
     * Subclasses override this to list the supported callback interfaces; the default null leaves
     * the registry with no interfaces, so every add is rejected.
     */
    public Class<?>[] getCallbackInterfaces() {
        return null;
    }

    /**
     * Returns null for a negative index, an index past the end, or when there is no map; with two
     * interfaces, index 1 gives the second and index 2 gives null.
     */
    private Class<?> getCallbackInterfaceByIndex(int i) {
        if (i >= 0) {
            Class<?>[] clsArr = this.mCallbackMap;
            if (clsArr != null && i < clsArr.length) {
                return clsArr[i];
            }
        }
        return null;
    }

    /**
     * Called from both constructors after the description is set, so getCallbackInterfaces runs
     * during construction and an override must not depend on subclass fields.
     */
    private void init() {
        Class[] callbackInterfaces = getCallbackInterfaces();
        this.deviceCallbackRegistry = new DeviceCallbackRegistry(callbackInterfaces);
        if (callbackInterfaces != null) {
            this.mCallbackMap = callbackInterfaces;
        }
    }

    /**
     * Looks up the description for service id str on the local device; an empty id skips the
     * lookup and leaves description null.
     */
    public DefaultService(String str) {
        if (!StringUtil.isEmpty(str)) {
            try {
                this.description = WhisperLinkUtil.quickDescriptionLookup(
                        new DescriptionFilter(str, WhisperLinkUtil.getLocalDevice(false)));
            } catch (Exception e) {
                // The lookup can throw before the platform core is ready; the null check below
                // then supplies the fallback.
                Log.warning(TAG, "Attempted quickDescriptionLookup before core ready.", e);
            }
            if (this.description == null) {
                Log.error(TAG, "Failed to create Description during DefaultService creation for service " + str);
                // Fallback description carries only the service id, so the service can still be
                // identified and registered.
                this.description = new Description();
                this.description.setSid(str);
            }
        }
        init();
    }

    public DefaultService(Description description) {
        this.description = description;
        init();
    }

    @Override
    public final Description getDescription() {
        return this.description;
    }

    /**
     * The registrar's return value replaces the description, so getDescription reflects what the
     * registrar returned; if it throws, the old description is kept.
     */
    @Override
    public void register(Registrar.Iface iface, List<String> list) throws TException {
        this.description = iface.registerService(this.description, list);
    }

    /**
     * Sets the thread count of the fixed pool that initExecutor creates.
     */
    public int getDefaultCBMaxWorkingThreads() {
        return 5;
    }

    public int getDefaultCBMinWorkingThreads() {
        return 5;
    }

    /**
     * Linear search of mCallbackMap: returns -1 when the map is empty and throws
     * IllegalArgumentException when cls is not listed.
     */
    @Deprecated
    public int getIndexForInterface(Class<?> cls) {
        if (this.mCallbackMap.length == 0) {
            return -1;
        }
        int i = 0;
        while (true) {
            Class<?>[] clsArr = this.mCallbackMap;
            if (i >= clsArr.length) {
                StringBuilder append = new StringBuilder().append("Interface ");
                append.append(cls.getName());
                append.append(" not supported");
                throw new IllegalArgumentException(append.toString());
            } else if (clsArr[i].equals(cls)) {
                return i;
            } else {
                i++;
            }
        }
    }

    /**
     * Keeps the legacy executor and installs an adaptor around it as mExecutor; the other overload
     * shuts down the previous executor first.
     */
    @Deprecated
    public void setExecutor(@NotNull final ThreadExecutor threadExecutor) {
        this.executor = threadExecutor;
        setExecutor((Executor) new ThreadExecutorAdaptor(this.executor));
    }

    /**
     * The previous executor is shut down before the swap, so it stops taking new work once
     * replaced.
     */
    public void setExecutor(@NotNull Executor mExecutor) {
        shutdownExecutor();
        this.mExecutor = mExecutor;
    }

    /**
     * Creates a fixed pool sized by getDefaultCBMaxWorkingThreads plus a legacy view that forwards
     * to it; unlike setExecutor it does not shut down an existing executor, and the shown callers
     * reach it only when mExecutor is null.
     */
    public void initExecutor() {
        this.mExecutor = ThreadUtils.newFixedThreadPool("DefaultService", getDefaultCBMaxWorkingThreads());
        this.executor = new ThreadExecutor() {
            @Override
            public void execute(Runnable runnable) throws TTransportException {
                DefaultService.this.mExecutor.execute(runnable);
            }

            @Override
            public void shutdown() {
                DefaultService.this.shutdownExecutor();
            }
        };
    }

    /**
     * Chooses the shutdown call by type: an ExecutorService or the adaptor gets shutdown, a
     * TaskExecutor gets shutDown with its two timing arguments, and any other Executor is left as
     * it is.
     */
    private void shutdownExecutor() {
        if (this.mExecutor != null) {
            if (this.mExecutor instanceof ExecutorService) {
                ((ExecutorService) this.mExecutor).shutdown();
            } else if (this.mExecutor instanceof ThreadExecutorAdaptor) {
                ((ThreadExecutorAdaptor) this.mExecutor).shutdown();
            } else if (this.mExecutor instanceof TaskExecutor) {
                ((TaskExecutor) this.mExecutor).shutDown(2000, 5000);
            }
        }
    }

    /**
     * Queues one task for a single callback; the task checks registration again when it runs, so a
     * callback removed after it was queued is skipped.
     */
    public final <N, T extends TServiceClient> void invokeCallbackForDevice(@NotNull Class<?> cls, @NotNull DeviceCallback deviceCallback, @NotNull TServiceClientFactory<T> tServiceClientFactory, @NotNull Connection.ConnectCompleteHandler<N> connectCompleteHandler) {
        if (this.mExecutor == null) {
            initExecutor();
        }
        this.mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (DefaultService.this.deviceCallbackRegistry.hasDeviceCallback(cls, deviceCallback)) {
                    Connection connection = new Connection<>(deviceCallback, tServiceClientFactory);
                    try {
                        Object client = connection.connect();
                        // The unchecked cast means the handler's type N must match the client type
                        // the factory builds.
                        connectCompleteHandler.connectSuccess((N) client);
                    } catch (WPTException e) {
                        StringBuilder append = new StringBuilder().append("Exception, when attempting to connect to callback:").append(WhisperLinkUtil.getFormattedDeviceCallback(deviceCallback)).append(", reason=").append(e.getType()).append(", message=");
                        append.append(e.getMessage());
                        Log.error(DefaultService.TAG, append.toString());
                        // Only this exception type drops the registration; other connection
                        // failures are logged and the callback stays for later attempts.
                        if (e.getType() == 1006) {
                            DefaultService.this.deviceCallbackRegistry.removeDeviceCallback(cls, deviceCallback);
                        }
                    } catch (TTransportException e) {
                        StringBuilder append = new StringBuilder().append("Exception, when attempting to connect to callback:").append(WhisperLinkUtil.getFormattedDeviceCallback(deviceCallback)).append(", reason=").append(e.getType()).append(", message=");
                        append.append(e.getMessage());
                        Log.error(DefaultService.TAG, append.toString());
                    } catch (Exception e) {
                        Log.error(DefaultService.TAG, "Failed to notify listener", e);
                    } finally {
                        // Closing in finally releases the connection after success and after every
                        // failure.
                        connection.close();
                    }
                }
            }
        });
    }

    /**
     * Under the service lock, takes a copy of the callbacks registered for cls and queues one task
     * per callback; a null or unknown interface gives an empty set and nothing is queued. Because
     * it works on a copy, listeners added or removed meanwhile don't change this round.
     */
    public <N, T extends TServiceClient> void invokeCallback(@NotNull Class<?> cls, @NotNull TServiceClientFactory<T> tServiceClientFactory, @NotNull Connection.ConnectCompleteHandler<N> connectCompleteHandler) {
        synchronized (this) {
            if (this.mExecutor == null) {
                initExecutor();
            }
            Set<DeviceCallback> deviceCallbacks = this.deviceCallbackRegistry.getDeviceCallbacks(cls);
            Log.debug(TAG, "Invoke callback, number of callbacks=" + deviceCallbacks.size());
            for (DeviceCallback deviceCallback : deviceCallbacks) {
                invokeCallbackForDevice(cls, deviceCallback, tServiceClientFactory, connectCompleteHandler);
            }
        }
    }

    /**
     * Resolves the index through mCallbackMap and delegates; an index with no interface is logged
     * and ignored.
     */
    @Deprecated
    public <N, T extends TServiceClient> void invokeCallback(int i, TServiceClientFactory<T> tServiceClientFactory, Connection.ConnectCompleteHandler<N> connectCompleteHandler) {
        synchronized (this) {
            Class<?> callbackInterfaceByIndex = getCallbackInterfaceByIndex(i);
            if (callbackInterfaceByIndex != null) {
                invokeCallback(callbackInterfaceByIndex, tServiceClientFactory, connectCompleteHandler);
            } else {
                Log.debug(TAG, "Skip invokeCallback, no callback with the matching index=" + i);
            }
        }
    }

    /**
     * Delegates to the registry, which also drops every callback that has no service id, whatever
     * appId is.
     */
    public void removeListeners(String appId) {
        Log.info(TAG, "Removing all callbacks for app=" + appId);
        this.deviceCallbackRegistry.removeDeviceCallbacksByApp(appId);
    }

    /**
     * Index-based variant; an unmapped index is logged and ignored rather than thrown.
     */
    @Deprecated
    public void addListener(int i, @Nullable DeviceCallback deviceCallback) {
        Class<?> callbackInterfaceByIndex = getCallbackInterfaceByIndex(i);
        if (callbackInterfaceByIndex == null) {
            Log.debug(TAG, "Skip addListener, no callback with the matching index=" + i);
            return;
        }
        this.deviceCallbackRegistry.addDeviceCallback(callbackInterfaceByIndex, deviceCallback);
    }

    /**
     * The registry rejects a null class, a null callback or an unsupported interface, and only
     * logs it, so nothing reaches the caller.
     */
    public void addListener(@Nullable Class<?> cls, @Nullable DeviceCallback deviceCallback) {
        this.deviceCallbackRegistry.addDeviceCallback(cls, deviceCallback);
    }

    @Deprecated
    public void removeListener(int i, @Nullable DeviceCallback deviceCallback) {
        Class<?> callbackInterfaceByIndex = getCallbackInterfaceByIndex(i);
        if (callbackInterfaceByIndex == null) {
            Log.debug(TAG, "No callback with the matching index=" + i);
            return;
        }
        this.deviceCallbackRegistry.removeDeviceCallback(callbackInterfaceByIndex, deviceCallback);
    }

    public void removeListener(@Nullable Class<?> cls, @Nullable DeviceCallback deviceCallback) {
        this.deviceCallbackRegistry.removeDeviceCallback(cls, deviceCallback);
    }

    /**
     * Replaces the registry used by all listener and invoke methods.
     */
    @VisibleForTesting
    public void setDeviceCallbackRegistry(DeviceCallbackRegistry deviceCallbackRegistry) {
        this.deviceCallbackRegistry = deviceCallbackRegistry;
    }
}
