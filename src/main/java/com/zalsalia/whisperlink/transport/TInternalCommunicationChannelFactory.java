package com.zalsalia.whisperlink.transport;

import a0.a.a.p.c;
import a0.a.a.p.e_2;
import a0.a.a.p.f;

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
    c getServerTransport(String description, int retryDuration)
            throws f;

    /**
     * Gets a transport that's open for use.
     *
     * @param description
     *            description of the connection
     * @param retryDuration
     *            retry duration
     * @return Transport that's open for use.
     */
    e_2 getTransport(String description,
            int retryDuration) throws f;

    /**
     * Gets a secure server transport that's ready to be listened for incoming connections.
     *
     * @param description
     *            description of the connection
     * @param retryDuration
     *            retry duration
     * @return Server transport that's ready to use.
     */
    c getSecureServerTransport(String description,
            int retryDuration) throws f;

    /**
     * Gets a secure transport that's open for use.
     *
     * @param description
     *            description of the connection
     * @param retryDuration
     *            retry duration
     * @return Secure transport that's open for use.
     */
    e_2 getSecureTransport(String description, int retryDuration)
        throws f;
}
