/*
 * Receives Thrift registrar callbacks about services appearing on or leaving other devices and
 * forwards the matching ones to WhisperPlayInstallServiceAdaptor. Events from the local device,
 * and events for any service id other than the one given at construction, are dropped. Additions
 * reported by the "tcomm" explorer are also dropped, while removals are forwarded whatever
 * explorer reported them. createProcessor wraps the instance in a RegistrarCb.Processor so a
 * callback server can dispatch incoming calls to these methods.
 */
package com.zalsalia.whisperplay.install.impl;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.RegistrarCb;
import com.zalsalia.whisperlink.services.DefaultCallback;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import app.text.TextHelper;

public class InstallServiceRegistrarListener extends DefaultCallback implements RegistrarCb.Iface
{
    public static final String TAG = "InstallServiceListener";
    
    /**
     * Static, so every construction overwrites the id that all instances filter on.
     */
    public static String mInstallServiceId;

    public TProcessor createProcessor()
    {
        // The processor dispatches each incoming RegistrarCb call to the matching method of this
        // instance.
        return new RegistrarCb.Processor<>(this);
    }

    @Override
    public Object getProcessorImpl()
    {
        return this;
    }
    
    public InstallServiceRegistrarListener(String serviceId) {
    	mInstallServiceId = serviceId;
    }
    
    @Override
    public void discoveryComplete(String explorer) throws TException
    {
    }

    @Override
    public void serviceAdded(Device dev, Description service, String explorer) throws TException
    {
        // Skipping the local device means only services on other devices are reported.
        if (WhisperLinkUtil.isLocalDevice(dev))
            return;

        if (service.getSid().equals(mInstallServiceId))
        {
            // Devices reported by the tcomm explorer are ignored
            if (explorer.equals("tcomm")) {
                return;
            }

            TextHelper.buildString("RegistrarCb: install service added - ").append(dev.getUuid()).append(" [")
                    .append(explorer).append("]");
            WhisperPlayInstallServiceAdaptor.deviceAdded(dev);
        }
    }

    @Override
    public void searchComplete(String paramString) throws TException
    {
    }

    @Override
    public void serviceRemoved(Device dev, Description service, String explorer) throws TException
    {
        if (WhisperLinkUtil.isLocalDevice(dev)) {
            return;
        }

        if (!service.getSid().equals(mInstallServiceId)) {
            return;
        }

        TextHelper.buildString("RegistrarCb: install route removed - ")
                .append(dev.getUuid())
                .append(" [")
                .append(explorer)
                .append("]")
                .append(" remain routes")
                .append(dev.getRoutes().toString());

        WhisperPlayInstallServiceAdaptor.deviceRemoved(dev);
    }
}
