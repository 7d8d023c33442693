/*
 * Runs Bluetooth discovery for WhisperLink on Android, using the connection manager taken from the
 * platform's "bt" external channel. Devices reported through the manager's listener callbacks go
 * into a DiscoveryQueue, whose own thread contacts them one at a time, exchanges service
 * descriptions and reports each device and its services to the DescriptionProvider. Devices that
 * fail are retried a limited number of times. Separately, local service additions and removals are
 * pushed on new threads to every known remote device that has a "bt" route. btManager is the lock
 * for adapter access, and start must run before any callback because it registers the listener and
 * sets the provider.
 */
package com.zalsalia.whisperlink.core.android.explorers;

import org.apache.thrift.TException;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zalsalia.whisperlink.android.util.RouteUtil;
import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.internal.DescriptionProvider;
import com.zalsalia.whisperlink.internal.Explorer;
import com.zalsalia.whisperlink.internal.RegistrarService;
import com.zalsalia.whisperlink.internal.ServiceUpdate;
import com.zalsalia.whisperlink.internal.util.DiscoveryUtil;
import com.zalsalia.whisperlink.port.android.transport.BluetoothConnectionManager;
import com.zalsalia.whisperlink.port.android.transport.TBluetoothSocketFactory;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceManager;
import com.zalsalia.whisperlink.service.DeviceServices;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.Log.LogHandler.PerfIndicator;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.NotSupportedException;
import com.zalsalia.whisperlink.util.SimpleFilter;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Bluetooth explorer for Android
 */
public class AndroidBluetoothExplorer implements Explorer, BluetoothConnectionManager.BTListener {
    public static final String TAG = "AndroidBluetoothExplorer";
    /**
     * Obtained once in the constructor and never replaced; every adapter or manager call here is
     * made while holding it as the lock.
     */
    public BluetoothConnectionManager btManager;

    /**
     * Assigned only in start; stopSearch, discoveryStopped, onNetworkEvent and the queue thread
     * all call into it.
     */
    public DescriptionProvider provider;
    /**
     * Read and written only while holding this object's monitor, which makes start and stop
     * idempotent.
     */
    public boolean started;
    public DiscoveryQueue discoveryQueue = new DiscoveryQueue();

    /**
     * Basic constructor
     */
    public AndroidBluetoothExplorer() {
        // The platform must have registered a TBluetoothSocketFactory under "bt"; any other type
        // there makes the cast throw ClassCastException.
        TBluetoothSocketFactory channel =
            (TBluetoothSocketFactory) (PlatformCoreManager.getPlatform()
                .getExternalChannel("bt"));
        if (channel != null) {
            this.btManager = channel.getCommunicationManager();
        } else {
            // Without the channel there is no manager to lock on or query, so construction fails
            // outright.
            throw new RuntimeException("BT channel not setup.");
        }
        started = false;
    }

