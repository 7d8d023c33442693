/*
 * Supplies Bluetooth RFCOMM client and server transports to the Thrift-based communication layer
 * under channel id "bt". Client calls turn a route's hardware address into a remote device and
 * wrap an RFCOMM socket in TBtSocket. Server calls return a SimpleBtServerSocket, which listens
 * under a service name and UUID and listens again after each accepted connection. Secure and
 * insecure variants differ only in the UUID passed, and that UUID also picks the secure or
 * insecure RFCOMM API. start() and stop(), driven by network events, register or drop the
 * manager's receiver and set the static ready flag under the manager's monitor.
 */
package com.zalsalia.whisperlink.port.android.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.content.Context;

import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.transport.TCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TExternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TransportFeatures;
import com.zalsalia.whisperlink.transport.TransportOptions;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.NotSupportedException;
import com.zalsalia.whisperlink.util.StringUtil;

import java.io.IOException;
import java.util.UUID;

public class TBluetoothSocketFactory implements TExternalCommunicationChannelFactory {
    public static final String COMM_CHANNEL_ID = "bt";
    /**
     * Peers must use the same fixed UUIDs to find each other's service records. Only the secure
     * UUID selects the secure RFCOMM calls; any other UUID gets the insecure ones.
     */
    public static final UUID CONNECTION_PROXY_INSECURE_UUID;
    public static final UUID CONNECTION_PROXY_SECURE_UUID;
    public static final String INSECURE_SERVICE_NAME = "Acme WhisperPlay";
    public static final int PRIORITY = 3;
    public static final String SECURE_SERVICE_NAME = "Acme WhisperPlay (Secure)";
    public static final String TAG = "TBluetoothSocketFactory";
    public static final boolean USE_PORTS_DIRECTLY = false;
    /**
     * Static, so it is shared by every factory instance: one instance's stop() clears it for all
     * of them.
     */
    public static boolean channelReady;
    public BluetoothConnectionManager btManager;
    public TransportFeatures features;

    public static class SimpleBtServerSocket extends TServerTransport {
        public static String TAG;
        public final BluetoothConnectionManager btManager;
        public BluetoothServerSocket serverSocket;
        public final String name;
        public final UUID uuid;

        static {
            TAG = "SimpleBtServerSocket";
        }

        /**
         * The RFCOMM server socket is opened here rather than in listen(). The adapter call runs
         * under the manager's monitor, so it takes turns with the factory's start/stop and with
         * event dispatch.
         */
        public SimpleBtServerSocket(BluetoothConnectionManager btManager, String name, UUID uuid, int port) throws TTransportException {
            this.btManager = btManager;
            btManager.getBluetoothAdapter();
            try {
                if (this.serverSocket == null) {
                    synchronized (btManager) {
                        this.serverSocket = listenUsingRfcomm(btManager.getBluetoothAdapter(), name, uuid);
                    }
                }
                this.name = name;
                this.uuid = uuid;
            } catch (IOException e) {
                // Failure to open the listening socket, for example while Bluetooth is off,
                // surfaces as a TTransportException wrapping the IOException.
                throw new TTransportException("Failed to create BT service discovery socket", e);
            }
        }

        private static BluetoothServerSocket listenUsingRfcomm(BluetoothAdapter adapter, String name, UUID uuid) throws IOException {
            if (CONNECTION_PROXY_SECURE_UUID.equals(uuid)) {
                return adapter.listenUsingRfcommWithServiceRecord(name, uuid);
            }
            return adapter.listenUsingInsecureRfcommWithServiceRecord(name, uuid);
        }

        /**
         * Blocks in accept() until a peer connects, then closes the listening socket and opens a
         * new one with the same name and UUID. Each call therefore serves exactly one connection,
         * and the next call listens on the fresh socket.
         */
        public TTransport acceptImpl() throws TTransportException {
            BluetoothServerSocket serverSocket = this.serverSocket;
            if (serverSocket != null) {
                try {
                    TBtReceiverSocket recv = new TBtReceiverSocket(serverSocket.accept());
                    this.serverSocket.close();
                    synchronized (this.btManager) {
                        this.serverSocket = listenUsingRfcomm(this.btManager.getBluetoothAdapter(), this.name, this.uuid);
                    }
                    return recv;
                } catch (NullPointerException e) {
                    if (this.serverSocket != null) {
                        throw new TTransportException(e);
                    }
                    throw new TTransportException(1, e);
                } catch (IOException e) {
                    if (this.serverSocket != null) {
                        throw new TTransportException(e);
                    }
                    throw new TTransportException(1, e);
                }
            }
            throw new TTransportException(1, "No underlying server socket.");
        }

