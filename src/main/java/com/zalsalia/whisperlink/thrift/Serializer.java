/*
 * Turns one object into bytes by writing it through MarshalHelper into an in-memory byte stream,
 * using the binary protocol unless another factory is given.
 */
package com.zalsalia.whisperlink.thrift;

import org.apache.thrift.TException;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.ByteArrayOutputStream;

public class Serializer<T> {
    public final ByteArrayOutputStream mBaos = new ByteArrayOutputStream();
    public final TIOStreamTransport mTransport = new TIOStreamTransport(mBaos);
    public TProtocol mProtocol;

    public Serializer() {
        this(new TBinaryProtocol.Factory());
    }
    
    public Serializer(TProtocolFactory protocolFactory) {
        mProtocol = protocolFactory.getProtocol(mTransport);
    }

    /**
     * Uses obj's runtime class as the declared type. mBaos is never reset, so each call returns
     * every byte this instance has written so far.
     */
    public byte[] serialize(T obj) throws TException {
        MarshalHelper.writeElement(mProtocol, obj.getClass(), obj);
        return mBaos.toByteArray();

    }

}
