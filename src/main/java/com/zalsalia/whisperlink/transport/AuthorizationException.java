package com.zalsalia.whisperlink.transport;

import a0.a.a.h;

/**
 * Should be thrown when a service call fails authorization
 */
public class AuthorizationException extends h {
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
