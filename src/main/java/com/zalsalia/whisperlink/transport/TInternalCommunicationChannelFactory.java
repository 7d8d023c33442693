package com.zalsalia.whisperlink.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Factory class used for creating connections on two WhisperLink devices.
 */
public interface TInternalCommunicationChannelFactory extends TCommunicationChannelFactory {

    /**
     * Default timeout of 0 for internal channels.
     */
    static final int DEFAULT_INTERNAL_TIMEOUT = 0;

    /**
     * Gets a server transport that's ready to be listened for incoming connections.
     *
     * @param description
     *            description of the connection
     * @param retryDuration
     *            retry duration
     * @return Server transport that's ready to use.
     */
    TServerTransport getServerTransport(String description, int retryDuration)
            throws TTransportException;

    /**
     * Gets a transport that's open for use.
     *
     * @param description
     *            description of the connection
     * @param retryDuration
     *            retry duration
     * @return Transport that's open for use.
     */
    TTransport getTransport(String description,
            int retryDuration) throws TTransportException;

    /**
     * Gets a secure server transport that's ready to be listened for incoming connections.
     *
     * @param description
     *            description of the connection
     * @param retryDuration
     *            retry duration
     * @return Server transport that's ready to use.
     */
    TServerTransport getSecureServerTransport(String description,
            int retryDuration) throws TTransportException;

    /**
     * Gets a secure transport that's open for use.
     *
     * @param description
     *            description of the connection
     * @param retryDuration
     *            retry duration
     * @return Secure transport that's open for use.
     */
    TTransport getSecureTransport(String description, int retryDuration)
        throws TTransportException;
}
