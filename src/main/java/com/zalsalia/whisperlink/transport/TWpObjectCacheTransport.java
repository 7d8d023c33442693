/*
 * Keeps a process-wide table of processor objects keyed by service name, plus a transport that
 * only records which service it targets. Its byte read and write always throw, so the transport is
 * useful only for the service name it carries, which matches the keys of the static table.
 */
package com.zalsalia.whisperlink.transport;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import java.util.Hashtable;

/**
 * returns cached processor implementation 
 *
 */
public class TWpObjectCacheTransport extends TTransport {
    /**
     * Static and shared by every instance; Hashtable's synchronized methods let these helpers run
     * from several threads, and it rejects null keys and values with NullPointerException.
     */
    public static final Hashtable<String, Object> procImplCache = new Hashtable<String, Object>();
    public String service;

    public TWpObjectCacheTransport(String dstSvcName) {
        service = dstSvcName;
    }

    static public Object getProcessor(String service) {
        return procImplCache.get(service);
    }

    static public void removeProcImpl(String service) {
        procImplCache.remove(service);
    }

    static public void setProcImpl(String service, Object procImpl) {
        procImplCache.put(service, procImpl);
    }

    @Override
    public void open() throws TTransportException { }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void close() { }

    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        throw new TTransportException("Should not be read!!");
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        throw new TTransportException("Should not be written to!!");
    }

    public String getService() {
        return service;
    }
}
