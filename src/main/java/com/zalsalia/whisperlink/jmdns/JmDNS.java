/*
 * Wraps one javax.jmdns.JmDNS and adapts its callbacks to this package's ServiceListener and
 * ServiceEvent types. Each listener gets a single adapter, stored in a map so that the same
 * adapter object can later be removed from the delegate. Service registration, info requests and
 * shutdown go straight through to the delegate.
 */
package com.zalsalia.whisperlink.jmdns;

import javax.jmdns.impl.JmDNSImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * The mDNS engine the explorers use, handing the work on to org.jmdns's javax.jmdns.JmDNS and
 * turning its events into this package's listener types.
 */
public class JmDNS {
    public final javax.jmdns.JmDNS delegate;
    /**
     * Keyed by the caller's listener. This class never removes entries, so a listener keeps its
     * adapter across add and remove calls.
     */
    public final Map<ServiceListener, javax.jmdns.ServiceListener> listeners = new HashMap<ServiceListener, javax.jmdns.ServiceListener>();

    public JmDNS(javax.jmdns.JmDNS delegate) {
        this.delegate = delegate;
    }

    public static JmDNS create(InetAddress address) throws IOException {
        return new JmDNS(javax.jmdns.JmDNS.create(address));
    }

    public synchronized void addServiceListener(String type, final ServiceListener listener) {
        // Reusing the stored adapter means a listener added for several types is one adapter
        // object, which removeServiceListener can find again.
        javax.jmdns.ServiceListener adapter = listeners.get(listener);
        if (adapter == null) {
            adapter = new javax.jmdns.ServiceListener() {
                public void serviceAdded(javax.jmdns.ServiceEvent event) {
                    // Every callback wraps the event with this wrapper as its source.
                    listener.serviceAdded(new ServiceEvent(JmDNS.this, event));
                }

                public void serviceRemoved(javax.jmdns.ServiceEvent event) {
                    listener.serviceRemoved(new ServiceEvent(JmDNS.this, event));
                }

                public void serviceResolved(javax.jmdns.ServiceEvent event) {
                    listener.serviceResolved(new ServiceEvent(JmDNS.this, event));
                }
            };
            listeners.put(listener, adapter);
        }
        delegate.addServiceListener(type, adapter);
    }

    public synchronized void removeServiceListener(String type, ServiceListener listener) {
        javax.jmdns.ServiceListener adapter = listeners.get(listener);
        // A listener that was never added is ignored.
        if (adapter != null) {
            delegate.removeServiceListener(type, adapter);
        }
    }

    public void registerService(ServiceInfo info) throws IOException {
        delegate.registerService(info.delegate);
    }

    public void unregisterAllServices() {
        delegate.unregisterAllServices();
    }

    /** Asks for the service's records; the subtype is carried by the type in javax.jmdns. */
    public void requestServiceInfo(String type, String name, String subtype) {
        delegate.requestServiceInfo(type, name);
    }

    /** Forgets every cached record, so the next queries are answered afresh. */
    public void cleanAllCache() {
        // Only a JmDNSImpl delegate exposes its cache; for any other delegate this does nothing.
        if (delegate instanceof JmDNSImpl) {
            ((JmDNSImpl) delegate).getCache().clear();
        }
    }

    public void close() throws IOException {
        delegate.close();
    }
}
