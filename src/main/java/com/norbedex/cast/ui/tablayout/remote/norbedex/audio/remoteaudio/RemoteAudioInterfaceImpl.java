/*
 * Receiving side of the remote audio binder. `setDevice` registers a host in the shared
 * `DeviceManager` and makes it current, while toggling and the active check are delegated to the
 * `RemoteAudio` service and its static flag.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio;

import android.os.RemoteException;

/**
 * IRemoteAudioInterface implementation for the RemoteAudio service
 */
public class RemoteAudioInterfaceImpl extends IRemoteAudioInterface.Stub {

    private RemoteAudio service;

    public RemoteAudioInterfaceImpl(RemoteAudio service) {
        this.service = service;
    }

    @Override
    public void setDevice(String address) throws RemoteException {
        com.jaku.model.Device device = new com.jaku.model.Device();
        device.setHost(address);
        DeviceManager deviceMgr = DeviceManager.getInstance();
        // `create` always adds a new wrapper for this exact info object before
        // `setAsCurrentDevice` searches the set, so the lookup can match it. Repeated calls with
        // the same address add further wrappers.
        deviceMgr.create(device).setAsCurrentDevice(device);
    }

    @Override
    public void toggleRemoteAudio() throws RemoteException {
        service.switchRemoteAudio();
        service.updateRemoteAudio();
    }

    @Override
    public boolean isRemoteAudioActive() throws RemoteException {
        return RemoteAudio.remoteAudioActive;
    }
}
