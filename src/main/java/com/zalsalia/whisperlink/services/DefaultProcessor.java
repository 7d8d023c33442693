/*
 * Base WPProcessor with no-op lifecycle hooks and fixed answers: the DEFAULT transport permission,
 * a zero connection timeout, and no data-provider role, leaving only processor creation and the
 * description to subclasses.
 */
package com.zalsalia.whisperlink.services;

import org.apache.thrift.TProcessor;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.transport.TInternalCommunicationChannelFactory;

public abstract class DefaultProcessor implements WPProcessor {
    public static final int DEFAULT_CONN_TIMEOUT_IN_MILLIS = 0;

    @Override
    public abstract TProcessor createProcessor();

    @Override
    public void initialize() {
    }

    @Override
    public void onServerStart() {
    }

    @Override
    public void onServerStop() {
    }

    @Override
    public TransportPermission allowTransport(TInternalCommunicationChannelFactory tInternalCommunicationChannelFactory) {
        return TransportPermission.DEFAULT;
    }

    @Override
    public int getConnectionTimeout() {
        return DEFAULT_CONN_TIMEOUT_IN_MILLIS;
    }

    @Override
    public boolean isDataProvider() {
        return false;
    }

    @Override
    public abstract Description getDescription();

    @Override
    public String getDataPath(String str) {
        // Returns null to match isDataProvider reporting false, so no path is ever mapped unless
        // both are overridden.
        return null;
    }
}
