/*
 * Wraps one discovered Device. getName and getUniqueIdentifier read its friendly name and uuid.
 * Each install call gets a fresh connection from WhisperPlayInstallServiceAdaptor, connects, makes
 * one InstallService call and closes the connection in a finally block.
 */
package com.zalsalia.whisperplay.install.impl;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperplay.service.install.InstallException;
import com.zalsalia.whisperplay.service.install.InstallService;

/**
 * The install service of one discovered device; each call opens a connection to it.
 */
public class RemoteInstallServiceImpl {
    public final Device mDevice;

    public RemoteInstallServiceImpl(Device device) {
        mDevice = device;
    }

    public String getName() {
        return mDevice.getFriendlyName();
    }

    public String getUniqueIdentifier() {
        return mDevice.getUuid();
    }

    public void installByProductId(String productId) throws InstallException, TException {
        // Nothing is kept between calls, so each call connects anew. An InstallException or
        // TException reaches the caller only after the connection is closed.
        Connection<InstallService.Iface, InstallService.Client> connection = WhisperPlayInstallServiceAdaptor.getConnection(mDevice);
        try {
            connection.connect().installByProductId(productId);
        } finally {
            connection.close();
        }
    }

    public String getInstalledPackageVersion(String packageId) throws InstallException, TException {
        Connection<InstallService.Iface, InstallService.Client> connection = WhisperPlayInstallServiceAdaptor.getConnection(mDevice);
        try {
            return connection.connect().getInstalledPackageVersion(packageId);
        } finally {
            connection.close();
        }
    }
}
