/*
 * Serves the device manager Thrift interface for the local device. It answers queries about the
 * local device and its registered services, and forwards remote discovery reports into the shared
 * DiscoveryManager. Each found or lost report names an explorer by id, which is resolved through
 * the DiscoveryManager before any device or service is passed on. Local services are read from the
 * platform registrar at call time, and createProcessor wraps this object so incoming Thrift calls
 * reach these methods.
 */
package com.zalsalia.whisperlink.internal;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

import com.zalsalia.whisperlink.core.platform.DefaultSystemService;
import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.DeviceManager;
import com.zalsalia.whisperlink.service.DeviceServices;
import com.zalsalia.whisperlink.service.UserInfo;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * System service for device and service discovery
 */
public class DeviceManagerService extends DefaultSystemService implements DeviceManager.Iface {
    public static final String TAG = "DeviceManagerService";

    /**
     * Every remote found or lost report and every explorer lookup goes through this shared
     * manager.
     */
    public final DiscoveryManager discoveryManager;

    public DeviceManagerService(DiscoveryManager dm) {
        Log.info(TAG, "DeviceManagerService instantiating");
        this.discoveryManager = dm;
    }

    @Override
    public void onServerStart() {
    }

    @Override
    public void onServerStop() {
    }

    @Override
    public Description getSystemServiceDescription() {
        return WhisperLinkUtil.getDeviceManagerServiceDescription();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void registerUserListener(DeviceCallback callback, boolean pushAccountsOnRegistration) throws TException {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deregisterUserListener(DeviceCallback callback) throws TException {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public UserInfo getCurrentUserInfo(boolean forceRefresh) throws TException {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DeviceCallback getDataExporterFor(String token) {
        // Pairs the local device with the data exporter that the registrar store holds for the
        // token. The device is fetched with false, whereas getFullDeviceInfo passes true.
        return new DeviceCallback(WhisperLinkUtil.getLocalDevice(false),
                RegistrarStore.getRegistrarStore().getDataExporterFor(token));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DeviceServices getDeviceServices() throws TException {
        return new DeviceServices(WhisperLinkUtil.getLocalDevice(false), getLocalServices());
    }

    @Override
    public void remoteServicesFound(final Device device, final List<Description> services, String explorerUid) throws TException {
        // Any null argument fails the whole call before any explorer or device is touched. An
        // empty service list is allowed and only logged.
        if (services == null || explorerUid == null || device == null) {
            throw new TException("None of the arguments can be null");
        }

        if (services.isEmpty()) {
            Log.debug(TAG, "Number of services advertised device :" + WhisperLinkUtil.printDeviceUuid(device) + " is empty");
        }

        // The id must match an explorer registered with the DiscoveryManager. Otherwise the report
        // is logged and dropped, and the caller sees no error.
        Explorer explorer = discoveryManager.getExplorerById(explorerUid);
        if (explorer == null) {
            Log.error(TAG, "Explorer with Id :" + explorerUid + ", could not be found");
            return;
        }

        // The device is reported first, then each service in list order against the same explorer,
        // so an empty list still reports the device as found.
        discoveryManager.deviceFound(explorer, device);
        for (Description description : services) {
            discoveryManager.serviceFound(explorer, description, device);
        }
    }

    @Override
    public void remoteServicesLost(Device device, List<Description> serviceList, String explorerUid) throws TException {
        // These are the same null checks as in remoteServicesFound. Only the listed services are
        // reported lost; the device itself is never passed to deviceLost here.
        if (serviceList == null || explorerUid == null || device == null) {
            throw new TException("None of the arguments can be null");
        }

        if (serviceList.isEmpty()) {
            Log.debug(TAG, "Number of services advertised device :" + WhisperLinkUtil.printDeviceUuid(device) + " is 0");
        }

        Explorer explorer = this.discoveryManager.getExplorerById(explorerUid);
        if (explorer == null) {
            Log.error(TAG, "Explorer with Id :" + explorerUid + ", could not be found");
            return;
        }

        for (Description description : serviceList) {
            discoveryManager.serviceLost(explorer, description, device);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DeviceServices getDeviceServicesBySid(String sid) throws TException {
        // Yields zero or one description. An empty or unknown sid gives an empty list, still
        // paired with the full device info.
        List<Description> descriptions = new ArrayList<>();
        Description des = getLocalService(sid);
        if (des != null) {
            descriptions.add(des);
        }
        return new DeviceServices(getFullDeviceInfo(), descriptions);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Description getLocalService(String sid) throws TException {
        if (StringUtil.isEmpty(sid)) {
            return null;
        }
        List<Description> systemServices = getLocalServices();
        for (Description description : systemServices) {
            // Calling equals on the sid argument avoids a NullPointerException when a description
            // has no sid. The first match in registrar order wins.
            if (sid.equals(description.getSid())) {
                return description;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Device getFullDeviceInfo() throws TException {
        return WhisperLinkUtil.getLocalDevice(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DeviceServices exchangeDeviceServices(final DeviceServices deviceServices, final String explorerUID) throws TException {
        // This validation is synchronous, so bad input throws to the caller. The explorer id is
        // only checked later, inside remoteServicesFound.
        if (deviceServices == null || deviceServices.getDevice() == null || deviceServices.getServices() == null) {
            throw new TException("Illegal Arguments. Device/Services cannot be null :" + deviceServices);
        }
        // Handling the peer's services on a worker lets the reply below return at once. Failures
        // there, including a null or unknown explorer id, are only logged.
        ThreadUtils.runInWorker("DeviceManagerService_SvcExchng", new Runnable() {
            @Override
            public void run() {
                try {
                    remoteServicesFound(deviceServices.getDevice(), deviceServices.getServices(), explorerUID);
                } catch (TException e) {
                    Log.error(TAG, "Exception when adding services from device :"
                            + WhisperLinkUtil.printDeviceUuid(deviceServices.getDevice()), e);
                }
            }
        });
        // The reply carries the local device and its services whether or not the worker has
        // finished.
        return new DeviceServices(WhisperLinkUtil.getLocalDevice(false), getLocalServices());
    }

    /**
     * Returns a list of services registered to the local machine
     *
     * @return all the locally registered services
     * @throws h
     */
    private List<Description> getLocalServices() throws TException {
        // Read from the platform registrar on each call, so the result reflects registrations at
        // that moment.
        return PlatformCoreManager.getPlatformManager().getRegistrar().getLocalRegisteredServices();
    }

    @Override
    public Object getProcessorImpl() {
        return this;
    }

    @Override
    public TProcessor createProcessor() {
        // The Thrift processor decodes incoming DeviceManager calls and dispatches them to the
        // Iface methods of this instance.
        return new DeviceManager.Processor<>(this);
    }
}
