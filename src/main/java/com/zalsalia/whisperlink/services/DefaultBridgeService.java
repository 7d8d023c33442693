/*
 * Base for services reached through a bridge: it asks WPServer for the transport it reports as
 * current and, when that is a bridge transport, returns the device the call is aimed at.
 */
package com.zalsalia.whisperlink.services;

import org.apache.thrift.transport.TTransport;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.transport.TBridgeTransport;

public abstract class DefaultBridgeService extends DefaultService {
    public DefaultBridgeService(String str) {
        super(str);
    }

    public DefaultBridgeService(Description description) {
        super(description);
    }

    public Device getTargetDevice() {
        TTransport currentTransport = WPServer.getCurrentTransport();
        if (currentTransport instanceof TBridgeTransport) {
            return ((TBridgeTransport) currentTransport).getTargetDevice();
        }
        // Any other transport, or none at all, yields null, so callers must handle a missing
        // target.
        return null;
    }
}
