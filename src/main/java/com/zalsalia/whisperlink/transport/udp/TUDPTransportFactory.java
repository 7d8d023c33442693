package com.zalsalia.whisperlink.transport.udp;

import lib.rpc.base.transport.ServerTransport;
import lib.rpc.base.transport.Transport;
import lib.rpc.base.transport.TransportException;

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

/**
 * Channel factory for "udp": a route-less request yields a receiving TUdpReader, a route with an
 * address yields a sending TUdpWriter.
 */
public class TUDPTransportFactory implements TExternalCommunicationChannelFactory {
    public static final int INVALID_PORT = -1;
    public static final String TAG = "TUDPTransportFactory";

    @Override
    public int compareTo(TCommunicationChannelFactory compareToFactory) {
        // Ordering goes only by transport features, so two factories with equal features compare
        // as equal whatever their channel ids.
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
    public Route getLocalConnInfo() throws TransportException {
        return null;
    }

    @Override
    public String getLocalTransportConnInfo(Transport trans) throws TransportException {
        // Only a TUdpReader owns a bound local port worth advertising; a writer or null is
        // rejected.
        if (trans == null || !(trans instanceof TUdpReader)) {
            throw new TransportException("Unsupported class as param");
        }
        try {
            TUdpReader udpReader = (TUdpReader) trans;
            int port = udpReader.getPort();
            // A port of -1 means no usable bound port, so no connection string is built.
            if (port != -1) {
                return new URI(getCommunicationChannelId(), null, WhisperLinkUtil.getLocalDeviceUUID(), port, null, null, null).toString();
            }
            throw new TransportException("Transport doesn't contain a valid port");
        } catch (URISyntaxException e) {
            throw new TransportException("Could not create a String connection info", e);
        }
    }

    @Override
    public Route getRouteFromConnectionMetadata(String metadata, Transport trans) {
        return null;
    }

    @Override
    public ServerTransport getSecureServerTransport() throws TransportException {
        return null;
    }

    @Override
    public Transport getSecureTransport(TransportOptions options) throws TransportException {
        // UDP offers no secure variant here, so a secure request gets the same plain transport.
        return getTransport(options);
    }

    @Override
    public ServerTransport getServerTransport() throws TransportException {
        return null;
    }

    @Override
    public String getServerTransportConnInfo(ServerTransport trans, boolean isSecure) throws TransportException {
        throw new UnsupportedOperationException("Operation not yet implemented");
    }

    @Override
    public Transport getTransport(TransportOptions transportOptions) throws TransportException {
        Route route = null;
        if (transportOptions != null) {
            route = transportOptions.getConnInfo();
        }
        // No route means the caller wants to listen, so a reader on an ephemeral port is returned.
        if (route == null) {
            return new TUdpReader();
        }
        String host = route.ipv4;
        String host6 = route.ipv6;
        // A route with neither address cannot be sent to, so null is returned.
        if (StringUtil.isEmpty(host) && StringUtil.isEmpty(host6)) {
            return null;
        }
        // IPv4 is preferred when both addresses are present; the unsecure port is used in either
        // case.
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
        // Advertised as a data channel without delivery guarantees, which compareTo uses for
        // ordering.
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
    public Route parseRoute(String str) throws TransportException {
        if (StringUtil.isEmpty(str)) {
            return null;
        }
        Route route;
        // URI.create throws IllegalArgumentException on malformed input rather than
        // TransportException.
        URI uri = URI.create(str);
        if (getCommunicationChannelId().equals(uri.getScheme())) {
            // The URI host carries the remote device UUID, not a network address.
            String remoteDeviceUUID = uri.getHost();
            Device remoteDevice = WhisperLinkUtil.getDevice(remoteDeviceUUID);
            // The device must already be known with an "inet" route, since the IP addresses come
            // from that route.
            if (remoteDevice == null || remoteDevice.getRoutes() == null || !remoteDevice.getRoutes().containsKey("inet")) {
                throw new TransportException("Device :" + remoteDeviceUUID + " is not reacheable");
            }
            // Copies the stored route so changing the ports does not alter the device's own entry.
            route = new Route((Route) remoteDevice.getRoutes().get("inet"));
            route.setUnsecurePort(uri.getPort());
            // Only the unsecure port is meaningful for UDP; the secure port is set to the invalid
            // value.
            route.setSecurePort(-1);
            return route;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Communication channel id :").append(uri.getScheme());
        stringBuilder.append(" is not supported by ").append(this);
        throw new TransportException(stringBuilder.toString());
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
    public void updateTransport(Transport arg0, TransportOptions options) {
    }
}
