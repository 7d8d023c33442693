/*
 * Thin wrapper whose getters all read straight from the javax.jmdns record. JmDNS reaches that
 * record through the public delegate field when registering a service.
 */
package com.zalsalia.whisperlink.jmdns;

import java.net.Inet4Address;
import java.util.Enumeration;
import java.util.Map;

/**
 * A service record, handed on to javax.jmdns.ServiceInfo.
 */
public class ServiceInfo {
    public final javax.jmdns.ServiceInfo delegate;

    public ServiceInfo(javax.jmdns.ServiceInfo delegate) {
        this.delegate = delegate;
    }

    /**
     * Builds the record through javax.jmdns from the given subtype, port, weight, priority and
     * text properties; nothing is checked here.
     */
    public static ServiceInfo create(String type, String name, String subtype, int port, int weight, int priority, Map<String, ?> props) {
        return new ServiceInfo(javax.jmdns.ServiceInfo.create(type, name, subtype, port, weight, priority, props));
    }

    public String getName() {
        return delegate.getName();
    }

    public int getPort() {
        return delegate.getPort();
    }

    public Inet4Address[] getInet4Addresses() {
        // Only IPv4 addresses are exposed by this wrapper.
        return delegate.getInet4Addresses();
    }

    public Enumeration<String> getPropertyNames() {
        return delegate.getPropertyNames();
    }

    public String getPropertyString(String name) {
        return delegate.getPropertyString(name);
    }

    public String getSubtype() {
        return delegate.getSubtype();
    }
}
