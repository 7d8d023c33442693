package com.zalsalia.whisperlink.port.android.listener;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;

import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.rcm.RemoteConfiguration;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.ThreadUtils;

import java.util.concurrent.Future;

/**
 * Broadcast receiver that forwards network and bluetooth state changes to the platform manager and the remote
 * configuration. Clients should register it as a receiver for the following actions: -
 * {@link android.net.ConnectivityManager#CONNECTIVITY_ACTION} - com.amazon.whisperplay.intent.mobile - {@link
 * BluetoothAdapter#ACTION_STATE_CHANGED}
 */
public class NetworkStateChangeListener extends BroadcastReceiver {
    /**
     * All network state posts go through handler, so platform notifications happen on the handler
     * thread in the order they were posted.
     */
    public static final String TAG = "NetworkStateChangeListener";
    public Handler handler;
    public NetworkStateSnapshot networkStateSnapshot;
    public HandlerThread handlerThread;
    public boolean networkConnectivity = false;
    // Last known active network type.
    public int lastKnownActiveNetwork = ConnectivityManager.TYPE_DUMMY;
    /**
     * True only for the manifest-created instance, which owns its HandlerThread through start()
     * and stop().
     */
    public volatile boolean createNewHandler = false;

    /**
     * A pending IPv4 wait; it is cancelled whenever connectivity is lost so a stale "connected"
     * post cannot arrive after a "disconnected" one.
     */
    public Future<Object> waiterTask = null;

    /**
     * This constructor is needed when this class is included in AndroidManifest.xml as a broadcast receiver.
     *
     * @deprecated Use {@link #NetworkStateChangeListener(android.content.Context, android.os.Handler)} instead.
     */
    @Deprecated
    public NetworkStateChangeListener() {
        // handler stays null until start() is called; a broadcast received before that throws
        // NullPointerException in postConnectivityChange.
        this.createNewHandler = true;
        this.networkStateSnapshot = new NetworkStateSnapshot();
    }

    public NetworkStateChangeListener(Context context, Handler handler) {
        if (handler == null) {
            throw new IllegalArgumentException("Input handler is null");
        }

        this.handler = handler;
        this.createNewHandler = false;
        this.networkStateSnapshot = new NetworkStateSnapshot();
        this.lastKnownActiveNetwork = getConnectivityType(context);
        // Mobile is not yet allowed at this point, so a starting TYPE_MOBILE network is not
        // counted as connected.
        setNetworkState(lastKnownActiveNetwork);
        setIsBluetoothConnected(BluetoothAdapter.STATE_OFF);
        setIsMobileConnectionAllowed(false);
        // Posts a copy so later changes to networkStateSnapshot do not alter the state already
        // queued.
        postConnectivityChange(new NetworkStateSnapshot(this.networkStateSnapshot));
    }

    private void createHandler() {
        this.handlerThread = new HandlerThread("NetworkStateChangeHandler");
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
    }

    private void handleBluetoothStateChanges(Context context) {

        // Notify the stack of the bluetooth state change.
        postConnectivityChange(new NetworkStateSnapshot(this.networkStateSnapshot));

    }

    private void handleNetworkStateChanges(Context context) {

        ConnectivityManager connectivityManager = null;
        if (getNetworkConnectivity()) {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                Log.error(TAG, "No connectivity manager found on platform");
            }
        }

        // Taken when the broadcast reported no connectivity or no ConnectivityManager is
        // available.
        if (!getNetworkConnectivity() || connectivityManager == null) {

            // Only notify if the network state changed from connected to not connected:
            // either the last active network (Wifi, Ethernet, or allowed mobile) went down,
            // or the permission for mobile connection was removed.

            if (lastKnownActiveNetwork == ConnectivityManager.TYPE_ETHERNET
                    || lastKnownActiveNetwork == ConnectivityManager.TYPE_WIFI
                    || (networkStateSnapshot.isMobileConnectionAllowed() && lastKnownActiveNetwork == ConnectivityManager.TYPE_MOBILE)) {
                setNetworkState(ConnectivityManager.TYPE_DUMMY);
                if (waiterTask != null) {
                    waiterTask.cancel(true);
                    waiterTask = null;
                }
                postConnectivityChange(new NetworkStateSnapshot(this.networkStateSnapshot));
            }
            // Reset even when no notification was sent, so the next connect is always seen as a
            // change.
            lastKnownActiveNetwork = ConnectivityManager.TYPE_DUMMY;
            Log.debug(TAG, "No connectivity, returning");

            return;
        }

