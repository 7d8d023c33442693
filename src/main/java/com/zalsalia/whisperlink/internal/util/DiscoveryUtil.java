package com.zalsalia.whisperlink.internal.util;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.internal.DescriptionProvider;
import com.zalsalia.whisperlink.internal.DiscoveryStore;
import com.zalsalia.whisperlink.internal.Explorer;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceManager;
import com.zalsalia.whisperlink.service.DeviceServices;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.ConnectionOptions;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for Device/Service Discovery.
 * 
 */
public class DiscoveryUtil
{
	public static final String TAG = "DiscoveryUtil";
	public static final int MAX_RETRIES = 3;

	/**
	 * Checks whether a connection to the device manager service of the remote
	 * device can be established.
	 * 
	 * @param remoteDevice
	 *            The other device to establish the connection
	 * @param explorerId
	 *            The name of the route.
	 * @param connectTimeout
	 *            Connection Timeout. - Timeout value to create the connection
	 * @param readTimeout
	 *            Read Timeout is set on the transport for further reads
	 * @return True if connection was successful, false otherwise.
	 */
	public static boolean canConnectDeviceManager(Device remoteDevice,
			String explorerId, int connectTimeout, int readTimeout)
	{
		Description deviceManagerServiceDesc = WhisperLinkUtil
				.getDeviceManagerServiceDescription();
		List<String> explorerIds = new ArrayList<String>();
		explorerIds.add(explorerId);
		// The connection is restricted to the single route named by explorerId.
		Connection<DeviceManager.Iface, DeviceManager.Client> conn = new Connection<DeviceManager.Iface, DeviceManager.Client>(
				remoteDevice, deviceManagerServiceDesc,
				new DeviceManager.Client.Factory(), explorerIds, false);
		ConnectionOptions options = new ConnectionOptions.Builder()
				.communicationChannels("FILTERED_CHANNELS")
				.directConnectionRoute(
						remoteDevice.getRoutes().get(explorerId))
				.readTimeout(readTimeout).build();
		try
		{
			DeviceManager.Iface iFace = conn.connect(options, connectTimeout);
			if (iFace == null)
			{
				return false;
			}
		}
		catch (TException e)
		{
			return false;
		}
		finally
		{
			// The connection is closed on every path, including a null interface or a TException.
			// Other exceptions still propagate to the caller.
			conn.close();
		}
		return true;
	}

	/**
	 * Compares the services exposed by the updated {@link Device} with the
	 * services from the store for that {@link Device}.
	 * 
	 * 1. Any new services will result in a notification. 2. Any services that
	 * exist on the store but not on the latest device instance will result in a
	 * notification that such services have gone away.
	 * 
	 * 
	 * @param discoveryStore
	 * 
	 * @param explorer
	 * 
	 * @param device
	 *            the device that was updated
	 * @param oldServices
	 *            a List of old {@link Description}s known for the
	 *            {@link Device} which were gathered from the DiscoveryStore,
	 *            there might be no earlier services, represented by null
	 * @param services
	 *            a List of {@link Description}s that was retrieved from the
	 *            {@link Device}, this might also be null
	 */
	public static void diffServices(DescriptionProvider discoveryStore,
			Explorer explorer, Device device, List<Description> oldServices,
			List<Description> services)
	{
		Set<Description> removeSrvSet = new HashSet<Description>();
		if (oldServices != null && !oldServices.isEmpty())
		{
			// copy the oldServices into the set, to make it easier
			// for us to later do a bulk removal
			removeSrvSet.addAll(oldServices);
			// With null or empty new services, every old service stays in the remove set and is
			// reported lost.
			if (services != null && !services.isEmpty())
			{
				// services to be removed will be the difference between the
				// olServices and the fetched services, so set remove it
				// from remove set
				removeSrvSet.removeAll(services);
			}

			Log.debug(TAG,
					"toRemove size=" + removeSrvSet.size());

			// notify removed services
			for (Description removedSrv : removeSrvSet)
			{
				discoveryStore.serviceLost(explorer, removedSrv, device);
			}
		}

		// Every fetched service is reported found, not only the new ones, so known services are
		// renotified too.
		if (null != services && !services.isEmpty())
		{
			// notify added services
			for (Description service : services)
			{
				discoveryStore.serviceFound(explorer, service, device);
			}
		}
	}

