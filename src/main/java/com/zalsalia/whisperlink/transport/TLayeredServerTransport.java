package com.zalsalia.whisperlink.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Convenience class to make doing layered server transports easier.
 */
public class TLayeredServerTransport extends TServerTransport {

    /**
     * Every call that is not overridden is passed on to this wrapped server transport.
     */
    public TServerTransport underlying;

    /**
     * Create TLayeredServerTransport.
     *
     * @param on
     *            server transport to be wrapped
     */
    public TLayeredServerTransport(TServerTransport on) {
        this.underlying = on;
    }

    /**
     * Subclasses override this to wrap each accepted connection in their own layer.
     */
    public TTransport acceptImpl() throws TTransportException {
        return underlying.accept();
    }

    @Override
    public void listen() throws TTransportException {
        underlying.listen();
    }

    @Override
    public void close() {
        underlying.close();
    }

    /**
     * Gets underlying server transport wrapped by this layer.
     *
     * @return server transport wrapped already, which is used to do the actual work
     */
    public TServerTransport getUnderlying() {
        return underlying;
    }

    @Override
    public void interrupt() {
        underlying.interrupt();
    }
}