        @Override
        public void close() {
            // The field is nulled before closing so that a concurrent acceptImpl can tell a
            // deliberate shutdown from a real error. Close failures are only logged.
            if (this.serverSocket != null) {
                BluetoothServerSocket tmpSocket = this.serverSocket;
                this.serverSocket = null;
                try {
                    tmpSocket.close();
                } catch (IOException e) {
                    Log.warning(TAG, "Failed to close Bluetooth server socket", e);
                }
            }
        }

        @Override
        public void interrupt() {
            // Closing the server socket makes a blocked accept() on another thread fail, which
            // ends the accept loop.
            close();
        }

        @Override
        public void listen() throws TTransportException {
        }
    }

    static {
        CONNECTION_PROXY_INSECURE_UUID = UUID.fromString("8ce255c0-211a-12e0-ac64-0800200c9a66");
        CONNECTION_PROXY_SECURE_UUID = UUID.fromString("fa86d04e-afac-2dde-8a39-0800200c9a66");
        channelReady = false;
    }

    /**
     * The manager receives the application context, so its receiver registration is not tied to
     * the caller's context. A manager failure is reported as InstantiationException.
     */
    public TBluetoothSocketFactory(Context ctx) throws InstantiationException {
        try {
            this.btManager = new BluetoothConnectionManager(ctx.getApplicationContext());
        } catch (NotSupportedException e) {
            Log.warning(TAG, "Failed to load BT Manager", e);
            throw new InstantiationException("Failed to load BT manager");
        }
    }

    /**
     * A null route throws, but an empty hardware address returns null, so callers of getTransport
     * can receive a null transport.
     */
    public static TTransport doGetS(BluetoothAdapter btAdapter, Route btRoute, UUID uuid, int port) throws TTransportException {
        if (btRoute == null) {
            throw new TTransportException("Route not supported for this device");
        }
        String bluetoothAddress = btRoute.hardwareAddr;
        if (StringUtil.isEmpty(bluetoothAddress)) {
            return null;
        }
        return doGetS(btAdapter.getRemoteDevice(bluetoothAddress), uuid, port);
    }

    /**
     * Only creates the RFCOMM socket, located by service-record lookup on the UUID. No connection
     * is made here.
     */
    public static TTransport doGetS(BluetoothDevice btDevice, UUID uuid, int port) throws TTransportException {
        try {
            if (CONNECTION_PROXY_SECURE_UUID.equals(uuid)) {
                return new TBtSocket(btDevice.createRfcommSocketToServiceRecord(uuid));
            }
            return new TBtSocket(btDevice.createInsecureRfcommSocketToServiceRecord(uuid));
        } catch (IOException e) {
            throw new TTransportException(e);
        }
    }

    /**
     * The cast holds because this overload always returns a TBtSocket or throws.
     */
    public static TBtSocket getBtSocketTransport(BluetoothDevice btDevice, UUID uuid, int port) throws TTransportException {
        return (TBtSocket) doGetS(btDevice, uuid, port);
    }

    @Override
    public int compareTo(TCommunicationChannelFactory tCommunicationChannelFactory) {
        return getTransportFeatures().compareTo(tCommunicationChannelFactory.getTransportFeatures());
    }

    @Override
    public String getCommunicationChannelId() {
        return COMM_CHANNEL_ID;
    }

    public BluetoothConnectionManager getCommunicationManager() {
        BluetoothConnectionManager bluetoothConnectionManager;
        synchronized (this.btManager) {
            bluetoothConnectionManager = this.btManager;
        }
        return bluetoothConnectionManager;
    }

    public String getConnectionMetadata(Route route) {
        return null;
    }

