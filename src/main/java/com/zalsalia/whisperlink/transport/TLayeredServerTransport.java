package com.zalsalia.whisperlink.transport;

import a0.a.a.p.c;
import a0.a.a.p.e_2;
import a0.a.a.p.f;

/**
 * Convenience class to make doing layered server transports easier.
 */
public class TLayeredServerTransport extends c {

    /**
     * Every call that is not overridden is passed on to this wrapped server transport.
     */
    public c underlying;

    /**
     * Create TLayeredServerTransport.
     *
     * @param on
     *            server transport to be wrapped
     */
    public TLayeredServerTransport(c on) {
        this.underlying = on;
    }

    /**
     * Subclasses override this to wrap each accepted connection in their own layer.
     */
    public e_2 acceptImpl() throws f {
        return underlying.accept();
    }

    @Override
    public void listen() throws f {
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
    public c getUnderlying() {
        return underlying;
    }

    @Override
    public void interrupt() {
        underlying.interrupt();
    }
}
