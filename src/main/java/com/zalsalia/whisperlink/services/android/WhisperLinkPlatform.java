/*
 * Reference-counts WhisperLink core for an Android process through one singleton: bind adds a
 * listener and, if the platform is STOPPED, starts PlatformManager on the WhisperLink thread with
 * retries, while unbind removes a listener and stops the platform once none are left. Platform
 * state and the listener set are changed under lifeCycleLock, and every listener callback is
 * posted to the WhisperLink thread rather than run on the caller's thread. Abnormal start and stop
 * events from the platform context are forwarded to all bound listeners as onConnected or
 * onDisconnected.
 */
package com.zalsalia.whisperlink.services.android;

import android.content.Context;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.platform.AndroidPlatformContext;
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.ThreadUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Platform creation and lifecycle management APIs
 */
@Concurrency.ThreadSafe
public class WhisperLinkPlatform {
    public static final String TAG = "WhisperLinkPlatform";

    /**
     * Event type codes handed to CallbackRunnable, which picks the listener method to call from
     * them; they are separate from the error codes passed alongside.
     */
    public static final int onConnected = 1;

    public static final int onDisconnected = 2;

    public static final int onConnectFailed = 3;

    public static final int onDisconnectFailed = 4;

    public static class SingletonHolder {
        /**
         * Created once when SingletonHolder is first loaded, so all bind and unbind calls share
         * this one instance.
         */
        public static final WhisperLinkPlatform INSTANCE = new WhisperLinkPlatform();

        public static WhisperLinkPlatform getInstance() {
            return INSTANCE;
        }
    }

    public AndroidPlatformContext.LifecycleListener platformListener =
            new AndroidPlatformContext.LifecycleListener() {
                @Override
                public void abnormalStart() {
                    Log.info(TAG, "on whisperlink core abnormal start");
                    synchronized (lifeCycleLock) {
                        // The handler covers only posting the callback, since the listener methods
                        // run later on the WhisperLink thread inside CallbackRunnable, which logs
                        // their exceptions itself.
                        try {
                            invokeCallbackOnAllListeners(onConnected, 0);
                        } catch (Exception e) {
                            Log.error(TAG,"WhisperLinkPlatformListener error",e);
                        }
                    }
                }

                @Override
                public void abnormalStop() {
                    synchronized (lifeCycleLock) {
                        Log.info(TAG, "on whisperlink core abnormal stop");
                        try {
                            invokeCallbackOnAllListeners(onDisconnected, 0);
                        } catch (Exception e) {
                            Log.error(TAG,"WhisperLinkPlatformListener error",e);
                        }
                    }
                }
            };

    private static final int NO_ERROR_CODE = 0;

    private static final int PLATFORM_START_FAILED = 1;

    /**
     * Number of start attempts made by one startPlatformManagerAsync run before listeners are told
     * onConnectFailed.
     */
    public final int MAX_RETRIES = 3;

    /**
     * Overwritten with the package name by each bind; in this class it is used only in log lines.
     */
    public String applicationName = "";

    private WhisperLinkPlatform() {
    }