	/**
	 * Called when the device information that is currently known by the system
	 * might have become obsolete and needs to be invalidated. Every known
	 * non-local device that has a route for the given explorer is reported
	 * lost for that explorer.
	 * 
	 * @param explorer
	 *            The Explorer that initiated the disablement of services
	 * 
	 * @param registrarInternal
	 *            the registrar queried for the known devices
	 */
	public static void disableDiscoveredDevices(Explorer explorer,
			DescriptionProvider descriptionProvider,
			Registrar.Iface registrarInternal)
	{
		List<Device> knownDevices = null;
		try
		{
			knownDevices = registrarInternal.getKnownDevices(null);
		}
		catch (Exception e)
		{
			Log.error(TAG,
					"Exception when getting known devices from registrar", e);
		}

		// A failed registrar query and an empty result are handled alike: no device is reported
		// lost.
		if (null == knownDevices || knownDevices.isEmpty())
		{
			Log.debug(TAG,
					"No known devices present. Not handling devices lost.");
			return;
		}
		for (Device device : knownDevices)
		{
			// check for validity of device and route before calling
			if (!WhisperLinkUtil.isLocalDevice(device)
					&& hasSpecificRoute(device, explorer.getExplorerIdentifier()))
			{
				// notify device lost for explorer
				descriptionProvider.deviceLost(explorer, device);
			}
		}
	}

	/**
	 * Handles communication with a device manager service on the device that
	 * was found, to determine the services that exist on the device. If the
	 * exchange does not succeed within the retries, the device is reported
	 * lost.
	 * 
	 * @param routeString
	 *            the name of the route used for communication with DeviceManage
	 *            service
	 * @param device
	 *            the {@link Device} that was found
	 * @param explorer
	 *            The explorer for which we contact the device and call explorer
	 *            callbacks.
	 * @param discoveryStore
	 * @return the services of the remote device, or null if the exchange failed
	 */
	public static DeviceServices exchangeDeviceServices(Device device,
			DescriptionProvider discoveryStore, String routeString,
			Explorer explorer, DiscoveryStore discoveryStore1)
	{
		
		// The device is reported found before its services are exchanged. If all retries fail, it
		// is reported lost at the end.
		discoveryStore.deviceFound(explorer, device);
		// get the list of services (descriptions) last known
		List<Description> oldServices = discoveryStore1.getServices(device.getUuid());
		// Attempts to retrieve services from a remote device
		for (int i = 0; i < MAX_RETRIES; i++)
		{
			Log.debug(TAG, "Exchange services Attempt: "+i);
			DeviceServices ret = exchangeServicesAndGetDeviceServices(routeString,
					device, explorer);
			if (ret == null) {
				continue;
			}
			// The services are stored by hash before the diff is notified, so later hash lookups
			// can resolve them.
			DiscoveryStore.addToHashServiceMap(device.getUuid(), ret.getServices());
			diffServices(discoveryStore, explorer, device, oldServices, ret.getServices());
			ret.getDevice().getUuid();
			Log.info(TAG, String.format("Succeed in exchanging services. Remote device: %s; Remote Service: %s",
					WhisperLinkUtil.getFormattedDeviceUuid(device), ret.getServices()));
			return ret;
		}
		// failed to communicate with remote device
		Log.info(TAG, String.format("Failed in exchanging services. Remote device: %s",
				WhisperLinkUtil.getFormattedDeviceUuid(device)));
		// mark device as lost on explorer
		discoveryStore.deviceLost(explorer, device);
		return null;
	}
	
	public static boolean exchangeServices(String explorerId, Device device, Explorer explorer) {
		return exchangeServicesAndGetDeviceServices(explorerId, device, explorer) != null;
	}
	
	/**
	 * Builds a placeholder device that holds only the given route, for when the remote device is
	 * not yet known.
	 */
	public static boolean exchangeServices(String explorerId, Route route, Explorer explorer) {
		Device device = new Device();
		device.setFriendlyName("remoteDevice");
		device.putToRoutes(explorerId, route);
		return exchangeServices(explorerId, device, explorer);
	}
	
