/*
 * Receives registrar callbacks over Thrift and passes service changes on to a
 * DefaultDeviceDataSource. createProcessor wraps this object in a RegistrarCb.Processor, so
 * incoming calls are dispatched to serviceAdded, serviceRemoved, searchComplete and
 * discoveryComplete on this object. The first three forward to the data source given to the
 * constructor, while discoveryComplete only logs.
 */
package com.zalsalia.whisperlink.devicepicker.android;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.RegistrarCb;
import com.zalsalia.whisperlink.services.DefaultCallback;
import com.zalsalia.whisperlink.util.Log;

/**
 * The callback handler for registrar callbacks.
 */
public class RegistrarCB extends DefaultCallback implements RegistrarCb.Iface {
    public static final String TAG = "RegistrarCB";

    // The callbacks are forwarded to the data source
    public DefaultDeviceDataSource defaultDataSource;

    public RegistrarCB(DefaultDeviceDataSource dataSource) {
        defaultDataSource = dataSource;
    }

    @Override
    public TProcessor createProcessor() {
        Log.debug(TAG, "RegistrarCb: create processor");
        // Each call creates a new Processor, and every one of them dispatches to this same
        // instance and therefore to the same data source.
        return new RegistrarCb.Processor<RegistrarCb.Iface>(this);
    }

    @Override
    public void serviceAdded(Device device, Description description, String callingExplorerId)
            throws TException {
        Log.debug(TAG, "service Added. Device=" + device.uuid + ", description=" + description.sid);
        // The perf measurement starts before forwarding, so it spans the data source's handling of
        // the added service.
        Log.perf(TAG, "DevicePicker_AddToDialog", "Perf Logging", Log.LogHandler.PerfIndicator.START);
        defaultDataSource.serviceAdded(device, description, callingExplorerId);
    }

    @Override
    public void serviceRemoved(Device device, Description description, String callingExplorerId)
            throws TException {
        Log.debug(TAG, "RegistrarCb: new service removed. Device=" + device.uuid + ", description="
                + description.sid);
        defaultDataSource.serviceRemoved(device, description, callingExplorerId);
    }

    /**
     * The specified explorer has completed a search; the data source is notified.
     */
    @Override
    public void searchComplete(String explorerId) throws TException {
        Log.debug(TAG, "RegistrarCb: search complete using explorer=" + explorerId);
        // The explorer id is not passed on; the data source is only told that a search finished.
        defaultDataSource.searchComplete();
    }

    /**
     * The specified explorer has completed a discovery; this is only logged.
     */
    @Override
    public void discoveryComplete(String explorerId) throws TException {
        Log.debug(TAG, "RegistrarCb: discovery complete using explorer=" + explorerId);
    }

    @Override
    public Object getProcessorImpl() {
        return this;
    }
}
