package com.zalsalia.whisperlink.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * TBridgeServerTransport is the server transport used by protocol bridging.  It is really just
 * a wrapper that hands out accepted connections as server side TBridgeTransports.
 */
public class TBridgeServerTransport extends TLayeredServerTransport {

    public TBridgeServerTransport(TServerTransport on) {
        super(on);
    }

    @Override
    public TTransport acceptImpl() throws TTransportException {
        // The open call blocks on reading the bridge header from the accepted connection before it
        // is handed out, so a slow peer stalls this accept.
        TTransport accepted = underlying.accept();
        TBridgeTransport bridge = new TBridgeTransport(accepted);
        // reads the bridge information from the accepted connection
        try {
            bridge.open();
        } catch (TTransportException | RuntimeException e) {
            accepted.close();
            throw e;
        }
        return bridge;

    }
}
