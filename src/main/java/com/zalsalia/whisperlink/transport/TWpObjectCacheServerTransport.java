/*
 * Server transport whose listen and close do nothing. Every accept attempt ends in a
 * TTransportException, so a server loop on it gets no client transports.
 */
package com.zalsalia.whisperlink.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * This is a dummy server transport; it never accepts connections.
 */
public class TWpObjectCacheServerTransport extends TServerTransport
{
	@Override
	public void listen() throws TTransportException { }

	@Override
	public void close() { }
	
	public TTransport acceptImpl() throws TTransportException
	{
	  throw new TTransportException("Can't accept connections with this transport.");
	}
}