    /**
     * The local route carries only the adapter's hardware address. The method throws while the
     * adapter is missing, disabled or has no address.
     */
    public Route getLocalConnInfo() throws TTransportException {
        Route r;
        synchronized (this.btManager) {
            BluetoothAdapter mBluetoothAdapter = this.btManager.getBluetoothAdapter();
            if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled() || mBluetoothAdapter.getAddress() == null) {
                throw new TTransportException("Route not available via this interface");
            }
            r = new Route();
            r.setHardwareAddr(mBluetoothAdapter.getAddress());
        }
        return r;
    }

    public String getLocalTransportConnInfo(TTransport transport) throws TTransportException {
        throw new TTransportException("Operation not yet implemented");
    }

    public Route getRouteFromConnectionMetadata(String connectionMetadata, TTransport transport) {
        return null;
    }

    public TServerTransport getSecureServerTransport() throws TTransportException {
        return new SimpleBtServerSocket(this.btManager, SECURE_SERVICE_NAME, CONNECTION_PROXY_SECURE_UUID, 0);
    }

    /**
     * A non-zero connect timeout is logged and ignored. The channel is found through the UUID's
     * service record, not through the port passed on.
     */
    public TTransport getSecureTransport(TransportOptions transportOptions) throws TTransportException {
        if (transportOptions == null) {
            throw new TTransportException("No transport options specified");
        } else if (transportOptions.getConnInfo() == null) {
            throw new TTransportException("No connection info specified");
        } else {
            if (transportOptions.getConnectTimeout() != 0) {
                Log.warning(TAG, "Attempting to set timeout on Bluetooth socket, ignored");
            }
            return doGetS(this.btManager.getBluetoothAdapter(), transportOptions.getConnInfo(), CONNECTION_PROXY_SECURE_UUID, transportOptions.getConnInfo().getSecurePort());
        }
    }

    public TServerTransport getServerTransport() throws TTransportException {
        return new SimpleBtServerSocket(this.btManager, INSECURE_SERVICE_NAME, CONNECTION_PROXY_INSECURE_UUID, 0);
    }

    public String getServerTransportConnInfo(TServerTransport serverTransport, boolean secure) throws TTransportException {
        throw new UnsupportedOperationException("Operation not yet implemented");
    }

    public TTransport getTransport(TransportOptions transportOptions) throws TTransportException {
        if (transportOptions == null) {
            throw new TTransportException("No transport options specified");
        } else if (transportOptions.getConnInfo() == null) {
            throw new TTransportException("No connection info specified");
        } else {
            if (transportOptions.getConnectTimeout() != 0) {
                Log.warning(TAG, "Attempting to set timeout on Bluetooth socket, ignored");
            }
            return doGetS(this.btManager.getBluetoothAdapter(), transportOptions.getConnInfo(), CONNECTION_PROXY_INSECURE_UUID, transportOptions.getConnInfo().getUnsecurePort());
        }
    }

    /**
     * Created on first use and then reused. Priority 3 is what compareTo orders factories by.
     */
    public TransportFeatures getTransportFeatures() {
        if (this.features == null) {
            this.features = new TransportFeatures();
            this.features.setPriority(PRIORITY);
        }
        return this.features;
    }

    public boolean isAvailableOnSleep() {
        return false;
    }

    public boolean isChannelReady() {
        return channelReady;
    }

    public boolean isDiscoverable() {
        return true;
    }

    /**
     * The snapshot's Bluetooth-connected state alone decides whether the factory starts or stops.
     */
    public void onNetworkEvent(NetworkStateSnapshot networkStateSnapshot) {
        if (networkStateSnapshot.isBluetoothConnected()) {
            start();
        } else {
            stop();
        }
    }

    public Route parseRoute(String connInfo) throws TTransportException {
        throw new TTransportException("Operation not yet implemented");
    }

    /**
     * The receiver is registered whatever the adapter's state, but channelReady becomes true only
     * when the adapter is enabled and has an address. Otherwise the flag keeps its previous value.
     */
    public void start() {
        Log.debug(TAG, "starting bluetooth factory");
        synchronized (this.btManager) {
            this.btManager.start();
            BluetoothAdapter mBluetoothAdapter = this.btManager.getBluetoothAdapter();
            if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled() || mBluetoothAdapter.getAddress() == null) {
            } else {
                channelReady = true;
            }
        }
    }

    /**
     * Unregisters the receiver and clears the shared ready flag together under the manager's
     * monitor.
     */
    public void stop() {
        Log.debug(TAG, "stopping bluetooth factory");
        synchronized (this.btManager) {
            this.btManager.stop();
            channelReady = false;
        }
    }

    public void updateTransport(TTransport transport, TransportOptions transportOptions) {
    }
}
