package com.zalsalia.whisperlink.services;

import a0.a.a.i_2;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.transport.TInternalCommunicationChannelFactory;

public interface WPProcessor extends DataProvider {

    public enum TransportPermission {
        ALLOW,
        DENY,
        DEFAULT
    }

    /**
     * DEFAULT leaves the decision to the caller rather than allowing or denying.
     */
    TransportPermission allowTransport(TInternalCommunicationChannelFactory tInternalCommunicationChannelFactory);

    i_2 createProcessor();

    int getConnectionTimeout();

    Description getDescription();

    Object getProcessorImpl();

    void initialize();

    void onServerStart();

    void onServerStop();
}
