/*
 * Manages one shared lifecycle for the WhisperPlay services on top of the WhisperLink platform and
 * reports it to registered LifecycleListeners. addListener and removeListener post runnables: the
 * first listener starts the service and binds to the platform, and the last one to leave schedules
 * a delayed shutdown. Platform callbacks arrive through platformListener and are posted as ready
 * or not-ready runnables. onServiceDiscoveryReady moves the state to STARTED and sends onCreate
 * and onReady. currentState, refCount and firstReady are shared, and the runnables that change
 * them hold stateLock; listener callbacks are posted again or sent to a separate executor.
 */
package com.zalsalia.whisperlink.platform;

import android.content.Context;
import android.content.Intent;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.impl.ConnectionManager;
import com.zalsalia.whisperlink.platform.feature.AccountSpecifier;
import com.zalsalia.whisperlink.services.android.WhisperLinkPlatform;
import com.zalsalia.whisperlink.services.android.WhisperLinkPlatformListener;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperplay.About;
import com.zalsalia.whisperplay.LifecycleListener;
import com.zalsalia.whisperplay.LifecycleManager;
import com.zalsalia.whisperplay.WPFatalException;
import com.zalsalia.whisperplay.WPNotReadyException;
import com.zalsalia.whisperplay.discovery.DiscoveryManager;
import com.zalsalia.whisperplay.hosting.HostingManager;

