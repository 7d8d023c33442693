/*
 * Provides the plain TCP channel: client sockets to a route's IPv4 address and unsecure port, and
 * server sockets on the local Wi-Fi or Ethernet address. Routes are converted to and from inet
 * URIs through RouteUtil. start() and stop() set and clear the cached local address, and network
 * events call them, so the channel is ready only while Wi-Fi or Ethernet is connected. Secure
 * transports are always refused with an exception.
 */
package com.zalsalia.whisperlink.port.android.transport;

import android.content.Context;

import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.android.util.DeviceUtil;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.settings.ConnectionSettings;
import com.zalsalia.whisperlink.transport.TCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TExternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TransportFeatures;
import com.zalsalia.whisperlink.transport.TransportOptions;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.RouteUtil;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The "inet" channel: TCP sockets on the address of the Wi-Fi or Ethernet interface. The server
 * port is chosen by the system when the first server transport is made and then kept.
 */
public class TExternalSocketFactory implements TExternalCommunicationChannelFactory {
    public static final String COMM_CHANNEL_ID = "inet";
    public static final String TAG = "TExternalSocketFactory";
    /**
     * Put into the transport features, which decide how this channel is ordered against others in
     * compareTo.
     */
    public static final int PRIORITY = 0;
    public final Context context;
    public final ConnectionSettings settings;
    /**
     * Built on the first call to getTransportFeatures and reused after that.
     */
    public TransportFeatures features;
    /**
     * Null while the channel is stopped. It is volatile so that a change made by start() or stop()
     * is seen by readers on other threads.
     */
    public volatile String localAddress;
    /**
     * Stays -1 until a server transport is bound; any value above zero is the bound port.
     */
    public volatile int unsecurePort = -1;

