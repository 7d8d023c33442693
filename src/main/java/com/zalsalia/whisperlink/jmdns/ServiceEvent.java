/*
 * Adapts a javax.jmdns event to this package's event type, with the JmDNS wrapper as its source;
 * name and type are read through from the wrapped event.
 */
package com.zalsalia.whisperlink.jmdns;

import java.util.EventObject;

/**
 * A service found, lost or resolved by the mDNS engine.
 */
public class ServiceEvent extends EventObject {
    public static final long serialVersionUID = 1L;
    public final transient javax.jmdns.ServiceEvent delegate;

    public ServiceEvent(JmDNS source, javax.jmdns.ServiceEvent delegate) {
        super(source);
        this.delegate = delegate;
    }

    public String getName() {
        return delegate.getName();
    }

    public String getType() {
        return delegate.getType();
    }

    public ServiceInfo getInfo() {
        // A new wrapper is built on every call, and null is returned when the event carries no
        // info yet.
        return delegate.getInfo() == null ? null : new ServiceInfo(delegate.getInfo());
    }
}
