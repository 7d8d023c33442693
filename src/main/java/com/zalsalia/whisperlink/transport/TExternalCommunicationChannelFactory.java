package com.zalsalia.whisperlink.transport;

import a0.a.a.p.c;
import a0.a.a.p.e_2;
import a0.a.a.p.f;

import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;

/**
 * Factory class used for connections outside the site.
 */
public interface TExternalCommunicationChannelFactory extends TCommunicationChannelFactory {
    
    /**
     * Default timeout of 0 for external channels.
     */
    static final int DEFAULT_EXTERNAL_TIMEOUT = 0;


    /**
     * Gets the local connection reference for this endpoint.
     *
     * @return {@code Route} Local connection reference.
     */
    Route getLocalConnInfo() throws f;

    /**
     * Gets a transport that's open for use.
     *
     * @param options
     *            {@code TransportOptions} to be used with this transport
     * @return Transport that's open for use.
     */
    e_2 getTransport(TransportOptions options) throws f;

    /**
     * Gets a secure transport that's open for use.
     * @param options
     *            {@code TransportOptions} to be used with this transport
     *
     * @return Secure transport that's open for use.
     */
    e_2 getSecureTransport(TransportOptions options) throws f;

    /**
     * Gets a server transport that's ready to be listened for incoming connections.
     * 
     * @return Server transport that's ready to use.
     */
    c getServerTransport() throws f;

    /**
     * Creates a {@link Route} object for the communication channel factory from
     * {@code routeStr}.
     * 
     * @param routeStr
     *            String representation of a route
     * @return Route object for the {@code routeStr}
     */
    Route parseRoute(String routeStr)
            throws f;

    /**
     * Checks whether the communication channel factory is ready to create channels.
     *
     * @return {@code true} if the factory is ready
     */
    boolean isChannelReady();

    /**
     * Gets the Route from a string returned by {@link #getConnectionMetadata(Route)}.
     *
     * @param metadata
     *            connection metadata
     * @param connection
     *            transport of the connection
     * @return Route described by the metadata
     */
    Route getRouteFromConnectionMetadata(String metadata,
            e_2 connection);


    /**
     * Gets the Connection metadata associated with a route.
     *
     * @param route
     *            Route object which will be mapped to the metadata
     * @return {@code String} with the connection data
     */
    String getConnectionMetadata(Route route);

    /**
     * Gives the encoding for a server transport's connection so the connection may be
     * transmitted to others.
     *
     * @param serverTransport
     *            server transport of interest
     * @param isSecure
     *            Determines whether encryption is required for communication to be valid.
     * @return {@code String} with the connection properties
     */
    String getServerTransportConnInfo(c serverTransport,
            boolean isSecure) throws f;

    /**
     * Gets a socket connection info.
     *
     * @param transport
     *            transport of interest
     */
    String getLocalTransportConnInfo(e_2 transport)
        throws f;

    /**
     * Gets a secure server transport that's ready to be listened for incoming connections.
     * 
     * @return Server transport that's ready to use.
     */
    c getSecureServerTransport() throws f;

    /**
     * Updates a transport with the given options.
     * 
     * @param connection
     *            transport to update
     * @param transportOptions
     *            Options for the transport
     */
    void updateTransport(e_2 connection, TransportOptions transportOptions);

    /**
     * Receives a snapshot of the network state for this channel factory.
     */
    void onNetworkEvent(NetworkStateSnapshot snapshot);

    /**
     * Indicates whether this channel can be used in a device asleep state.
     * 
     * @return True if available when device is considered asleep, else false.
     */
    boolean isAvailableOnSleep();

}
