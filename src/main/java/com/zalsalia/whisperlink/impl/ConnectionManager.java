package com.zalsalia.whisperlink.impl;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.platform.listener.AccountChangeListener;
import com.zalsalia.whisperlink.platform.listener.TimeChangeEventListener;
import com.zalsalia.whisperlink.thrift.ConnectionV2;
import com.zalsalia.whisperlink.util.Log;

import app.text.TextHelper;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Manages connections.
 */
public class ConnectionManager implements TimeChangeEventListener, AccountChangeListener {
    public final static String TAG = "ConnectionManager";
    /**
     * 120 * 1000 ms gives a two-minute health check interval.
     */
    public static final int DEFAULT_SCHEDULE_TIME_IN_MILLIS = 120 * 1000;
    /** List of tracked connections. */
    public final Set<ConnectionV2> managedConnections = TextHelper.synchronizedHashSet();
    public final Object timerLock = new Object();
    /** Scheduler to query the connections and close as necessary. */
    @Concurrency.GuardedBy("timerLock")
    public Timer timer;
    /** How frequently connections will be polled for health in milliseconds. */
    public int checkFrequency = DEFAULT_SCHEDULE_TIME_IN_MILLIS;

    /**
     * Returns the singleton instance of the manager.
     * 
     * @return ConnectionManager singleton instance
     */
    public static ConnectionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private, so getInstance() is the only way to obtain a manager.
     */
    private ConnectionManager() {

    }

    /** Cancels a current timer, if there is one. */
    private void cancelTimer() {
        synchronized (timerLock) {
            if (timer != null) {
                timer.cancel();
                timer = null;
                Log.debug(TAG, "canceled timer");
            }
        }
    }

    /**
     * Closes all open connections passed in.
     *
     * @param connections the connections to be closed.
     */
    private void closeAllConnections(Set<ConnectionV2> connections) {
        // Closing stops at the first exception, so any later connections in the set stay open and
        // the error is only logged.
        synchronized (connections) {
            try {
                for (ConnectionV2 conn : connections) {
                    conn.close();
                }
            } catch (Exception e) {
                Log.warning(TAG, "Error closing all connections", e);
            }
        }
    }
    
    /** Closes any connections that have been authenticated.  Called on account change. */
    private void closeAuthenticatedConnections() {
        // make a copy to avoid ConcurrentModificationException
        final Set<ConnectionV2> managedConnectionsCopy;
        synchronized (managedConnections) {
            managedConnectionsCopy = new HashSet<ConnectionV2>(managedConnections);
        }
        for (ConnectionV2 conn : managedConnectionsCopy) {
            try {
                conn.onEvent(ConnectionV2.ConnectionEvent.AUTHENTICATION_LOST);
            } catch (Exception e) {
                Log.error(TAG, "Error closing all authenticated connections.", e);
            }
        }
    }

    /** Begins a timer to verify the health of connections. */
    private void setUpTimer() {
        synchronized (timerLock) {
            // At most one timer exists at a time; later calls reuse the running schedule, even if
            // checkFrequency has changed since.
            if (timer == null) {
                timer = new Timer();
                // The first run starts one period after scheduling, not immediately.
                timer.scheduleAtFixedRate(new AutoCloseConnectionsTask(), checkFrequency, checkFrequency);
                Log.debug(TAG, "scheduled timer to run every " + checkFrequency);
            }
        }
    }

    @Override
    public void accountChanged() {
        Log.debug(TAG, "accountChanged() closeAuthenticatedConnections");
        closeAuthenticatedConnections();
    }

    @Override
    public void handleSystemTimeChange() {
        Log.debug(TAG, "Sytem time changed");
        // The connection callbacks run while the set's lock is held, so other add and remove calls
        // wait until they finish.
        synchronized (managedConnections) {
            for (ConnectionV2  conn : managedConnections) {
                conn.handleSystemTimeChange();
            }
        }
    }

    /** Closes all open connections and removes them from tracking. */
    public void shutDown() {
        // The order matters: deregister first so no account or time event arrives during teardown,
        // then stop the timer before closing.
        PlatformManager.getPlatformManager().deregisterListener(this);
        cancelTimer();
        // The set is copied before closing, so close() can stop tracking without changing the set
        // being iterated.
        closeAllConnections(new HashSet<ConnectionV2>(managedConnections));
        managedConnections.clear();
    }

    /** Registers this manager for platform events. */
    public void start() {
        PlatformManager.getPlatformManager().registerListener(this);
    }

    /**
     * Adds the connection to the list of tracked connections.
     * 
     * @param newConnection the connection to track
     */
    public void startTracking(@NotNull ConnectionV2 newConnection) {
        managedConnections.add(newConnection);
        // The timer is only started for connections with an idle timeout; others are tracked
        // without a periodic check.
        if (newConnection.hasIdleTimeout()) {
            setUpTimer();
        }
    }

    /**
     * Removes the connection from the list of tracked connections.
     * 
     * @param existingConnection the connection to stop tracking
     */
    public void stopTracking(@NotNull ConnectionV2 existingConnection) {
        managedConnections.remove(existingConnection);
        // if there are no outstanding connections we do not need a timer.
        if (managedConnections.isEmpty()) {
            cancelTimer();
        }
    }

    /**
     * A holder class so the instance is created on first getInstance() call, with class loading
     * making it thread-safe.
     */
    public static class SingletonHolder {
        public static final ConnectionManager INSTANCE = new ConnectionManager();
    }

    /** Runs checks on managed connections and ensures they are healthy. */
    public class AutoCloseConnectionsTask extends TimerTask {
        private AutoCloseConnectionsTask() {}

        @Override
        public void run() {
            // we copy the managed connections to not iterate over the collection
            final Set<ConnectionV2> managedConnectionsCopy;
            synchronized (managedConnections) {
                managedConnectionsCopy = new HashSet<ConnectionV2>(managedConnections);
            }
            // closes connections
            for (ConnectionV2 conn : managedConnectionsCopy) {
                // Runs on the timer thread outside the set lock, so connections may stop tracking
                // themselves during this loop.
                conn.checkAndAutoClose();
            }
            Log.debug(TAG, TextHelper.buildString("CloseConnectionTask completed: new set =")
                            .append(managedConnections).toString());
        }
    }

}
