package com.zalsalia.whisperlink.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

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
    Route getLocalConnInfo() throws TTransportException;

    /**
     * Gets a transport that's open for use.
     *
     * @param options
     *            {@code TransportOptions} to be used with this transport
     * @return Transport that's open for use.
     */
    TTransport getTransport(TransportOptions options) throws TTransportException;

    /**
     * Gets a secure transport that's open for use.
     * @param options
     *            {@code TransportOptions} to be used with this transport
     *
     * @return Secure transport that's open for use.
     */
    TTransport getSecureTransport(TransportOptions options) throws TTransportException;

    /**
     * Gets a server transport that's ready to be listened for incoming connections.
     * 
     * @return Server transport that's ready to use.
     */
    TServerTransport getServerTransport() throws TTransportException;

    /**
     * Creates a {@link Route} object for the communication channel factory from
     * {@code routeStr}.
     * 
     * @param routeStr
     *            String representation of a route
     * @return Route object for the {@code routeStr}
     */
    Route parseRoute(String routeStr)
            throws TTransportException;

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
            TTransport connection);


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
    String getServerTransportConnInfo(TServerTransport serverTransport,
            boolean isSecure) throws TTransportException;

    /**
     * Gets a socket connection info.
     *
     * @param transport
     *            transport of interest
     */
    String getLocalTransportConnInfo(TTransport transport)
        throws TTransportException;

    /**
     * Gets a secure server transport that's ready to be listened for incoming connections.
     * 
     * @return Server transport that's ready to use.
     */
    TServerTransport getSecureServerTransport() throws TTransportException;

    /**
     * Updates a transport with the given options.
     * 
     * @param connection
     *            transport to update
     * @param transportOptions
     *            Options for the transport
     */
    void updateTransport(TTransport connection, TransportOptions transportOptions);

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