        // Check if lastKnownActiveNetwork is still connected. If it is, ignore.
        boolean isConnected = isNetworkConnected(lastKnownActiveNetwork, connectivityManager);
        Log.debug(TAG, "lastActiveNetwork, " + lastKnownActiveNetwork + ", is connected? " + isConnected);

        // When the last network is still connected, a duplicate broadcast produces no
        // notification.
        if (!isConnected) {
            // If lastActiveNetwork is not connected, see if the network type changed. If yes
            // trigger change notification!
            if (lastKnownActiveNetwork != ConnectivityManager.TYPE_DUMMY) {
                // Set the last known network type to be dummy
                lastKnownActiveNetwork = ConnectivityManager.TYPE_DUMMY;
                setNetworkState(lastKnownActiveNetwork);
                if (waiterTask != null) {
                    waiterTask.cancel(true);
                    waiterTask = null;
                }
                postConnectivityChange(new NetworkStateSnapshot(this.networkStateSnapshot));
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) { // may be null when there is no active network
                Log.debug(TAG, "currActiveNetwork: " + activeNetworkInfo.getType() + " "
                        + activeNetworkInfo.getTypeName());
                if (isNetworkConnected(activeNetworkInfo.getType(), connectivityManager)) {
                    Log.debug(TAG, "currActiveNetwork: " + activeNetworkInfo.getType() + " "
                            + activeNetworkInfo.getTypeName() + " is connected");
                    lastKnownActiveNetwork = activeNetworkInfo.getType();
                    setNetworkState(lastKnownActiveNetwork);
                    // A new waiter is submitted without cancelling an earlier one; only
                    // mobile-allowed networks post immediately.
                    if (networkStateSnapshot.isWifiOrEthernetConnected()) {
                        // Wait for an IPv4 address before posting the connectivity change
                        // to the rest of the stack.
                        waiterTask = ThreadUtils.submitToWorker(TAG, new IPv4AddressWaiter(new Runnable() {
                            @Override
                            public void run() {
                                Log.info(TAG, "IPv4 address availability confirmed - posting connectivity change");
                                // Takes a fresh copy when the address appears, so it reports the
                                // state at that moment rather than at submission.
                                postConnectivityChange(new NetworkStateSnapshot(NetworkStateChangeListener.this.networkStateSnapshot));
                            }
                        }));
                    } else {
                        postConnectivityChange(new NetworkStateSnapshot(this.networkStateSnapshot));
                    }
                }
            }
        }
    }

    /**
     * Queries given connectivity manager to see if networkType is "really" connected.
     */
    private boolean isNetworkConnected(int networkType, ConnectivityManager connectivityManager) {

        // Any other type, and mobile while it is not allowed, counts as not connected without
        // querying the system.
        if (networkType != ConnectivityManager.TYPE_WIFI
                && networkType != ConnectivityManager.TYPE_ETHERNET
                && (networkType != ConnectivityManager.TYPE_MOBILE || !networkStateSnapshot
                .isMobileConnectionAllowed())) {
            // Supported networks: Wifi/Ethernet/Mobile with connection allowed
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networkType);
        return networkInfo != null
                && networkInfo.isConnected();
    }

    /*
     * Sets the network state for networkType.
     */
    private void setNetworkState(int networkType) {
        if (networkType == ConnectivityManager.TYPE_WIFI
                || networkType == ConnectivityManager.TYPE_ETHERNET) {
            networkStateSnapshot.setWifiOrEthernetConnected(true);
        } else {
            networkStateSnapshot.setWifiOrEthernetConnected(false);
        }

        if (networkType == ConnectivityManager.TYPE_WIFI
                || networkType == ConnectivityManager.TYPE_ETHERNET
                || (networkType == ConnectivityManager.TYPE_MOBILE && networkStateSnapshot
                .isMobileConnectionAllowed())) {
            networkStateSnapshot.setWifiOrEthernetOrMobileConnected(true);
        } else {
            networkStateSnapshot.setWifiOrEthernetOrMobileConnected(false);
        }
    }

    /*
     * Stops the original handlerThread.
     */
    private void stopOldHandlerThread() {
        if (handlerThread != null) {
            int threadID = handlerThread.getThreadId();
            this.handlerThread.quit();
            // quit stops the looper and discards pending posts; interrupt additionally wakes the
            // thread if it is blocked.
            this.handlerThread.interrupt();
            this.handlerThread = null;
            Log.info(TAG, "stopped handlerThread, threadid: " + threadID);
        }
    }

    /**
     * Returns TYPE_DUMMY when context, the connectivity service or the active network is missing.
     */
    public int getConnectivityType(Context context) {

        if (context == null) {
            return ConnectivityManager.TYPE_DUMMY; // no valid context, no network
        }

        final ConnectivityManager connManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connManager == null) {
            // no connectivity service found! Network not accessible.
            Log.error(TAG, "isWifiOrEthernetConnected: returning false: No connectivity manager found");
            return ConnectivityManager.TYPE_DUMMY;
        }

        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo == null) {

            // no active network. Network not accessible.
            Log.debug(TAG, "isWifiOrEthernetConnected: returning false: No active network");
            return ConnectivityManager.TYPE_DUMMY;
        }

        int networkType = networkInfo.getType();
        Log.debug(TAG, "isWifiOrEthernetConnected: current active network: " + networkType);
        return networkType;
    }

    /**
     * Returns a filter for the needed network/bluetooth state intents.
     */
    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.amazon.whisperplay.intent.mobile");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    /**
     * Returns whether network connectivity is available.
     */
    public boolean getNetworkConnectivity() {
        return this.networkConnectivity;
    }

    /**
     * Handles network/bluetooth state changes as needed.
     */
    public void handleConnectionChanges(Context context, String intentAction) {

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intentAction)
                || "com.amazon.whisperplay.intent.mobile".equals(intentAction)) {

            handleNetworkStateChanges(context);
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intentAction)) {

            handleBluetoothStateChanges(context);
        }

    }

    /**
     * Updates the network state from the received connectivity, mobile connection or bluetooth state intent and
     * handles the change.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.info(TAG, "onReceive intent : " + action);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // EXTRA_NO_CONNECTIVITY absent means connected, so the default is false and the result
            // is negated.
            this.setNetworkConnectivity(!intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));

        } else if ("com.amazon.whisperplay.intent.mobile".equals(action)) {

            this.setIsMobileConnectionAllowed(intent.getBooleanExtra(
                    "com.amazon.whisperplay.intent.mobile.extra", false));
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

            // A missing extra gives -1, which is recorded as Bluetooth off.
            this.setIsBluetoothConnected(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1));
        }
        // State is updated before the handler runs, so it reads the new flags.
        handleConnectionChanges(context, action);
    }

    public void postConnectivityChange(final NetworkStateSnapshot currentNetworkStateSnapshot) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                NetworkStateChangeListener.this.setConnectivity(currentNetworkStateSnapshot);
            }
        });
    }

    public void setConnectivity(NetworkStateSnapshot currentNetworkStateSnapshot) {
        // Serializes notification delivery across handler threads, so two listeners on different
        // handlers do not interleave.
        synchronized (this) {
            // Logs the live snapshot, which may already differ from the copy being delivered.
            Log.debug(TAG, networkStateSnapshot.toString());

            // Notify platform manager and Remote Configuration
            PlatformManager.getPlatformManager().onNetworkEvent(currentNetworkStateSnapshot);
            RemoteConfiguration.getInstance().onNetworkEvent(currentNetworkStateSnapshot);

        }
    }

    /**
     * Indicates the current BT state.
     */
    public void setIsBluetoothConnected(int state) {

        this.networkStateSnapshot
                .setBluetoothConnected((state == BluetoothAdapter.STATE_ON));
    }

    /**
     * Indicates that the mobile connectivity is allowed.
     *
     * @param isMobileConnectionAllowed {@code true} if mobile connectivity is allowed; {@code false} otherwise.
     */
    public void setIsMobileConnectionAllowed(boolean isMobileConnectionAllowed) {

        Log.info(TAG, "setIsMobileConnectionAllowed " + isMobileConnectionAllowed);
        this.networkStateSnapshot.setMobileConnectionAllowed(isMobileConnectionAllowed);
    }

    /**
     * Sets whether network connectivity is available.
     *
     * @param nwConnectivity the new connectivity state.
     */
    public void setNetworkConnectivity(boolean nwConnectivity) {
        this.networkConnectivity = nwConnectivity;
    }

    /**
     * Starts a new handler thread, only when created by the no-argument constructor.
     */
    @Deprecated
    public void start() {
        // Instances built with an external handler never replace it; for them this call does
        // nothing.
        if (this.createNewHandler) {
            stopOldHandlerThread();
            createHandler();
            Log.info(TAG, "started handlerThread, threadid: " + this.handlerThread.getThreadId());
        }
    }

    /**
     * Stops the handler thread and unsets the handler, only when created by the no-argument constructor.
     */
    @Deprecated
    public void stop() {
        if (this.createNewHandler) {
            stopOldHandlerThread();
            // Broadcasts received after this throw NullPointerException in postConnectivityChange
            // until start() runs again.
            this.handler = null;
            Log.info(TAG, "handler is unset");
        }
    }
}