    @Override
    public boolean isEnabled() {
        synchronized (btManager) {
            return btManager.isEnabled();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only disabling has an effect: it reports the search as complete and pokes the queue so
        // devices already found still get processed; enabling does nothing.
        if (!enabled) {
            discoveryStopped();
        }
    }

    @Override
    public void search(boolean broadcastSearch) {
        Log.perf(TAG, "BlueToothE2E_Discovery", "Perf Logging",
            PerfIndicator.START);
        synchronized (btManager) {
            // Clears the per-session duplicate filter first, so devices seen in an earlier search
            // are queued again when rediscovered.
            discoveryQueue.newSession();
            // A discovery already under way is reused rather than restarted; the new session still
            // applies to its results.
            if (!btManager.isSearching()) {
                BluetoothAdapter adapter = btManager.getBluetoothAdapter();
                if (!adapter.startDiscovery()) {
                    // If the adapter refuses to start, stopSearch halts the queue and reports
                    // completion, so the provider is not left waiting.
                    stopSearch();
                    Log.error(TAG, "Failed to start Bluetooth discovery.");
                }
            }
        }
    }

    @Override
    public void stopSearch() {
        synchronized (btManager) {
            if (btManager.isSearching()) {
                BluetoothAdapter adapter = btManager.getBluetoothAdapter();
                if (!adapter.cancelDiscovery()) {
                    Log.error(TAG, "Failed to stop Bluetooth discovery.");
                }
            }
            // Stopping the queue makes its worker thread exit at its next check of the running
            // flag; devices already queued stay queued for a later poke.
            if (this.discoveryQueue.isRunning()) {
                this.discoveryQueue.stop();
            }
            // Completion is reported even when no discovery was active.
            provider.searchComplete(this);
        }
    }

    @Override
    public boolean isDiscoverable() {
        synchronized (btManager) {
            return btManager.isDiscoverable();
        }
    }

    @Override
    public void makeDiscoverable() {
        synchronized (btManager) {
            // Avoids a second request when the device is already discoverable.
            if (!btManager.isDiscoverable()) {
                btManager.setDiscoverable();
            }
        }
    }

    @Override
    public void stopDiscoverable() {
    }

    @Override
    public String getExplorerIdentifier() {
        // The same "bt" string is the transport name, the route key checked on remote devices and
        // the explorer id sent with service updates.
        return "bt";
    }

    @Override
    public String getTransportIdentifier() {
        return "bt";
    }

    @Override
    public void start(DescriptionProvider descriptionProvider,
        Registrar.Iface registrarService, ServiceUpdate serviceUpdate)
        throws NotSupportedException {
        synchronized (this) {
            if (started) {
                return;
            }

            synchronized (btManager) {
                // Registering is what routes deviceFound and discoveryStopped callbacks to this
                // explorer; it happens before provider is set, both inside this object's lock.
                btManager.registerListener(this);
            }

            this.provider = descriptionProvider;

            started = true;
        }
    }

    @Override
    public void stop(boolean clearResults) {
        synchronized (this) {
            if (!started) {
                return;
            }

            synchronized (btManager) {
                // After deregistering, no further device callbacks arrive, but a queue thread
                // already running keeps processing what it holds.
                btManager.deregisterListener(this);
            }

            started = false;
        }
    }

    @Override
    public void discoveryStarted() {

    }

    @Override
    public void deviceFound(BluetoothDevice device) {
        Log.perf(TAG, "BlueTooth_Discovery_Device", "Perf Logging",
            PerfIndicator.START);
        // Starts the per-device perf span that getServicesFrom closes; a device already queued
        // this session is dropped by add.
        discoveryQueue.add(device);
    }

    @Override
    public void discoveryStopped() {
        // The end of adapter discovery both reports completion and starts or wakes the queue
        // thread, so processing can begin before the 5 s found-device timer fires.
        provider.searchComplete(this);
        discoveryQueue.poke();
    }

    @Override
    public void discoverableFinished() {
        stopDiscoverable();
    }

    @Override
    public void connected(boolean isOutgoingConnection,
        BluetoothDevice remoteDevice) {
        // do nothing
    }

    @Override
    public void uuidLost(String uuid) {
        // do nothing
    }

    @Override
    public void addDiscoveryRecord(final Description service) {
        // The update runs on its own thread because it opens one network connection to the
        // registrar and one to each remote device.
        runInWorker(new Runnable() {

            @Override
            public void run() {
                // Get remote Device manager services and send the local device
                // as an argument.
                Description remoteDeviceService = WhisperLinkUtil
                    .getDeviceManagerServiceDescription();
                List<Device> devices = null;
                Registrar.Iface registrar = null;
                Connection<Registrar.Iface, Registrar.Client> connection = null;
                try {
                    // The registrar is asked only for devices that expose the device manager
                    // service, since that is the service called below.
                    connection = WhisperLinkUtil.getRegistrarConnection();
                    registrar = connection.getClient();
                    devices = registrar
                        .getKnownDevices(new SimpleFilter.ServiceIdFilter(remoteDeviceService.sid));
                } catch (Exception e) {
                    Log.error(TAG,
                        "Exception when gettign known devices from registrar :",
                        e);
                } finally {
                    // The registrar connection is closed before any remote device is contacted,
                    // whether or not the query succeeded.
                    if (connection != null) {
                        connection.close();
                    }
                }

                // A failed registrar query leaves devices null, so no remote device is told about
                // the new service.
                if (devices == null) {
                    Log.info(TAG, "known devices null");
                    return;
                }

                List<Description> services = new ArrayList<Description>();
                // The remote call takes a list, so the single added description is wrapped in a
                // one-element list.
                services.add(service);

                // The local device is sent as the owner of the service; remote device managers
                // receive it alongside the service list.
                Device localDevice = WhisperLinkUtil.getLocalDevice(true);
                for (Device device : devices) {
                    if (WhisperLinkUtil.isLocalDevice(device)) {
                        continue; // No need to send for current device
                    }

                    // Connect to each device and call the service

                    if (device.routes == null
                        || !device.routes
                            .containsKey("bt")) {
                        // Devices reachable only over other transports are skipped, because the
                        // connection below is opened strictly over "bt".
                        Log.debug(
                            TAG,
                            "No BT route to device :" + device.uuid
                                + ": skipping service addition update.");
                        continue;
                    }
                    Connection<DeviceManager.Iface, DeviceManager.Client> dmConnection = null;
                    try {
                        // A fresh connection is opened per device; an exception for one device is
                        // logged and the loop continues with the next.
                        dmConnection = new Connection<DeviceManager.Iface, DeviceManager.Client>(
                            device, remoteDeviceService,
                            new DeviceManager.Client.Factory());
                        DeviceManager.Iface dmClient = dmConnection
                            .connect("bt");
                        dmClient.remoteServicesFound(localDevice, services, getExplorerIdentifier());
                    } catch (Exception e) {
                        Log.error(
                            TAG,
                            "Exception when calling device manager service :",
                            e);
                    } finally {
                        // Closed in finally so a failed call on one device does not leave its
                        // connection open.
                        if (dmConnection != null) {
                            dmConnection.close();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void removeDiscoveryRecord(final Description service) {
        // Mirrors addDiscoveryRecord, but tells each remote device manager that the local service
        // was lost.
        runInWorker(new Runnable() {

            @Override
            public void run() {
                // Get remote Device manager services and send the local device
                // as an argument.
                Description remoteDeviceService = WhisperLinkUtil
                    .getDeviceManagerServiceDescription();
                List<Device> devices = null;
                Registrar.Iface registrar = null;
                Connection<Registrar.Iface, Registrar.Client> connection = null;
                try {
                    connection = WhisperLinkUtil.getRegistrarConnection();
                    registrar = connection.getClient();
                    devices = registrar
                        .getKnownDevices(new SimpleFilter.ServiceIdFilter(remoteDeviceService.sid));
                } catch (Exception e) {
                    Log.error(TAG,
                        "Exception when getting known devices from registrar :",
                        e);
                } finally {
                    if (connection != null) {
                        connection.close();
                    }
                }

                // Unlike the add path, a failed registrar query returns here without logging
                // beyond the error above.
                if (devices == null) {
                    return;
                }

                List<Description> services = new ArrayList<Description>();
                services.add(service);

                Device localDevice = WhisperLinkUtil.getLocalDevice(true);
                for (Device device : devices) {
                    if (WhisperLinkUtil.isLocalDevice(device)) {
                        continue; // No need to send for current device
                    }

                    // Connect to each device and call the service

                    if (device.routes == null
                        || !device.routes
                            .containsKey("bt")) {
                        Log.debug(
                            TAG,
                            "No BT route to device :" + device.uuid
                                + ": skipping service deletion update.");
                        continue;
                    }
                    Connection<DeviceManager.Iface, DeviceManager.Client> dmConnection = null;
                    try {
                        dmConnection = new Connection<DeviceManager.Iface, DeviceManager.Client>(
                            device, remoteDeviceService,
                            new DeviceManager.Client.Factory());
                        DeviceManager.Iface dmClient = dmConnection
                            .connect("bt");
                        // Receives the same local device, one-element list and "bt" explorer id as
                        // the add path.
                        dmClient.remoteServicesLost(localDevice, services, getExplorerIdentifier());
                    } catch (Exception e) {
                        Log.error(
                            TAG,
                            "Exception when calling device manager service on :"
                                + WhisperLinkUtil.printDeviceUuid(device), e);
                    } finally {
                        if (dmConnection != null) {
                            dmConnection.close();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void announceDiscoveryRecords(ServiceUpdate discoveryManager) {
        // do nothing
    }

    @Override
    public void reAnnounceDiscoveryRecords(ServiceUpdate discoveryManager,
        boolean useOperatingClass) {
        // do nothing
    }

    @Override
    public void clearCacheForDiscoveryManager2() {
    }

    @Override
    public void clearDiscoveredCache() {
    }

    @Override
    public void onNetworkEvent(NetworkStateSnapshot snapshot) {
        Log.info(TAG, "onNetworkEvent " + snapshot.toString());
        // Losing Bluetooth connectivity reports remote devices as lost; the explorer stays started
        // and its listener stays registered.
        if (!snapshot.isBluetoothConnected()) {
            stop();
        }
    }

    /**
     * Reports through the provider every non-local device the in-process registrar returns for a
     * null filter, regardless of which transport found it.
     */
    private void stop() {
        RegistrarService registrarService = PlatformCoreManager
            .getPlatformManager().getRegistrar();
        try {
            List<Device> devices = registrarService
                .getKnownDevices(null);
            for (Device device : devices) {
                if (!WhisperLinkUtil.isLocalDevice(device)) {
                    provider.deviceLost(this, device);
                }
            }
        } catch (TException e) {
            // A registrar failure stops the loop, so devices not yet reported stay known.
            Log.warning(TAG,
                "Exception when connecting to registrar for searching", e);
        }
    }

    private void runInWorker(Runnable operation) {

    	// Each call starts a new unpooled thread, so several service updates can run at the same
    	// time.
    	new Thread(operation).start();
    }

    /**
     * Pairs a device that failed service exchange with the number of attempts made so far, for the
     * queue's retry list.
     */
    public static class DeviceRetries {
        public final BluetoothDevice device;
        /**
         * Counts attempts already made, including the first; the queue starts it at 1 after the
         * initial failure.
         */
        public int numRetries;

        public DeviceRetries(BluetoothDevice device, int numRetries) {
            this.device = device;
            this.numRetries = numRetries;
        }

        public int getNumRetries() {
            return numRetries;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public void incrementRetries() {
            numRetries++;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof DeviceRetries)) {
                return false;
            }
            DeviceRetries dr = (DeviceRetries) o;
            // Two entries are equal when both devices have the same non-null Bluetooth address, or
            // when both devices are null.
            return (device != null && dr.device != null
                && device.getAddress() != null && device.getAddress().equals(
                dr.device.getAddress()))
                || (device == null && dr.device == null);
        }

        @Override
        public int hashCode() {
            // A null device hashes to 0, matching the rule that two null-device entries are equal.
            return device != null ? device.hashCode() : 0;
        }
    }

    /**
     * Utility class to discover BT services sequentially
     */
    public class DiscoveryQueue implements Runnable {
        /*
         * Time in milliseconds for which we will reset the timer each time we
         * find a BT service. Once it elapses the queue is poked.
         */
        public static final int FOUND_DEVICE_TIMEOUT = 5000;
        // Base interval between retries, in milliseconds
        public static final long MIN_RETRY_INTERVAL = 1000;
        /**
         * A device gets at most three exchange attempts in all: the first try plus two retries
         * from failedDevices.
         */
        public static final int MAX_RETRIES_FOR_SERVICE_DISCOVERY = 3;

        /**
         * Devices waiting for their first exchange attempt, processed in arrival order.
         */
        public List<BluetoothDevice> queue = new ArrayList<BluetoothDevice>();
        // Keep a track of the devices that we have already decided to connect
        // to.
        public List<BluetoothDevice> triedConnection = new ArrayList<BluetoothDevice>();
        /**
         * Devices whose first attempt failed; they are retried only when the main queue is empty.
         */
        public List<DeviceRetries> failedDevices = new ArrayList<DeviceRetries>();
        /**
         * Volatile because isRunning and the run loop read it without holding the monitor.
         */
        public volatile boolean running = false;

        /**
         * The single pending 5 s poke; each newly added device cancels and replaces it.
         */
        public TimerTask task = null;
        /**
         * One Timer, and so one timer thread, per queue; tasks are cancelled but the timer itself
         * is never cancelled.
         */
        public Timer foundDeviceTimer = new Timer();

        public void add(final BluetoothDevice device) {
            synchronized (this) {
                if (device == null) {
                    Log.warning(TAG, "Cannot add null device to queue");
                    return;
                }
                Log.debug(TAG,
                    "Trying to add device with MAC :" + device.getAddress());
                // Duplicates within a session are ignored entirely, including for the timer, so
                // only a previously unseen device pushes the poke back.
                if (!this.triedConnection.contains(device)) {
                    this.queue.add(device);
                    this.triedConnection.add(device);
                    if (task != null) {
                        // Rescheduling means processing starts 5 s after the last new device; for
                        // example, devices at 0 s and 3 s trigger a poke at 8 s unless discovery
                        // stops earlier.
                        task.cancel();
                    }
                    task = new TimerTask() {

                        @Override
                        public void run() {
                            synchronized (DiscoveryQueue.this) {
                                DiscoveryQueue.this.poke();
                            }
                        }
                    };
                    foundDeviceTimer.schedule(task, FOUND_DEVICE_TIMEOUT);
                }
            }
        }

        public void poke() {

            synchronized (this) {
                // The first poke starts the worker thread, and running stays true until stop.
                if (!this.running) {
                    this.running = true;

                    new Thread(this).start(); // Start running again
                } else {
                    // Wakes a worker blocked in wait(0) after it drained both lists.
                    this.notifyAll();
                }
            }
        }

        public void stop() {
            synchronized (this) {
                // Clearing the flag and notifying lets a waiting worker wake, fall through to the
                // loop check and exit.
                this.running = false;
                if (task != null) {
                    task.cancel();
                }
                this.notifyAll();
            }
        }

        // This is called when a new search is triggered. We clear the tried
        // connections cache.
        public void newSession() {
            synchronized (this) {
                // Only the duplicate filter and the pending timer are reset; queued devices and
                // pending retries carry over into the new session.
                this.triedConnection.clear();
                if (task != null) {
                    task.cancel();
                }
            }
        }

        public boolean isRunning() {
            return running;
        }

        private boolean getServicesFrom(BluetoothDevice device) {
            Log.debug(TAG,
                "Getting services from :" + device.getAddress());
            // Performs the exchange over "bt" to a route built from the device's MAC address; a
            // null result is the only failure signal returned here.
            DeviceServices deviceServices = DiscoveryUtil
                .exchangeServicesAndGetUuid(
                    "bt",
                    RouteUtil.createRouteWithMacAddr(device.getAddress()),
                    AndroidBluetoothExplorer.this);
            // Ends the perf span opened in deviceFound, whether or not the exchange succeeded.
            Log.perf(TAG, "BlueTooth_Discovery_Device", "Perf Logging",
                PerfIndicator.END);

            if (deviceServices != null) {
                Device foundDevice = deviceServices.getDevice();
                // The device is reported before its services so the provider already knows the
                // owner of each service.
                provider.deviceFound(AndroidBluetoothExplorer.this, foundDevice);
                for (Description desc : deviceServices.getServices()) {
                    provider.serviceFound(AndroidBluetoothExplorer.this, desc,
                        foundDevice);
                }
                return true;
            } else {
                // No services found; the caller may try again later.
                return false;
            }
        }

        @Override
        public void run() {
            // Each pass either takes one new device or, when none are queued, drains the retries
            // and then sleeps until poked.
            while (running) {
                BluetoothDevice toProcess;
                synchronized (this) {
                    Log.debug(TAG,
                        "Starting processing. Discovery Queue size :"
                            + queue.size());
                    if (queue.size() == 0) {
                        // Retries run while holding the monitor, including the sleeps and network
                        // exchanges, so add, poke and stop block until the retry list is empty.
                        while (failedDevices.size() > 0) {
                            // The base interval is split across pending retries, so one sweep
                            // takes about 1 s; with 4 failed devices each waits 1000 / 4 = 250 ms.
                            long sleepInterval = MIN_RETRY_INTERVAL
                                / failedDevices.size();
                            try {
                                Thread.sleep(sleepInterval);
                            } catch (InterruptedException e) {
                                Log.debug(TAG, "Interrupted", e);
                            }
                            DeviceRetries dr = failedDevices.remove(0);
                            if (!getServicesFrom(dr.getDevice())) {
                                dr.incrementRetries();
                                // Tracing the count: the first failure records 1, a failed retry
                                // makes 2 and re-queues it, and the next failure makes 3, so the
                                // device is dropped.
                                if (dr.getNumRetries() < MAX_RETRIES_FOR_SERVICE_DISCOVERY) {
                                    // Try getting the services later.
                                    failedDevices.add(dr);
                                } else {
                                    Log.debug(
                                        TAG,
                                        "Removing the device from tried devices to give it another chance");
                                    // Removing it from the duplicate filter lets a later discovery
                                    // callback in this session queue it afresh.
                                    triedConnection.remove(dr.getDevice());
                                }
                            }
                        }
                        // Wait until notified.
                        Log.perf(TAG, "BlueToothE2E_Discovery", "Perf Logging",
                            PerfIndicator.END);
                        try {
                            // wait(0) blocks with no timeout and releases the monitor, so only
                            // poke or stop can resume the loop.
                            this.wait(0);
                        } catch (InterruptedException e) {
                            Log.debug(TAG, "Interrupted", e);
                        }

                        // Go back to running state.
                        continue;
                    }

                    // The device is taken while locked, but the exchange below runs unlocked so
                    // add can keep queuing meanwhile.
                    toProcess = queue.remove(0);
                }

                try {
                    Log.info(TAG,
                        "Cancelling discovery before connecting to devices.");
                    // Discovery is cancelled before each connection attempt because an ongoing
                    // inquiry slows Bluetooth connections on Android.
                    btManager.getBluetoothAdapter().cancelDiscovery();
                    // Reported because the cancel above ends the search from the provider's point
                    // of view.
                    provider.searchComplete(AndroidBluetoothExplorer.this);
                    if (!getServicesFrom(toProcess)) {
                        // try later.
                        synchronized (this) {
                            // A first failure enters the retry list with a count of 1, since one
                            // attempt has already been made.
                            failedDevices.add(new DeviceRetries(toProcess, 1));
                        }
                    }
                } catch (Exception e) {
                    // An exception, unlike a null result, is only logged and the device is not
                    // added to the retry list.
                    Log.error(TAG,
                        "Failed to discover services on Bluetooth device: "
                            + toProcess.getName(), e);
                }
            }
        }
    }
}
