package com.zalsalia.whisperlink.exception;

import com.zalsalia.whisperlink.annotation.Concurrency;

/**
 * Represents an exception retryable indicating further retries should take place.
 */
@Concurrency.ThreadSafe
public class RetryableException extends Exception {
    public static final long serialVersionUID = -8157193447924764523L;

    /**
     * Null when built from the message-only constructor, so callers must check before using it.
     */
    public final Exception underlyingException;

    public RetryableException(String message) {
        super(message);
        underlyingException = null;
    }
    
    /**
     * The cause is held in its own field and is not passed to the superclass, so getCause() does
     * not return it.
     */
    public RetryableException(String message, Exception underlyingException) {
        super(message);
        this.underlyingException = underlyingException;
    }
    
    /** Return the exception that was actually thrown, if this exception was caused
     *  by another exception
     */
    public Exception getUnderlyingException() {
        return underlyingException;
    }
}
