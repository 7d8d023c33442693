/*
 * Contract for a platform implementation, driven by PlatformManager: app and device identity,
 * feature lookup, remote settings, and lifecycle. waitForStart is called before start, outside the
 * manager's lock.
 */
package com.zalsalia.whisperlink.platform;

import com.zalsalia.whisperlink.service.Device;

public interface WPPlatform<T extends PlatformContext> {
    String getAppId();

    <F extends PlatformFeature> F getFeature(Class<F> cls);

    Device getLocalDevice(boolean z);

    String getLocalDeviceType();

    String getLocalDeviceUUID();

    String getRemoteSettings();

    void initialize(T t);

    boolean isLocalDevice(Device device);

    void start();

    void stop();

    <F extends PlatformFeature> boolean supportsFeature(Class<F> cls);

    void waitForStart();
}
