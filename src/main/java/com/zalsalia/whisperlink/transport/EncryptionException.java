package com.zalsalia.whisperlink.transport;

import a0.a.a.h;

/**
 * Should be thrown when there is an error on the encryption layer
 */
public class EncryptionException extends h {
    /**
     * Thrown when the encryption layer fails.
     */
    public EncryptionException(String msg) {
        super(msg);
    }

    public EncryptionException(Throwable cause) {
        super(cause);
    }
}
