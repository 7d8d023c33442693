package com.zalsalia.whisperlink.transport;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * This interface is implemented to handle notification on completing a handshake for a
 * connection.
 */
public interface HandshakeCompleteHandler {

    /**
     * Called when the handshake on the given transport is complete.
     *
     * @param transport
     *            Transport instance for the connection
     */
    void handleHandshakeComplete(TTransport transport) throws TTransportException;
}
