/*
 * Contract every hosted processor meets: it builds a Thrift processor, describes itself, decides
 * per channel factory whether to accept a transport, gives a connection timeout, and receives
 * lifecycle hooks.
 */
package com.zalsalia.whisperlink.services;

import org.apache.thrift.TProcessor;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.transport.TInternalCommunicationChannelFactory;

public interface WPProcessor extends DataProvider {

    public enum TransportPermission {
        ALLOW,
        DENY,
        DEFAULT
    }

    TransportPermission allowTransport(TInternalCommunicationChannelFactory tInternalCommunicationChannelFactory);

    TProcessor createProcessor();

    int getConnectionTimeout();

    Description getDescription();

    Object getProcessorImpl();

    void initialize();

    void onServerStart();

    void onServerStop();
}
