package com.zalsalia.whisperlink.transport;

import a0.a.a.p.c;
import a0.a.a.p.e_2;
import a0.a.a.p.f;

/**
 * This is a dummy server transport; it never accepts connections.
 */
public class TWpObjectCacheServerTransport extends c
{
	/**
	 * Listening and closing do nothing because no connection is ever accepted.
	 */
	@Override
	public void listen() throws f { }

	@Override
	public void close() { }
	
	/**
	 * Every accept fails, so a server loop on this transport ends on its first call.
	 */
	public e_2 acceptImpl() throws f
	{
	  throw new f("Can't accept connections with this transport.");
	}
}