import app.text.TextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class WhisperPlayImpl implements LifecycleManager {
    public static final String TAG = "WhisperPlayImpl";
    /**
     * Converts 10 seconds to milliseconds, giving 10000; RemoveListenerRunnable passes this to
     * scheduleShutDown when the count reaches zero, and setTearDownDelay replaces it.
     */
    public long DELAY_SHUT_DOWN_TIME = TimeUnit.MILLISECONDS.convert(10L, TimeUnit.SECONDS);

    public Object stateLock = new Object();

    /**
     * States move as follows: STOPPED to STARTING on a successful bind, STARTING to STARTED in
     * onServiceDiscoveryReady, STARTED back to STARTING when the platform is lost, STOPPED to
     * UNRECOVERABLE_ERROR when the bind fails, and any state other than STOPPED to STOPPED on
     * shutdown.
     */
    public enum State {
        STOPPED("STOPPED"),
        STARTING("STARTING"),
        STARTED("STARTED"),
        UNRECOVERABLE_ERROR("UNRECOVERABLE_ERROR");


        public final String name;

        private State(final String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    // singleton
    public static class SingletonHolder {
        /**
         * The JVM initialises the holder class, and so creates the instance, the first time the
         * holder is used.
         */
        public static final WhisperPlayImpl INSTANCE = new WhisperPlayImpl();

        public static WhisperPlayImpl getInstance() {
            return INSTANCE;
        }
    }

    // The fields annotated with @GuardedBy name the lock that guards them
    @Concurrency.GuardedBy("stateLock")
    public volatile State currentState;
    /**
     * Rises by one for each distinct listener that is added and falls by one for each one removed.
     * Reaching 1 starts the service, reaching 0 schedules shutdown, and shutdown resets it to 0.
     */
    @Concurrency.GuardedBy("stateLock")
    public int refCount;
    /**
     * Set when a start is triggered, so that onServiceDiscoveryReady sends onCreate once before
     * the first onReady after that start.
     */
    @Concurrency.GuardedBy("stateLock")
    public volatile boolean firstReady;
    public final Runnable delayedShutDownRunnable;

    /**
     * The context from the most recent addListener call, which StartWhisperPlayRunnable uses to
     * bind to the platform.
     */
    public Context context;

    public DiscoveryManagerImpl discovery;

    public HostingManagerImpl hosting;

    public AboutImpl about;

    /**
     * Registered listeners. addIfAbsent keeps it free of duplicates, and every lifecycle broadcast
     * goes to the listeners in it.
     */
    public CopyOnWriteArrayList<LifecycleListener> wpListenerList;
    /**
     * Listeners that have received onReady, so that removal and shutdown send onNotReady only to
     * those listeners.
     */
    public Set<LifecycleListener> onReadyListeners;

    public enum CallbackFunction {
        onCreate, onReady, onNotReady, onDestroy;
    }

    /**
     * Runs per-listener callbacks for the add and remove runnables, separate from the batch
     * callbacks that invokeListeners posts.
     */
    public ExecutorService mLifecycleCallbackThread;

    /**
     * A connect or a disconnect, successful or failed, leads into the posted ready or not-ready
     * runnables. A failed connect forces a shutdown instead.
     */
    public final WhisperLinkPlatformListener platformListener;

    /**
     * The constructor is private, so the instance starts STOPPED with no listeners and comes only
     * from the singleton holder.
     */
    private WhisperPlayImpl() {
        currentState = State.STOPPED;
        delayedShutDownRunnable = new DelayShutDownRunnable();
        refCount = 0;
        firstReady = false;
        wpListenerList = new CopyOnWriteArrayList<LifecycleListener>();
        onReadyListeners = TextHelper.synchronizedHashSet();
        mLifecycleCallbackThread = ThreadUtils.newSingleThreadExecutor("WPLifecycle");
        platformListener = new WhisperLinkPlatformListener(){

            @Override
            public void onConnected() {
                Log.info(TAG, "onConnected");
                onPlatformReady();
            }

            @Override
            public void onDisconnected() {
                Log.info(TAG, "onDisconnected");
                onPlatformNotReady();
            }

            @Override
            public void onConnectFailed(int reason) {
                Log.info(TAG, "onConnectFailed");
                // The shutdown is forced so that it goes ahead while listeners are registered, and
                // each listener receives this exception in onDestroy.
                shutDown(true, new WPFatalException("Cannot start WhisperPlay"));
            }

            @Override
            public void onDisconnectFailed(int reason) {
                Log.info(TAG, "onDisconnectFailed");
                onPlatformNotReady();
            }
        };
    }

    /**
     * Returns the platform feature of the given class, or null if the platform doesn't support it.
     */
    private <T extends PlatformFeature> T getComponent(@NotNull Class<T> klass) {
        // Both calls go to the PlatformManager singleton. A null result lets setProperties skip
        // the account fields without error.
        if (PlatformManager.getPlatformManager().isFeatureSupported(klass)) {
            return PlatformManager.getPlatformManager().getFeature(klass);
        }

        return null;
    }

    public static WhisperPlayImpl getInstance(){
        return SingletonHolder.getInstance();
    }

    private void onPlatformReady() {
        Log.debug(TAG, "onPlatformReady");
        // Posting moves the work off the platform callback onto the same posting mechanism that
        // the other lifecycle runnables use.
        ThreadUtils.postToWPThread("WhisperPlayImpl_rdy", new PlatformReadyRunnable());
    }

    private void onPlatformNotReady() {
        Log.debug(TAG, "onPlatformNotReady");
        ThreadUtils.postToWPThread("WhisperPlayImpl_notRdy", new PlatformNotReadyRunnable());
    }

    /**
     * Throws in every state except STARTED, which includes STARTING while the platform is still
     * connecting.
     */
    public void checkWPReady() throws WPNotReadyException {
        if (!isReady()) {
            throw new WPNotReadyException();
        }
    }

    /**
     * Query for the object to facilitate discovery of network devices.
     *
     * @return object to facilitate discovery.
     * @see DiscoveryManager
     */
    public DiscoveryManager discovery() {
        // Null before the first start and again after a shutdown, because the shutdown clears it.
        // hosting and about are not cleared once they have been created.
        return discovery;
    }

    /**
     * Query for the object to enable application hosting services on the network.
     *
     * @return object to facilitate hosting.
     */
    public HostingManager hosting() {
        return hosting;
    }

    public About about() {
        return about;
    }

    @Override
    public void addListener(@NotNull Context context, @NotNull final LifecycleListener wpListener){
        if (context == null)
        {
            throw new IllegalArgumentException("Context cannot be null");
        }

        if (wpListener == null)
        {
            throw new IllegalArgumentException("LifecycleListener cannot be null");
        }

        // The context is stored before posting, so the start runnable sees it. Each call
        // overwrites the context with the latest one.
        this.context = context;
        // The null checks run in the caller, while the registration itself runs later in the
        // posted runnable.
        ThreadUtils.postToWPThread("WhisperPlayImpl_addLsn", new AddListenerRunnable(wpListener));
    }

    @Override
    public void removeListener(@NotNull final LifecycleListener wpListener){
        // A listener that was never added reaches the remove runnable, which only logs a warning.
        ThreadUtils.postToWPThread("WhisperPlayImpl_remLsn", new RemoveListenerRunnable(wpListener));
    }

    public void onServiceDiscoveryReady() {
        Log.debug(TAG, "onServiceDiscoveryReady");

        // Holding stateLock orders this transition against the start and shutdown runnables, which
        // also take the lock.
        synchronized (stateLock) {
            // check to see if the platform becomes ready after WP shut down
            if (currentState == State.STOPPED) {
                Log.warning(TAG, "Platform ready after WP shut down. Ignoring...");
                return;
            }

            // A platform drop sets the state back to STARTING, and this call is what returns it to
            // STARTED.
            currentState = State.STARTED;

            // call onCreate for each listener if invoked for the first time
            if (firstReady) {
                // invokeListeners posts its work, so the onCreate batch is queued before the
                // onReady batch. The list is read when each batch runs, not at this call.
                invokeListeners(wpListenerList, CallbackFunction.onCreate, null);
                firstReady = false;
            }
            invokeListeners(wpListenerList, CallbackFunction.onReady, null);
        }
    }

    @Override
    public void shutDown(){
        // The public shutdown is always forced and carries no exception.
        shutDown(true, null);
    }

    /**
     * Only the delayed shutdown passes forceStop false.
     */
    public void shutDown(boolean forceStop, Exception e) {
        ThreadUtils.postToWPThread("WhisperPlayImpl_shutDn", new ShutDownWhisperPlayRunnable(forceStop, e));
    }

    @Override
    public void setMobileConnectionAllowed(@NotNull Context context, boolean allow) {
        if (context == null)
        {
            throw new IllegalArgumentException("Context cannot be null");
        }
        Log.info(TAG, "isMobileConnectionAllowed set to " + allow + " " + context.getPackageName());
        // The broadcast is limited to the caller's own package by setPackage and carries the flag
        // as a boolean extra.
        Intent i = new Intent("com.amazon.whisperplay.intent.mobile");
        i.putExtra("com.amazon.whisperplay.intent.mobile.extra", allow);
        i.setPackage(context.getPackageName());

        context.sendBroadcast(i);
    }

    public void setProperties(@NotNull final Map<String, String> properties) {
        if (properties == null) {
            throw new IllegalArgumentException("Properties map cannot be null");
        }

        // Either key is enough. A key that is absent gives null for its field; for example, a map
        // with only DEVICE_NAME sets account to null.
        if (properties.containsKey("ACCOUNT") || properties.containsKey("DEVICE_NAME")) {
            AccountSpecifier accountSpecifier = getComponent(AccountSpecifier.class);
            if (accountSpecifier != null) {
                AccountSpecifier.AccountFields accountFields = new AccountSpecifier.AccountFields();
                accountFields.account = properties.get("ACCOUNT");
                accountFields.deviceName = properties.get("DEVICE_NAME");
                accountSpecifier.setAccountFields(accountFields);
            }
        }

        if (properties.containsKey("ENABLE_DEBUG_LOGS")) {
            // The value is lowercased and compared with "true", so "TRUE" or "True" turns debug
            // logs on, and any other value, such as "yes" or "1", turns them off.
            if (properties.get("ENABLE_DEBUG_LOGS").toLowerCase().equals(String.valueOf(Boolean.TRUE))) {
                Log.turnOnDebugLogs();
            } else {
                Log.turnOffDebugLogs();
            }
        }
    }

    @Override
    public void setTearDownDelay(long delay) {
        // Zero is accepted. The new delay applies only to shutdowns scheduled after this call.
        if (delay < 0) {
            throw new IllegalArgumentException("Tear down delay value should be 0 or larger");
        }
        DELAY_SHUT_DOWN_TIME = delay;
        Log.debug(TAG, String.format("new tear down delay set to %d", delay));
    }

    public boolean isReady() {
        // the state is only read here, so no lock is taken
        boolean ready = currentState == State.STARTED;

        return ready;
    }

    /**
     * For onReady, the listener is recorded before the call, so it stays recorded even if onReady
     * throws. Exceptions are caught and logged so that one failing listener does not stop the loop
     * in invokeListeners.
     */
    private void invokeListener(LifecycleListener wpListener, CallbackFunction function, Exception e) {
        Log.debug(TAG, String.format("invokeListener: callback function: %s, Listener: %s", function, wpListener));
        try {
            switch (function) {
                case onCreate:
                    wpListener.onCreate();
                    break;
                case onReady:
                    onReadyListeners.add(wpListener);
                    wpListener.onReady();
                    break;
                case onNotReady:
                    wpListener.onNotReady();
                    break;
                case onDestroy:
                    wpListener.onDestroy(e);
                    break;
            }
        } catch (Exception ex) {
            Log.error(TAG, "LifecycleListener error", ex);
        }
    }

    private void invokeListenerAsync(final LifecycleListener wpListener,
                                     final CallbackFunction function,
                                     final Exception e) {
        // The add and remove runnables submit their callbacks here in the order they should run,
        // for example onCreate before onReady.
        mLifecycleCallbackThread.execute(new Runnable() {
            @Override
            public void run() {
                invokeListener(wpListener, function, e);
            }
        });
    }

    private void invokeListeners(final Collection<LifecycleListener> listeners,
                                 final CallbackFunction callbackFunction,
                                 final Exception e) {
        // The collection is iterated when the posted runnable runs, which is why shutdown passes
        // copies rather than the sets it clears.
        ThreadUtils.postToWPThread("WhisperPlayImpl_invkLsn", new Runnable() {
            @Override
            public void run() {
                Log.debug(TAG, String.format("invokeListeners: callback function: %s, Listeners: %s",
                        callbackFunction, listeners));
                for (LifecycleListener wpListener : listeners) {
                    invokeListener(wpListener, callbackFunction, e);
                }
            }
        });

    }

    private void scheduleShutDown(long delay) {
        // The shared delayedShutDownRunnable is posted, and it issues a non-forced shutdown when
        // it runs.
        ThreadUtils.postDelayedToWPThread("WhisperPlayImpldelayShutDn", delayedShutDownRunnable, delay);
        Log.debug(TAG, String.format("scheduled shut down with delay %d", delay));
    }

    public class DelayShutDownRunnable implements Runnable {

        private DelayShutDownRunnable() {
        }

        @Override
        public void run() {
            Log.debug(TAG, "running delayed shut down...");
            // The shutdown is not forced, so ShutDownWhisperPlayRunnable skips it if listeners
            // were added during the delay.
            shutDown(false, null);
        }

    }

    public class StartWhisperPlayRunnable implements Runnable {
        @Override
        public void run() {
            synchronized (stateLock) {
                if (currentState == State.STARTED) {
                    Log.debug(TAG, "WhisperPlay already started");
                } else if (currentState == State.STARTING) {
                    // STARTING is treated like STARTED, so a bind that is already in progress is
                    // not repeated.
                    Log.debug(TAG, "WhisperPlay already started");
                } else if (currentState != State.STOPPED) {
                    // Only UNRECOVERABLE_ERROR reaches this branch. A shutdown must return the
                    // state to STOPPED before a new start can succeed.
                    Log.warning(TAG, "WhisperPlay is not stopped. Cannot start WhisperPlay.");
                } else {
                    // initialize the manager instances
                    if (discovery == null) {
                        // Each manager is created only when null. After a shutdown, discovery is
                        // recreated, while hosting and about are reused.
                        discovery = new DiscoveryManagerImpl(WhisperPlayImpl.this);
                    }
                    if (hosting == null) {
                        hosting = new HostingManagerImpl();
                    }
                    if (about == null) {
                        about = new AboutImpl(WhisperPlayImpl.this);
                    }

                    // start the platform
                    Log.debug(TAG, "start with platformListener:" + platformListener + ";" + this);
                    // A failed bind sends onDestroy with a fatal exception to every listener but
                    // leaves them registered.
                    if (!WhisperLinkPlatform.bind(context, platformListener)) {
                        currentState = State.UNRECOVERABLE_ERROR;
                        invokeListeners(
                                wpListenerList,
                                CallbackFunction.onDestroy,
                                new WPFatalException("Cannot start WhisperPlay"));
                    } else {
                        // STARTED is not set here; it waits for onServiceDiscoveryReady.
                        currentState = State.STARTING;
                    }
                }
            }
        }
    }

    public class AddListenerRunnable implements Runnable {
        public final LifecycleListener whisperPlayListener;

        public AddListenerRunnable(final LifecycleListener whisperPlayListener) {
            this.whisperPlayListener = whisperPlayListener;
        }

        @Override
        public void run() {
            // A duplicate is rejected before refCount changes, so refCount counts distinct
            // listeners.
            if (!wpListenerList.addIfAbsent(whisperPlayListener)) {
                Log.warning(TAG, "Listener is already added.");
                return;
            }

            synchronized (stateLock) {

                refCount++;

                Log.debug(TAG, "addListener, refCount:" + refCount);

                // The first add takes refCount from 0 to 1 and starts the service; a second add
                // takes it from 1 to 2 and does not.
                if (refCount == 1) {
                    firstReady = true;
                    ThreadUtils.postToWPThread("WhisperPlayImpl_start", new StartWhisperPlayRunnable());
                }

                // A listener added after startup gets onCreate and onReady directly, because the
                // firstReady path only covers listeners present at startup. In STARTING, it waits
                // for onServiceDiscoveryReady instead.
                if (currentState == State.STARTED) {
                    // onCreate and onReady should be called immediately if
                    // WhisperPlay is already ready
                    invokeListenerAsync(whisperPlayListener, CallbackFunction.onCreate, null);
                    invokeListenerAsync(whisperPlayListener, CallbackFunction.onReady, null);
                }
            }
        }
    }

    public class RemoveListenerRunnable implements Runnable {
        public final LifecycleListener whisperPlayListener;

        public RemoveListenerRunnable(final LifecycleListener whisperPlayListener) {
            this.whisperPlayListener = whisperPlayListener;
        }

        @Override
        public void run() {
            // A listener that is not registered leaves refCount unchanged, so the count cannot be
            // lowered twice for the same listener.
            if (!wpListenerList.remove(whisperPlayListener)) {
                Log.warning(TAG, "Listener has never been added.");
                return;
            }

            // call onNotReady and onDestroy for the listener
            // which is currently added by WhisperPlay
            if (onReadyListeners.remove(whisperPlayListener)) {
                // The listener gets onNotReady only if it had received onReady; onDestroy is
                // always sent.
                invokeListenerAsync(whisperPlayListener, CallbackFunction.onNotReady, null);
            }
            invokeListenerAsync(whisperPlayListener, CallbackFunction.onDestroy, null);

            synchronized (stateLock) {
                // With two listeners, the first removal takes the count from 2 to 1 and the second
                // from 1 to 0, which schedules the delayed shutdown.
                refCount--;
                Log.debug(TAG, String.format("removeListener, refCount:%d", refCount));

                // if there is no listener,
                // WhisperPlay tries to shut down after DELAY_SHUT_DOWN_TIME
                if (refCount == 0) {
                    scheduleShutDown(DELAY_SHUT_DOWN_TIME);
                }
            }
        }
    }

    public class ShutDownWhisperPlayRunnable implements Runnable {
        public final boolean forceStop;
        public final Exception destroyException;

        public ShutDownWhisperPlayRunnable(boolean forceStop, Exception destroyException) {
            this.forceStop = forceStop;
            this.destroyException = destroyException;
        }

        @Override
        public void run() {
            synchronized (stateLock) {
                // already stopped
                if (currentState == State.STOPPED) {
                    Log.debug(TAG, "WhisperPlay already stopped");
                } else if (!forceStop && !wpListenerList.isEmpty()) {
                    // listeners were added again after the delayed shut down was scheduled,
                    // so WhisperPlay is not shut down in this case
                    Log.debug(TAG, "There is LifecycleListener, skip shut down");
                } else {
                    Log.debug(TAG, "shutDown");

                    // Resetting the count means the next addListener counts from 1 again and
                    // starts the service afresh.
                    refCount = 0;

                    // notify listeners if onReady is already called

                    invokeListeners(new HashSet<LifecycleListener>(onReadyListeners),
                            CallbackFunction.onNotReady, null);
                    onReadyListeners.clear();
                    invokeListeners(new ArrayList<LifecycleListener>(wpListenerList),
                            CallbackFunction.onDestroy, destroyException);
                    wpListenerList.clear();

                    if (discovery != null) {
                        discovery.shutDown();
                        // Only discovery is cleared, so the next start recreates it while hosting
                        // is shut down but kept.
                        discovery = null;
                    }
                    if (hosting != null) {
                        hosting.shutDown();
                    }

                    // shut down ConnectionManager
                    ConnectionManager.getInstance().shutDown();

                    Log.debug(TAG, "shutDown with platformListener:" + platformListener + ";" + this);
                    // unbind from the platform
                    WhisperLinkPlatform.unbind(platformListener);

                    // STOPPED is set last, after the platform is unbound, so that late ready or
                    // not-ready runnables see it and return early.
                    currentState = State.STOPPED;
                }
            }
        }
    }

    public class PlatformReadyRunnable implements Runnable {

        private PlatformReadyRunnable() {
        }

        /**
         * The state is read without the lock. This only starts ConnectionManager and discovery;
         * the move to STARTED comes through onServiceDiscoveryReady.
         */
        @Override
        public void run() {
            // check to see if the platform becomes ready after WP shut down
            if (currentState == State.STOPPED) {
                Log.warning(TAG, "Platform ready after WP shut down. Ignoring...");
                return;
            }
            // startup everything
            ConnectionManager.getInstance().start();

            if (discovery != null) {
                Log.debug(TAG, "invoking Discovery onPlatformReady");
                discovery.onPlatformReady();
            }
        }
    }

    public class PlatformNotReadyRunnable implements Runnable {

        private PlatformNotReadyRunnable() {
        }

        @Override
        public void run() {
            // check to see if the platform is lost after WP shut down
            if (currentState == State.STOPPED) {
                Log.warning(TAG, "Platform not ready after WP shut down. Ignoring...");
                return;
            }
            // Dropping back to STARTING makes isReady false. firstReady is already false at this
            // point, so a later onServiceDiscoveryReady sends onReady without onCreate.
            currentState = State.STARTING;

            if (discovery != null) {
                discovery.onPlatformNotReady();
            }
            if (hosting != null) {
                hosting.onPlatformNotReady();
            }

            // onNotReady goes to every registered listener, including those that never received
            // onReady.
            invokeListeners(wpListenerList, CallbackFunction.onNotReady, null);
        }
    }
}
