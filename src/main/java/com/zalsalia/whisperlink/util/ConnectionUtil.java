package com.zalsalia.whisperlink.util;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.annotation.Nullable;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceManager;
import com.zalsalia.whisperlink.service.DeviceServices;
import com.zalsalia.whisperlink.service.Registrar;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for connection related activities
 * Contains methods to perform service exchange with remote devices
 */
public class ConnectionUtil {

    // A service exchange timeout of 10 secs.
    public static final long SERVICE_EXCHANGE_TIMEOUT = TimeUnit.SECONDS.toMillis(10);

    /**
     * Establish a connection to the remote device and exchange services with the device to
     * make the services of local device available to the remote device.
     *
     * @param device       remote device to which services needs to be sent
     * @param transportId  transport id used to look up the explorer id
     *
     * @return true if service exchange was successful, otherwise false.
     */
    public static boolean exchangeServices(@Nullable Device device, @Nullable String transportId) {
        // Every precondition failure returns false instead of throwing, so callers see one
        // outcome.
        if (device == null || StringUtil.isEmpty(transportId)) {
            return false;
        }

        String explorerId = TransportUtil.getExplorerIdByTransportId(transportId);
        if (StringUtil.isEmpty(explorerId)) {
            return false;
        }

        // Retrieve local device services
        final DeviceServices deviceServices = getLocalDeviceServices();
        if (deviceServices == null) {
            return false;
        }

        // Create connection to the remote device manager
        boolean serviceExchangeSuccess = false;
        // The connection is created before the try so the finally block can always close it.
        final Connection<DeviceManager.Iface, DeviceManager.Client> client =
                new Connection<DeviceManager.Iface, DeviceManager.Client>(device,
                                                                          WhisperLinkUtil.getDeviceManagerServiceDescription(),
                                                                          new DeviceManager.Client.Factory());
        try {
            // Connect to remote device and send the local services
            client.connect((int) SERVICE_EXCHANGE_TIMEOUT).exchangeDeviceServices(deviceServices, explorerId);
            serviceExchangeSuccess = true;

        } catch (TException e) {
            // exchange failed, result stays false
        } finally {
            // Closes even on failure, so no connection leaks when the exchange throws.
            client.close();
        }

        return serviceExchangeSuccess;
    }

    /**
     * Returns the device services of the local device
     *
     * @return local device services
     */
    @Nullable
    public static DeviceServices getLocalDeviceServices() {
        Connection<Registrar.Iface, Registrar.Client> connection = null;
        try {
            connection = WhisperLinkUtil.getRegistrarConnection();
            Registrar.Iface registrar = connection.getClient();

            // Get all local services that are registered
            final List<Description> services = registrar.getLocalRegisteredServices();
            // An empty service list is treated like failure: nothing worth exchanging.
            if (services == null || services.isEmpty()) {
                return null;
            }

            // Get local device
            final Device device = registrar.getDevice(WhisperLinkUtil.getLocalDeviceUUID());
            if (device == null) {
                return null;
            }
            return new DeviceServices(device, services);
        } catch (TException e) {
            return null;
        } finally {
            // Null when getting the registrar connection itself threw.
            if (connection != null) {
                connection.close();
            }
        }
    }
}
