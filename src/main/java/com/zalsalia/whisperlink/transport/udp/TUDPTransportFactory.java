/*
 * Supplies UDP transports under the channel id "udp". getTransport returns a TUdpReader when no
 * route is given, and a TUdpWriter aimed at the route's address otherwise. A reader's connection
 * info is a udp URI whose host is the local device UUID and whose port is the reader's bound port.
 * parseRoute turns such a URI back into a Route by looking up that device's "inet" route. Server
 * transports, connection metadata and local route info are not offered here, and the lifecycle
 * methods only log.
 */
package com.zalsalia.whisperlink.transport.udp;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.transport.TCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TExternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TransportFeatures;
import com.zalsalia.whisperlink.transport.TransportOptions;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.net.URI;
import java.net.URISyntaxException;

public class TUDPTransportFactory implements TExternalCommunicationChannelFactory {
    public static final int INVALID_PORT = -1;
    public static final String TAG = "TUDPTransportFactory";

    @Override
    public int compareTo(TCommunicationChannelFactory compareToFactory) {
        // Factories are ordered purely by their TransportFeatures, so this channel's rank depends
        // on the flags set in getTransportFeatures.
        return getTransportFeatures().compareTo(compareToFactory.getTransportFeatures());
    }

    @Override
    public String getCommunicationChannelId() {
        return "udp";
    }

    @Override
    public String getConnectionMetadata(Route route) {
        return null;
    }

    @Override
    public Route getLocalConnInfo() throws TTransportException {
        return null;
    }

    @Override
    public String getLocalTransportConnInfo(TTransport trans) throws TTransportException {
        if (trans == null || !(trans instanceof TUdpReader)) {
            throw new TTransportException("Unsupported class as param");
        }
        try {
            TUdpReader udpReader = (TUdpReader) trans;
            int port = udpReader.getPort();
            // DatagramSocket.getLocalPort returns -1 once the socket is closed, which counts here
            // as no valid port.
            if (port != -1) {
                return new URI(getCommunicationChannelId(), null, WhisperLinkUtil.getLocalDeviceUUID(), port, null, null, null).toString();
            }
            throw new TTransportException("Transport doesn't contain a valid port");
        } catch (URISyntaxException e) {
            throw new TTransportException("Could not create a String connection info", e);
        }
    }

    @Override
    public Route getRouteFromConnectionMetadata(String metadata, TTransport trans) {
        return null;
    }

    @Override
    public TServerTransport getSecureServerTransport() throws TTransportException {
        return null;
    }

    @Override
    public TTransport getSecureTransport(TransportOptions options) throws TTransportException {
        // No separate secure UDP transport exists, so a secure request gets the plain one.
        return getTransport(options);
    }

    @Override
    public TServerTransport getServerTransport() throws TTransportException {
        return null;
    }

    @Override
    public String getServerTransportConnInfo(TServerTransport trans, boolean isSecure) throws TTransportException {
        throw new UnsupportedOperationException("Operation not yet implemented");
    }

    @Override
    public TTransport getTransport(TransportOptions transportOptions) throws TTransportException {
        Route route = null;
        if (transportOptions != null) {
            route = transportOptions.getConnInfo();
        }
        if (route == null) {
            return new TUdpReader();
        }
        String host = route.ipv4;
        String host6 = route.ipv6;
        if (StringUtil.isEmpty(host) && StringUtil.isEmpty(host6)) {
            return null;
        }
        if (!StringUtil.isEmpty(host)) {
            return new TUdpWriter(host, route.getUnsecurePort());
        }
        if (!StringUtil.isEmpty(host6)) {
            return new TUdpWriter(host6, route.getUnsecurePort());
        }
        return null;
    }

    @Override
    public TransportFeatures getTransportFeatures() {
        // Advertised as a data channel without delivery guarantees, as plain datagrams give none.
        return new TransportFeatures().setDataChannelSupport(true).setDataChannelReliabilitySupport(false);
    }

    @Override
    public boolean isAvailableOnSleep() {
        return false;
    }

    @Override
    public boolean isChannelReady() {
        return false;
    }

    @Override
    public boolean isDiscoverable() {
        return false;
    }

    @Override
    public void onNetworkEvent(NetworkStateSnapshot nss) {
    }

    @Override
    public Route parseRoute(String str) throws TTransportException {
        // Only udp-scheme URIs are accepted, and their host part is read as a device UUID rather
        // than a network address. A new Route is built from that device's "inet" route and given
        // the URI's port as its unsecure port and -1 as its secure port. A malformed string makes
        // URI.create throw IllegalArgumentException instead of TTransportException.
        if (StringUtil.isEmpty(str)) {
            return null;
        }
        Route route;
        URI uri = URI.create(str);
        if (getCommunicationChannelId().equals(uri.getScheme())) {
            String remoteDeviceUUID = uri.getHost();
            Device remoteDevice = WhisperLinkUtil.getDevice(remoteDeviceUUID);
            if (remoteDevice == null || remoteDevice.getRoutes() == null || !remoteDevice.getRoutes().containsKey("inet")) {
                throw new TTransportException("Device :" + remoteDeviceUUID + " is not reacheable");
            }
            route = new Route((Route) remoteDevice.getRoutes().get("inet"));
            route.setUnsecurePort(uri.getPort());
            route.setSecurePort(-1);
            return route;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Communication channel id :").append(uri.getScheme());
        stringBuilder.append(" is not supported by ").append(this);
        throw new TTransportException(stringBuilder.toString());
    }

    @Override
    public void start() {
        Log.debug(TAG, "UDP Transport factory started");
    }

    @Override
    public void stop() {
        Log.debug(TAG, "UDP Transport factory stopped");
    }

    @Override
    public void updateTransport(TTransport arg0, TransportOptions options) {
    }
}
