/*
 * Receives status pushes from remote players as a Thrift SimplePlayerStatusCb service and forwards
 * each one unchanged to WhisperplayControllerAdaptor.statusChange. The push carries the player ID,
 * the status and a position. createProcessor wraps this object in the generated Processor, so
 * incoming calls are dispatched to onStatusChanged.
 */
package com.zalsalia.whisperplay.fling.media.controller.impl;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

import com.zalsalia.whisperlink.service.fling.media.SimplePlayerStatus;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerStatusCb;
import com.zalsalia.whisperlink.services.DefaultCallback;

public class ProxyStatusCallback extends DefaultCallback implements
        SimplePlayerStatusCb.Iface {

    @Override
    public TProcessor createProcessor() {
        return new SimplePlayerStatusCb.Processor<ProxyStatusCallback>(this);
    }

    @Override
    public Object getProcessorImpl() {
        return this;
    }

    @Override
    public void onStatusChanged(String playerId, SimplePlayerStatus status, long position) throws TException {
        WhisperplayControllerAdaptor.statusChange(playerId, status, position);
    }
}
