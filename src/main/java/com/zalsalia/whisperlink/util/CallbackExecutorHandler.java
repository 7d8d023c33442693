package com.zalsalia.whisperlink.util;

import org.apache.thrift.TServiceClient;

/**
 * A callback executor interface that takes a connection and runs a callback
 * on it.
 */
public interface CallbackExecutorHandler {

    /**
     * The connection type is named l as it stands; this interface only hands it to the
     * implementer.
     */
    public void executeConnection(TServiceClient connection);
}
