/*
 * Thrift callback for service discovery. It logs each refreshComplete and servicesUpdate call and
 * forwards it unchanged to the DiscoveryManagerImpl given at construction. createProcessor wraps
 * this object in the generated ServiceDiscoveryCb processor so incoming calls reach these methods,
 * and onServerStart tells the discovery manager that the callback is up.
 */
package com.zalsalia.whisperlink.platform;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

import com.zalsalia.whisperlink.service.ServiceDiscoveryCb;
import com.zalsalia.whisperlink.service.ServiceEndpointData;
import com.zalsalia.whisperlink.services.DefaultCallback;
import com.zalsalia.whisperlink.util.Log;

import java.util.List;
import java.util.Map;

public class ServiceDiscoveryCB extends DefaultCallback implements ServiceDiscoveryCb.Iface {
    public static final String TAG = "ServiceDiscoveryCB";
    public DiscoveryManagerImpl discovery;

    public ServiceDiscoveryCB(DiscoveryManagerImpl discovery) {
        this.discovery = discovery;
    }

    @Override
    public void refreshComplete(Map<String, String> filter) throws TException {
        Log.debug(TAG, String.format("refresh complete. Filter: %s", new Object[]{filter}));
        this.discovery.refreshComplete(filter);
    }

    @Override
    public void servicesUpdate(Map<String, String> filter, List<ServiceEndpointData> services) throws TException {
        Log.debug(TAG, String.format("services update. Filter: %s, Service endpoints: %s", new Object[]{filter, services}));
        this.discovery.servicesUpdate(filter, services);
    }

    @Override
    public TProcessor createProcessor() {
        // The processor dispatches incoming Thrift calls to this object's Iface methods.
        return new ServiceDiscoveryCb.Processor<>(this);
    }

    @Override
    public Object getProcessorImpl() {
        return this;
    }

    @Override
    public void onServerStart() {
        // Any exception from onCBStart is logged and swallowed, so it does not propagate out of
        // the server-start notification.
        try {
            this.discovery.onCBStart();
        } catch (Exception e) {
            Log.error(TAG, "error handling onServerStart", e);
        }
    }
}
