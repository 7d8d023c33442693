package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio;

import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.device.Device;
import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.network.RokuDeviceAudio;

import io.reactivex.Completable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Keeps the known Roku devices and the current one.
 */
public class DeviceManager {

    private static DeviceManager instance;
    private com.norbedex.cast.ui.tablayout.remote.norbedex.audio.device.Device currentDevice = com.norbedex.cast.ui.tablayout.remote.norbedex.audio.device.Device.NULL;
    private Set<Device> deviceSet = new HashSet<>();

    /**
     * Lazy singleton without locking; two threads calling this at the same time on first use could
     * each create an instance.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public synchronized DeviceManager setAsCurrentDevice(com.jaku.model.Device device) {
        com.norbedex.cast.ui.tablayout.remote.norbedex.audio.device.Device deviceWithMeta = getDeviceWithMeta(device);
        currentDevice = deviceWithMeta;
        return this;
    }


    /**
     * Device does not override equals, so the set does not merge duplicates and calling this again
     * for the same host adds another entry.
     */
    public synchronized DeviceManager create(com.jaku.model.Device device) {
        deviceSet.add(new Device(device));
        return this;
    }


    public synchronized int getMediaPlayerState(com.jaku.model.Device device) {
        com.norbedex.cast.ui.tablayout.remote.norbedex.audio.device.Device deviceWithMeta = getDeviceWithMeta(device);
        if (deviceWithMeta != null && deviceWithMeta.isReady()) {
            return deviceWithMeta.getMediaPlayerState();
        } else {
            handleDeviceNotReady(device);
        }
        return Device.MEDIA_PLAYER_CLOSE;
    }

    /**
     * return the state of input device
     * it will return READY when input or its host is null
     */
    public synchronized Device.State getState(com.jaku.model.Device device) {
        // A null device or host is reported as READY without looking anything up.
        if (device == null || device.getHost() == null) {
            return Device.State.READY;
        }
        com.norbedex.cast.ui.tablayout.remote.norbedex.audio.device.Device deviceWithMeta = getDeviceWithMeta(device);
        return deviceWithMeta == null ? Device.State.READY : deviceWithMeta.getState();
    }

    /**
     * return the current device info, or an empty one if there is no current device
     */
    public synchronized com.jaku.model.Device getCurrentDevice() {
        return currentDevice == null ? new com.jaku.model.Device() : currentDevice.getDeviceInfo();
    }

    /**
     * Set audio device on Roku
     *
     * @param rokuAudioDevice Address of audio device to set
     */
    public synchronized Completable setRokuAudioDevice(com.jaku.model.Device device, String rokuAudioDevice) {
        Logger.logd("setRokuAudioDevice with addr: " + rokuAudioDevice, new Object[0]);
        com.norbedex.cast.ui.tablayout.remote.norbedex.audio.device.Device deviceWithMeta = getDeviceWithMeta(device);

        // Throws straight away instead of returning an errored Completable, unlike
        // getRokuDeviceAudioState.
        if (deviceWithMeta == null || !deviceWithMeta.isReady()) {
            throw new IllegalStateException("Device not ready: " + device);
        }

        return deviceWithMeta.setAudioDevice(rokuAudioDevice);
    }

    /**
     * Query properties of remote audio
     *
     * @param device    device to query
     * @param addrAudio Audio Information
     */
    public synchronized Completable getRokuDeviceAudioState(com.jaku.model.Device device, RokuDeviceAudio addrAudio) {
        com.norbedex.cast.ui.tablayout.remote.norbedex.audio.device.Device deviceWithMeta = getDeviceWithMeta(device);
        if (deviceWithMeta != null && deviceWithMeta.isReady()) {
            return deviceWithMeta.queryDeviceAudio(addrAudio);
        } else {
            return Completable.error(new IllegalStateException("Device not ready: " + device));
        }
    }

    /**
     * Finds the known device whose info equals the given one.
     * Returns null if there is none.
     *
     * @param device device info to look for
     * @return the matching device
     */
    private synchronized com.norbedex.cast.ui.tablayout.remote.norbedex.audio.device.Device getDeviceWithMeta(com.jaku.model.Device device) {
        com.norbedex.cast.ui.tablayout.remote.norbedex.audio.device.Device dv = null;
        Iterator<Device> iterator = deviceSet.iterator();
        while (iterator.hasNext()) {
            Device item = iterator.next();
            if (item.getDeviceInfo().equals(device)) {
                dv = item;
                break;
            }
        }
        return dv;
    }

    private void handleDeviceNotReady(com.jaku.model.Device device) {
        Logger.logd("Device not ready: " + device, new Object[0]);
    }


}
