package com.zalsalia.whisperlink.transport;

import a0.a.a.p.c;
import a0.a.a.p.e_2;
import a0.a.a.p.f;

/**
 * TBridgeServerTransport is the server transport used by protocol bridging.  It is really just
 * a wrapper that hands out accepted connections as server side TBridgeTransports.
 */
public class TBridgeServerTransport extends TLayeredServerTransport {

    public TBridgeServerTransport(c on) {
        super(on);
    }

    @Override
    public e_2 acceptImpl() throws f {
        // The open call blocks on reading the bridge header from the accepted connection before it
        // is handed out, so a slow peer stalls this accept.
        TBridgeTransport bridge = new TBridgeTransport(underlying.accept());
        // reads the bridge information from the accepted connection
        bridge.open();
        return bridge;

    }
}
