package com.zalsalia.whisperlink.transport;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.platform.PlatformFeature;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;

import java.util.Map;

/**
 * Provides a framework for transport level security: encryption of connections and
 * authorization of remote devices.
 */
public interface SecureTransportFeature extends PlatformFeature {
    /**
     * Gets an authorization token for the destination described by {@code description}, if one
     * is needed.
     *
     * @param localDevice
     *            Information about local device
     * @param description
     *            Any existing connection information.
     * @param transport
     *            Transport to the peer.
     * @return The authorization token, may be {@code null}.
     */
    Object getAuthTokenIfNeeded(Device localDevice, Description description,
            TTransport transport) throws TTransportException;

    /**
     * Creates an authorization token to be used internally.
     *
     * @param description
     *            Any existing connection information.
     * @return The authorization token, may be {@code null}.
     */
    Object getInternalAuthToken(Description description)
            throws TTransportException;

    /**
     * Gets the headers representing the authorization stored in the {@code authToken}.
     *
     * @param authToken
     *            Object representing the authorization acquired for the remote device
     * @return String representation of the authorization
     */
    String getHeadersForToken(Object authToken);

    /**
     * Creates an authentication object based on the map received as argument.
     * <p>
     *     The returned object is an opaque object containing the authorization token.
     * </p>
     *
     * @param authHeaderMap
     *            {@code Map<String, String>} representing the authorization
     * @return Authorization token that can be used with API calls
     */
    Object getAuthTokenFromHeaders(Map<String, String> authHeaderMap);

    /**
     * Gets the level of authorization associated with the caller
     *
     * @param remoteDevice
     *            The remote whisper link device
     *
     * @return current level of authorization
     */
    int getCurrentAuthorizationLevelForDevice(
            Device remoteDevice);

    /**
     * Checks the level of authorization associated with the {@code authToken}.
     *
     * @param transport
     *            Transport of the connection
     * @param authToken
     *            An authorization token.
     * @param serviceName
     *            Name of the service being accessed
     * @param headerMap
     *            Headers of the request
     * @return {@link AuthenticationFeature.AuthResult AuthResult} containing
     *         authentication result that indicates the success or mode of
     *         failure, and the current high authorization level
     * @throws TException
     *             on error conditions
     */
    AuthenticationFeature.AuthResult getAuthResultFromHeaders(TTransport transport,
            Object authToken, String serviceName, Map<String, String> headerMap) throws TException;

    /**
     * Revokes all authorization records associated with the given device.
     *
     * @param remoteDeviceId
     *            The device whose authorization needs to be revoked
     */
    void revokeAuthTokensFor(String remoteDeviceId)
            throws TTransportException;
    
    /**
     * Gets a server side WhisperLink transport.
     * 
     * @param on
     *            the underlying server transport to wrap
     * @param rcb
     *            connection handler
     * @param serviceName
     *            name of the service the transport should be used for
     * @param allowUnsecTransport
     *            whether unsecure transports are allowed
     * @param ackRequired
     *            whether an acknowledgement is required
     * @return {@code TWhisperLinkServerTransport} instance
     */
    TWhisperLinkServerTransport getSecureWhisperLinkServerTransport(
            TServerTransport on, WhisperLinkConnHandler rcb,
            String serviceName, boolean allowUnsecTransport, boolean ackRequired);

    /**
     * Gets a client side WhisperLink transport.
     * 
     * @param on
     *            the underlying transport to wrap
     * @param serviceName
     *            name of the service the transport should be used for
     * @param description
     *            description used to represent the service endpoint
     * @param localDevice
     *            local device that will be calling the service
     * @param remoteDevice
     *            Information about remote device
     * @return {@code TWhisperLinkTransport} instance
     */
    TWhisperLinkTransport getSecureWhisperLinkTransport(TTransport on,
            String serviceName, Description description, Device localDevice,
            Device remoteDevice, String redirectedFromId, String deviceId, String redirectedFromIp, int redirectedPort, 
            String callbackDeviceId, String ssl_alg, String redirectedToId) throws TTransportException;

}
