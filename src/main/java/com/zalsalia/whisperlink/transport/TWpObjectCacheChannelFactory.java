/*
 * Supplies the "cache" communication channel. Its client transports carry only a destination
 * service name, and its server side is one shared placeholder transport. Secure and plain requests
 * return the same kinds of object, and every getter ignores the timeout argument. Its features are
 * created lazily with priority 1, and compareTo orders factories by that priority through
 * TransportFeatures.
 */
package com.zalsalia.whisperlink.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class TWpObjectCacheChannelFactory implements TInternalCommunicationChannelFactory {

    public static final int PRIORITY = 1;
    public static final String COMM_CHANNEL_ID = "cache";
    /**
     * Created on the first getServerTrans call and then returned to every later caller, so all
     * server-transport requests share one instance.
     */
    public static TWpObjectCacheServerTransport gblServerTrans = null;
    public TransportFeatures features;

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public int compareTo(TCommunicationChannelFactory o) {
        return this.getTransportFeatures().compareTo(o.getTransportFeatures());
    }

    @Override
    public TransportFeatures getTransportFeatures() {
        // Built once and then reused, so changes a caller makes to the returned object persist
        // across calls.
        if (features == null) {
            features = new TransportFeatures();
            features.setPriority(PRIORITY);
        }
        return features;
    }

    @Override
    public String getCommunicationChannelId() {
        return COMM_CHANNEL_ID;
    }

    @Override
    public boolean isDiscoverable() {
        return true;
    }

    @Override
    public TTransport getSecureTransport(String dstSvcName, int timeout) throws TTransportException {
        return new TWpObjectCacheTransport(dstSvcName);
    }

    @Override
    public TServerTransport getSecureServerTransport(String dstSvcName, int timeout) throws TTransportException {
        return getServerTrans();
    }

    @Override
    public TTransport getTransport(String dstSvcName, int timeout) throws TTransportException {
        return new TWpObjectCacheTransport(dstSvcName);
    }

    @Override
    public TServerTransport getServerTransport(String dstSvcName, int timeout) throws TTransportException {
        return getServerTrans();
    }

    public static TServerTransport getServerTrans() {
        if (gblServerTrans == null)
            gblServerTrans = new TWpObjectCacheServerTransport();

        return gblServerTrans;
    }
}
