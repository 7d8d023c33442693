package com.zalsalia.whisperlink.transport;

import org.apache.thrift.TException;

/**
 * Should be thrown when there is an error on the encryption layer
 */
public class EncryptionException extends TException {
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
