/*
 * Turns a byte array into an object of a given class by wrapping the bytes in an input-stream
 * transport, opening a protocol from the stored factory and handing that protocol to
 * MarshalHelper.
 */
package com.zalsalia.whisperlink.thrift;

import org.apache.thrift.TException;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TTransport;

import java.io.ByteArrayInputStream;

/**
* Supports deserialising Class<T> instances
*/
public class Deserializer<T> {
public final TProtocolFactory mProtocolFactory;

public Deserializer() {
// With no factory given, the bytes are read in Thrift's binary encoding.
this(new TBinaryProtocol.Factory());
}

public Deserializer(final TProtocolFactory protocolFactory) {
this.mProtocolFactory = protocolFactory;
}

// Reads the data as a single struct (type 12) of the given class.
public T deserialize(final Class<T> clazz, final byte[] data)
    throws TException {
// Each call builds its own transport and protocol, so the factory is the only state shared between
// calls.
final TTransport transport = new TIOStreamTransport(new ByteArrayInputStream(data));
final TProtocol iprot = mProtocolFactory.getProtocol(transport);
return (T) MarshalHelper.readElement(iprot, 12, clazz);
}
}