    public TExternalSocketFactory(Context context, ConnectionSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public int compareTo(TCommunicationChannelFactory other) {
        // Ordering depends only on the transport features, never on the channel id.
        return getTransportFeatures().compareTo(other.getTransportFeatures());
    }

    @Override
    public String getCommunicationChannelId() {
        return COMM_CHANNEL_ID;
    }

    @Override
    public TransportFeatures getTransportFeatures() {
        if (features == null) {
            features = new TransportFeatures();
            features.setPriority(PRIORITY);
        }
        return features;
    }

    @Override
    public boolean isDiscoverable() {
        return true;
    }

    @Override
    public void start() {
        // Reads the interface address each time, so a network event after an address change picks
        // up the new address.
        localAddress = DeviceUtil.getLocalWlanOrEthernetIPAddress();
        Log.debug(TAG, "inet channel address=" + localAddress);
    }

    /** The address in use, or before start() the one the interface setting would pick. */
    public String getLocalAddress() {
        // Read into a local once, so the null check and the return see the same value even if
        // stop() runs in between.
        String address = localAddress;
        return address != null ? address : DeviceUtil.getLocalWlanOrEthernetIPAddress();
    }

    @Override
    public void stop() {
        // Clears only the address. The stored port stays, so the next server transport binds the
        // same port again.
        localAddress = null;
    }

    @Override
    public boolean isChannelReady() {
        return localAddress != null;
    }

    @Override
    public boolean isAvailableOnSleep() {
        return false;
    }

    @Override
    public void onNetworkEvent(NetworkStateSnapshot snapshot) {
        // A connected Wi-Fi or Ethernet link restarts the channel to refresh the address; any
        // other state stops it.
        if (snapshot.isWifiOrEthernetConnected()) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public Route getLocalConnInfo() throws TTransportException {
        // Works before start() by falling back to a live lookup, and throws only when no address
        // can be found.
        String address = getLocalAddress();
        if (address == null) {
            throw new TTransportException("Route not available via this interface");
        }
        Route route = new Route();
        route.setIpv4(address);
        // The port stays unset in the route until a server transport has been created.
        if (unsecurePort > 0) {
            route.setUnsecurePort(unsecurePort);
        }
        return route;
    }

    @Override
    public TTransport getTransport(TransportOptions options) throws TTransportException {
        if (options == null || options.getConnInfo() == null) {
            throw new TTransportException("No connection info specified");
        }
        Route route = options.getConnInfo();
        // The route needs both an IPv4 address and a set unsecure port.
        if (route.getIpv4() == null || !route.isSetUnsecurePort()) {
            throw new TTransportException("Route not supported for this channel");
        }
        // TSocket connects only when open() is called, so the connect timeout given here applies
        // then.
        TSocket socket = new TSocket(route.getIpv4(), route.getUnsecurePort(), options.getConnectTimeout());
        // A read timeout of zero or less in the options falls back to the settings. For example,
        // options with 0 and settings with 30000 give 30000.
        socket.setTimeout(options.getReadTimeout() > 0 ? options.getReadTimeout() : settings.getReadTimeOut());
        return socket;
    }

    @Override
    public TTransport getSecureTransport(TransportOptions options) throws TTransportException {
        throw new TTransportException("Secure sockets are not supported");
    }

    @Override
    public synchronized TServerTransport getServerTransport() throws TTransportException {
        String address = getLocalAddress();
        if (address == null) {
            throw new TTransportException("Channel not ready");
        }
        // On the first call the socket binds to port 0, the system picks a port such as 49152, and
        // that port is stored. Later calls bind to 49152 again.
        TServerSocket server = new TServerSocket(new InetSocketAddress(address, unsecurePort > 0 ? unsecurePort : 0));
        unsecurePort = server.getServerSocket().getLocalPort();
        return server;
    }

    @Override
    public TServerTransport getSecureServerTransport() throws TTransportException {
        throw new TTransportException("Secure sockets are not supported");
    }

    @Override
    public Route parseRoute(String routeStr) throws TTransportException {
        // A string that cannot be parsed raises an exception instead of yielding a null route.
        Route route = RouteUtil.convertUriToInetRoute(routeStr);
        if (route == null) {
            throw new TTransportException("Cannot parse route " + routeStr);
        }
        return route;
    }

    @Override
    public String getConnectionMetadata(Route route) {
        return RouteUtil.buildInetUri(route, null);
    }

    @Override
    public Route getRouteFromConnectionMetadata(String metadata, TTransport connection) {
        // Null metadata gives a null route. For a socket connection, the address in the metadata
        // is replaced by the peer's address on that socket, while the port from the metadata is
        // kept.
        Route route = metadata == null ? null : RouteUtil.convertUriToInetRoute(metadata);
        if (route != null && connection instanceof TSocket) {
            route.setIpv4(((TSocket) connection).getSocket().getInetAddress().getHostAddress());
        }
        return route;
    }

    @Override
    public String getServerTransportConnInfo(TServerTransport serverTransport, boolean isSecure) throws TTransportException {
        // Only TServerSocket transports are accepted, and the secure flag is not used.
        if (!(serverTransport instanceof TServerSocket)) {
            throw new TTransportException("Not a socket server transport");
        }
        Route route = getLocalConnInfo();
        // The port comes from the given server socket, so it can differ from the stored
        // unsecurePort.
        route.setUnsecurePort(((TServerSocket) serverTransport).getServerSocket().getLocalPort());
        return RouteUtil.buildInetUri(route, null);
    }

    @Override
    public String getLocalTransportConnInfo(TTransport transport) throws TTransportException {
        if (!(transport instanceof TSocket)) {
            throw new TTransportException("Not a socket transport");
        }
        Socket socket = ((TSocket) transport).getSocket();
        Route route = new Route();
        // Describes this end of a live socket, using its local address and port rather than the
        // peer's.
        route.setIpv4(socket.getLocalAddress().getHostAddress());
        route.setUnsecurePort(socket.getLocalPort());
        return RouteUtil.buildInetUri(route, null);
    }

    @Override
    public void updateTransport(TTransport connection, TransportOptions transportOptions) {
        // Only a positive read timeout is applied; otherwise the socket keeps its current one.
        if (connection instanceof TSocket && transportOptions != null && transportOptions.getReadTimeout() > 0) {
            ((TSocket) connection).setTimeout(transportOptions.getReadTimeout());
        }
    }
}
