package com.zalsalia.whisperlink.transport;

import a0.a.a.p.e_2;
import a0.a.a.p.f;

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
    void handleHandshakeComplete(e_2 transport) throws f;
}
