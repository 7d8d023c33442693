/*
 * A TProtocolException that also carries firstByte, the byte that was read when a header parse
 * failed. The request and response header protocols throw it when a message starts with the wrong
 * letter, so a caller can see what actually arrived.
 */
package com.zalsalia.whisperlink.transport;

import org.apache.thrift.protocol.TProtocolException;

public class TWPProtocolException extends TProtocolException
{
    public byte firstByte;

    /**
     * Without a type argument, the type stays at TProtocolException's default.
     */
    public TWPProtocolException(byte firstByte) {
        this.firstByte = firstByte;
    }

    public TWPProtocolException(byte firstByte, int type) {
        super(type);
        this.firstByte = firstByte;
    }

    public TWPProtocolException(byte firstByte, int type, String message) {
        super(type, message);
        this.firstByte = firstByte;
    }

    /**
     * type is passed on here, so the exception reports the given type.
     */
    public TWPProtocolException(byte firstByte, int type, String message, Throwable cause) {
        super(type, message, cause);
        this.firstByte = firstByte;
    }

    public TWPProtocolException(byte firstByte, int type, Throwable cause) {
        super(type, cause);
        this.firstByte = firstByte;
    }

    public TWPProtocolException(byte firstByte, String message) {
        super(message);
        this.firstByte = firstByte;
    }

    public TWPProtocolException(byte firstByte, String message, Throwable cause) {
        super(message, cause);
        this.firstByte = firstByte;
    }

    public TWPProtocolException(byte firstByte, Throwable cause) {
        super(cause);
        this.firstByte = firstByte;
    }
}