    /**
     * Initializes Whisperlink and makes it available for service hosting and proxy discovery. Should
     * be called from all services and clients in an Android application. This method is
     * reference counted and only acts once regardless how many times it is called. Match calls to
     * unbind with application onCreate/onDestroy and Activity onCreate/onDestroy pairs. Will only
     * initialize and start Whisperlink once. Client API usage only begins after Whisperlink is started.
     * Implement {@link WhisperLinkPlatformListener#onConnected()} for notification.
     *
     * All services should bind to WhisperLinkPlatform in their onCreate method. Start the service
     * when the Callback is received in onConnected and stop it in onDisconnected.
     * @param context Context
     * 			Android context object
     * @param listener WhisperLinkPlatformListener
     * 			Whisperlink callback object
     * @return true if the WhisperLink SDK was bound successfully
     */
    public static boolean bind(Context context, WhisperLinkPlatformListener listener) {
        if(context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        if(listener == null) {
            throw new IllegalArgumentException("WhisperLinkPlatformListener cannot be null");
        }
        // The platform context is built from the application context, not from the Activity or
        // Service passed in.
        return SingletonHolder.getInstance().bindSdk(context.getApplicationContext(), listener);
    }

    public Object lifeCycleLock = new Object();

    @Concurrency.GuardedBy("lifecycleLock")
    public AndroidPlatformState platformState = AndroidPlatformState.STOPPED;

    /**
     * STARTING covers the time between posting the start task and its outcome; RUNNING is set only
     * after PlatformManager.start returns.
     */
    public enum AndroidPlatformState {
        STOPPED, STARTING, RUNNING
    }

    /**
     * Copy-on-write set, so loops over it in CallbackRunnable see a snapshot and do not fail when
     * bind or unbind changes it meanwhile; adding a listener already present has no effect.
     */
    public final Set<WhisperLinkPlatformListener> listenerSet = new CopyOnWriteArraySet<WhisperLinkPlatformListener>();

    private boolean bindSdk(Context context, final WhisperLinkPlatformListener listener) {
        boolean success = true;

        synchronized (lifeCycleLock) {
            applicationName = context.getPackageName();
            Log.info(TAG, "bindSdk: app=" + applicationName);

            // A fresh platform context is built on every bind, but it only takes effect when a
            // start is posted and no PlatformManager has been initialized yet.
            final AndroidPlatformContext platformContext = new AndroidPlatformContext(context);
            platformContext.lifecycleCallback = platformListener;
            try {
                if (!listenerSet.contains(listener)) {
                    listenerSet.add(listener);
                }

                boolean needToStart = true;
                // Example: the first bind sees STOPPED and posts a start; a second bind while
                // STARTING only joins the set and gets onConnected with everyone else when the
                // start succeeds; a bind while RUNNING gets its own onConnected posted at once.
                switch(platformState) {
                    case STOPPED:
                        needToStart = true;
                        break;

                    case STARTING:
                        needToStart = false;
                        Log.debug(TAG, "bindSdk: already is starting");
                        break;

                    case RUNNING:
                        needToStart = false;
                        Log.debug(TAG, "bindSdk: already started");
                        // Only this listener is notified because the others already received
                        // onConnected; a listener that binds again here receives a second
                        // onConnected.
                        invokeOnConnectedCallbackOnListener(listener);
                        break;

                    default:
                        Log.error(TAG, "bindSdk: unrecognized platform state:" + platformState);
                        success = false;
                }

                if (success && needToStart) {
                    Log.debug(TAG, "bindSdk: starting platform");
                    startPlatformManagerAsync(platformContext);
                }

            } catch (Exception e) {
                Log.error(TAG, "bindSdk: error initializing PlatformManager.", e);

                // Ensure we know that manager was not initialized
                platformState = AndroidPlatformState.STOPPED;
                success = false;
            }
            Log.info(TAG, "bindSdk: done, result=" + success);

            return success;
        }
    }

    /**
     * Delivers one event to every listener in the set when it runs, not when it was posted; an
     * exception from one listener is logged and does not stop delivery to the rest.
     */
    public class CallbackRunnable implements Runnable {

        public final int eventType;
        public final int errorCode;

        public CallbackRunnable(int eventType, int errorCode) {
            this.eventType = eventType;
            this.errorCode = errorCode;
        }

        private void invokeCallbackOnAllListeners() {
            // An eventType matching none of the four codes delivers nothing.
            switch(eventType) {
                case onConnected:
                    for (WhisperLinkPlatformListener listener : listenerSet) {
                        try {
                            listener.onConnected();
                        } catch (Exception e) {
                            Log.error(TAG,"WhisperLinkPlatformListener error",e);
                        }
                    }
                    break;

                case onConnectFailed:
                    for (WhisperLinkPlatformListener listener : listenerSet) {
                        try {
                            listener.onConnectFailed(errorCode);
                        } catch (Exception e) {
                            Log.error(TAG,"WhisperLinkPlatformListener error",e);
                        }
                    }
                    break;

                case onDisconnected:
                    for (WhisperLinkPlatformListener listener : listenerSet) {
                        try {
                            listener.onDisconnected();
                        } catch (Exception e) {
                            Log.error(TAG,"WhisperLinkPlatformListener error",e);
                        }
                    }
                    break;

                case onDisconnectFailed:
                    for (WhisperLinkPlatformListener listener : listenerSet) {
                        try {
                            listener.onDisconnectFailed(errorCode);
                        } catch (Exception e) {
                            Log.error(TAG,"WhisperLinkPlatformListener error",e);
                        }
                    }
                    break;
            }
        }

        @Override
        public void run() {
            invokeCallbackOnAllListeners();
        }
    }

    private void invokeOnConnectedCallbackOnListener(final WhisperLinkPlatformListener listener) {
        synchronized (this) {
            ThreadUtils.postToWPThread("WhisperLinkPlatform_cnct", new Runnable() {
                @Override
                public void run() {
                    listener.onConnected();
                }
            });
        }
    }

    private void invokeCallbackOnAllListeners(int eventType, int errorCode) {
        synchronized (this) {
            ThreadUtils.postToWPThread("WhisperLinkPlatform_callbk", new CallbackRunnable(eventType, errorCode));
        }
    }

    private void initializeWPPlatform(AndroidPlatformContext platformContext) {
        // Initializes only when no PlatformManager exists yet; later starts reuse the existing
        // manager, so the context passed to them is not used.
        if (PlatformManager.getPlatformManager() == null) {
            PlatformManager.initialize(platformContext);
        }
    }

    private void startPlatformManagerAsync(final AndroidPlatformContext platformContext) {
        // Set while bindSdk holds lifeCycleLock, so a bind arriving before the posted task runs
        // sees STARTING and does not post a second start.
        platformState = AndroidPlatformState.STARTING;
        ThreadUtils.postToWPThread("WhisperLinkPlatform_start", new Runnable() {
            @Override
            public void run() {
                Log.createMetricEventHolder();
                initializeWPPlatform(platformContext);

                // Example: if start throws on attempt 1 and succeeds on attempt 2, listeners get
                // one onConnected; if all 3 attempts throw, the state returns to STOPPED and they
                // get onConnectFailed with code 1.
                for(int i = 0; i < MAX_RETRIES; i++) {
                    try {
                        PlatformManager.getPlatformManager().start();

                        synchronized (lifeCycleLock) {
                            // If unbind moved the state to STOPPED while start was running,
                            // listeners are not told onConnected and the state stays STOPPED.
                            if (platformState == AndroidPlatformState.STARTING) {
                                platformState = AndroidPlatformState.RUNNING;
                                invokeCallbackOnAllListeners(onConnected, NO_ERROR_CODE);
                            }
                        }
                        break;
                    } catch (Exception e) {
                        Log.error(TAG, "Could not start Platform Manager on retry: " + (i+1), e);

                        // Earlier failures retry at once; only the last one falls through to
                        // report the failure.
                        if(i+1 < MAX_RETRIES) {
                            continue;
                        }

                        synchronized (lifeCycleLock) {
                            platformState = AndroidPlatformState.STOPPED;
                            invokeCallbackOnAllListeners(onConnectFailed, PLATFORM_START_FAILED);
                        }
                    }
                }
            }
        });
    }

    private void stopPlatformManagerAsync() {
        ThreadUtils.postToWPThread("WhisperLinkPlatform_stop", new Runnable() {
            @Override
            public void run() {
                // The manager is read when the task runs, and the stop is posted rather than
                // awaited, so unbind may return before the platform has stopped.
                PlatformManager.getPlatformManager().stop();
            }
        });
    }

    /**
     * Notifies Whisperlink that Android context object is done.
     * If this call results in the internal application reference count dropping to zero, Whisperlink
     * is stopped.
     * Whisperlink is unusable after this call is received by the stop implementation hosting the
     * necessary services.
     * Implement {@link WhisperLinkPlatformListener#onConnected()} for notification.
     * Close Whisperlink service in onDisconnected().
     * @param listener Whisperlink callback object
     * @return true if the WhisperLink SDK was unbound successfully
     */
    public static boolean unbind(WhisperLinkPlatformListener listener) {
        if(listener == null) {
            throw new IllegalArgumentException("WhisperLinkPlatformListener cannot be null");
        }
        return SingletonHolder.getInstance().unbindSdk(listener);
    }

    private boolean unbindSdk(WhisperLinkPlatformListener listener) {
        boolean success = true;
        synchronized (lifeCycleLock) {
            Log.info(TAG, "unbindSdk: app=" + applicationName);
            // An unknown or already removed listener throws before the try block, so this case is
            // not turned into a false result.
            if (!listenerSet.contains(listener)) {
                throw new IllegalArgumentException("Given listener is not currently" +
                                                   " bound to WhisperPlay.");
            }
            try {
                listenerSet.remove(listener);
                // Example: with two listeners while RUNNING, the first unbind only shrinks the
                // set; the second empties it, sets STOPPED and posts a stop. No listener is sent
                // onDisconnected from here.
                if (platformState == AndroidPlatformState.STOPPED) {
                    Log.debug(TAG, "unbindSdk: already stopped");
                } else if (listenerSet.isEmpty()) {
                    Log.debug(TAG, "unbindSdk: stopping platform");
                    // The state changes before the stop is posted, so a bind right after sees
                    // STOPPED and posts a new start, and a start task still running will not
                    // report onConnected.
                    platformState = AndroidPlatformState.STOPPED;
                    stopPlatformManagerAsync();
                }
            } catch (Exception e) {
                Log.error(TAG, "unbindSdk: Failed to stop platform.", e);
                success = false;
            }

            Log.info(TAG, "unbindSdk: done, result=" + success);
            return success;
        }
    }
}
