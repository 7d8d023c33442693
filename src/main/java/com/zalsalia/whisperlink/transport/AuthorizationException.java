package com.zalsalia.whisperlink.transport;

import org.apache.thrift.TException;

/**
 * Should be thrown when a service call fails authorization
 */
public class AuthorizationException extends TException {
    /**
     * Thrown when a service call fails authorization.
     */
    public AuthorizationException(String msg) {
        super(msg);
    }

    public AuthorizationException(Throwable cause) {
        super(cause);
    }

}
