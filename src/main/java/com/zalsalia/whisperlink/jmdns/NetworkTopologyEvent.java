/*
 * Abstract event about a network topology change; subclasses supply the JmDNS instance and the
 * InetAddress involved.
 */
package com.zalsalia.whisperlink.jmdns;

import java.net.InetAddress;
import java.util.EventObject;

public abstract class NetworkTopologyEvent extends EventObject {
    /**
     * EventObject is Serializable, so a fixed id keeps the serialized form compatible.
     */
    public static final long serialVersionUID = -8630033521752540987L;

    public NetworkTopologyEvent(Object source) {
        super(source);
    }

    public abstract JmDNS getDNS();
    public abstract InetAddress getInetAddress();
}