	/**
	 * Returns null on any failure, whether connecting, exchanging, or a null reply. Exceptions are
	 * logged and never thrown.
	 */
	public static DeviceServices exchangeServicesAndGetDeviceServices(String explorerId, Device device, Explorer explorer) {
		// Sends the locally registered services to the remote DeviceManager and
		// receives the remote device and the services it exposes in return.
		Connection<DeviceManager.Iface, DeviceManager.Client> conn = null;
		String explorerIdentifier = explorer.getExplorerIdentifier();
		Log.perf(TAG, "ExchangeServices_" + explorerIdentifier, "Perf Logging", Log.LogHandler.PerfIndicator.START);
		try
		{
			conn = WhisperLinkUtil.getDeviceManagerServiceConnection(device);
			DeviceManager.Iface iface = conn.connect();
			Device localDevice = WhisperLinkUtil.getLocalDevice(false);
			// strip the TComm route, if any, from the local device's routes
			// before sending them to the remote device
			Map<String, Route> routes = localDevice.getRoutes();
			// The "cloud" route is removed from the map that getRoutes returned, and that map is
			// then set back on the local device.
			if (routes.containsKey("cloud"))
			{
				Log.debug(TAG, "Stripping Tcomm Route");
				routes.remove("cloud");
				localDevice.setRoutes(routes);
			}
			else
			{
				Log.debug(TAG, "No Tcomm Route to Strip");
			}
			DeviceServices ret = iface.exchangeDeviceServices(new DeviceServices(
					localDevice, PlatformCoreManager.getPlatformManager()
							.getRegistrar().getLocalRegisteredServices()),
					explorerIdentifier);
			if (ret == null) {
				return null;
			}
			// Replace the routes reported by the remote device with the route
			// used to reach it.
			ret.getDevice().setRoutes(null);
			ret.getDevice().putToRoutes(explorerId, device.getRoutes().get(explorerId));
			return ret;
		}
		catch (Exception ex)
		{
			Log.error(TAG, "Failed to obtain device information for :"
					+ device.getUuid() + ". Adding to failed devices list", ex);
		}
		finally
		{
			// conn is null when getting the connection itself threw, so it is only closed if it
			// exists. The perf END marker is logged on every path.
			if (conn != null)
			{
				conn.close();
			}

			Log.perf(TAG, "ExchangeServices_" + explorerIdentifier,
					"Perf Logging", Log.LogHandler.PerfIndicator.END);
		}
	
		return null;
	}

	/**
	 * Starts the process of exchanging device information with the device at
	 * the route specified.
	 * 
	 * @param route
	 *            the route to the remote device.
	 * @param explorer
	 *            The {@link Explorer} that discovered the device
	 */
	public static DeviceServices exchangeServicesAndGetUuid(String explorerId,
			Route route, Explorer explorer)
	{
		Device remoteDevice = new Device();
		remoteDevice.setFriendlyName("remoteDevice");
		remoteDevice.putToRoutes(explorerId, route);
		return exchangeServicesAndGetDeviceServices(explorerId, remoteDevice, explorer);
	}
	
	/**
	 * Determines whether device has a route over Inet
	 * 
	 * @param device
	 *            the Device instance to be examined
	 * @return
	 */
	public static boolean hasInetRoute(Device device)
	{
		return device != null
				&& device.getRoutes() != null
				&& device.getRoutes().containsKey("inet");
	}

	/**
	 * Determines whether device has a route for the specific explorerId
	 * 
	 * @param device
	 * @param explorerId
	 * @return
	 */
	public static boolean hasSpecificRoute(Device device, String explorerId)
	{
		// Only "mdns" and "tcomm" are recognised. "mdns" maps to the "inet" route and "tcomm" to
		// the "cloud" route; any other explorer id gives false.
		if ("mdns".equals(explorerId))
		{
			return hasInetRoute(device);
		}
		else if ("tcomm".equals(explorerId))
		{
			return hasTCommRoute(device);
		}
		return false;
	}
	
	/**
	 * Determines whether device has a route over TComm
	 * 
	 * @param device
	 * @return
	 */
	public static boolean hasTCommRoute(Device device)
	{
		// A "cloud" route counts only when its URI is non-empty.
		return device != null
				&& device.getRoutes() != null
				&& device.getRoutes().containsKey("cloud")
				&& !StringUtil.isEmpty(device.getRoutes().get("cloud").getUri());
	}
	
	/**
	 * Always returns the device's UUID, whether or not services were renotified.
	 */
	public static String notifyDeviceUpdated(Device device,
			DiscoveryStore discoveryStore1,
			DescriptionProvider descriptionProvider, Explorer explorer,
			boolean instanceUpdated)
	{
		// deviceFound is always called, even when instanceUpdated is true. Services are renotified
		// only if the device brought new information or the instance changed.
		if (!descriptionProvider.deviceFound(explorer, device) &&
			!instanceUpdated) {
			// nothing new about the device, so its services are not renotified
			Log.info(TAG, new StringBuilder()
				.append("Device found did not have new information. Skipping service found update for :")
				.append(device.getUuid())
			.toString());
			return device.getUuid();
		}
		// get the list of services (descriptions) last known
		List<Description> oldServices = discoveryStore1.getServices(device.getUuid());
		// notify remaining services
		Log.info(TAG, new StringBuilder()
			.append("Device found with known services. Services Count: ")
			.append(oldServices.size())
		.toString());
		for (Description remainingSrvName : oldServices) {
			descriptionProvider.serviceFound(explorer, remainingSrvName, device);
		}
		return device.getUuid();
	}
	
	/**
	 * Update services based on a new hash.
	 * @param device
	 * @param serviceHash
	 * @param discoveryStore1
	 * @param descriptionProvider
	 * @param explorer
	 * @param instanceUpdated
	 * @return The device together with the services stored for the hash, or
	 * 		null if the hash is not present in the store.
	 */
	public static DeviceServices servicesFoundWithHash(Device device,
			String serviceHash,
			DiscoveryStore discoveryStore1,
			DescriptionProvider descriptionProvider, Explorer explorer,
			boolean instanceUpdated)
	{
		List<Description> servicesByHash = discoveryStore1.getServicesByHash(serviceHash);
		
		// An empty list is treated as an unknown hash, and null is returned.
		if (servicesByHash.isEmpty())
		{
			Log.warning(TAG, new StringBuilder()
				.append("Service hash not present in database for Device: ")
				.append(WhisperLinkUtil.getFormattedDeviceUuid(device))
			.toString());
			return null;
		}
		List<Description> oldServices = discoveryStore1.getServices(device.getUuid());
		// Old services are sorted so that list equality with the hash's services does not depend
		// on order. The hash list is compared as returned, so it is expected to be in the same
		// order already.
		DiscoveryStore.sortServices(oldServices);
		// Check if the device already has the services that are required. 
		if(oldServices.equals(servicesByHash)) {
			// the known services already match the hash, so renotify them
			notifyDeviceUpdated(device, discoveryStore1, descriptionProvider, explorer,
					instanceUpdated);
		} else {
			// Here the known services differ from the hash's services. Old services missing from
			// the hash are reported lost, then every hash service is reported found.
			descriptionProvider.deviceFound(explorer, device);

			Set<Description> removeSet = new HashSet<Description>();
			// copy the oldServices into the set, to make it easier
			// for us to later do a bulk removal
			if(!oldServices.isEmpty()) {
				removeSet.addAll(oldServices);

				// servicesForHash will be the new set of services that exist on the device. 
				// The difference between these and the old services will be the services 
				// that were removed, so we should remove them from the removeSet
				removeSet.removeAll(servicesByHash);
				// notify removed services
				Log.debug(TAG,
						"Remove Service Size: "+removeSet.size());
				for (Description removedSrv : removeSet)
				{
					descriptionProvider.serviceLost(explorer, removedSrv, device);
				}
			}

			// Notify the added services
			for (Description service : servicesByHash)
			{
				descriptionProvider.serviceFound(explorer, service, device);
			}
		}
		// Returns the hash's services with the device in both branches, even when nothing was
		// renotified.
		return new DeviceServices(device, servicesByHash);
	}
	
}
