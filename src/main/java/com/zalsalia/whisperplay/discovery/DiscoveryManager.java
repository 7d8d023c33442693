package com.zalsalia.whisperplay.discovery;

import com.zalsalia.whisperplay.ServiceEndpoint;
import com.zalsalia.whisperplay.WPNotReadyException;

import java.util.List;

/**
 * This interface provides the discovery API. It also provides utility
 * methods to differentiate between lists of discovered service endpoints.
 */
public interface DiscoveryManager {

    /**
     * Bitmask for WP_DISCOVERY_STATE: discovered from mDNS
     */
    public static final int WP_DISCOVERY_STATE_MDNS_ROUTE_AVAILABLE           = 1;

    /**
     * Bitmask for WP_DISCOVERY_STATE: discovered from Cloud
     */
    public static final int WP_DISCOVERY_STATE_CLOUD_ROUTE_AVAILABLE          = 2;

    /**
     * Bitmask for WP_DISCOVERY_STATE: discovered from Cloud over the internet
     */
    public static final int WP_DISCOVERY_STATE_CLOUD_INET_ROUTE_AVAILABLE     = 4;

    /**
     * Register a listener to receive notifications of discovered Service Endpoints. All notifications
     * will be pushed via the specified {@link com.zalsalia.whisperplay.discovery.DiscoveryManager.DiscoveryListener} listener.
     *
     * @param listener The specified {@link com.zalsalia.whisperplay.discovery.DiscoveryManager.DiscoveryListener} listener.
     * @param filter Only discover Service Endpoints meeting the criteria in the specified filter.
     *
     * @throws WPNotReadyException
     */
     void addListener(DiscoveryListener listener, Filter filter) throws WPNotReadyException;

    /**
     * Unregister a listener from Discovery notifications.
     *
     * @param listener A {@link com.zalsalia.whisperplay.discovery.DiscoveryManager.DiscoveryListener} to unregister.
     */
    void removeListener(DiscoveryListener listener);

    /**
     * Start a refresh discovery cycle.
     *
     * @param listener A listener to be notified of service updates and the completion of the refresh cycle.
     *
     * @throws WPNotReadyException
     */
    void refresh(DiscoveryListener listener) throws WPNotReadyException;

    /**
     * Information about all discovered devices.
     *
     * @return A list of information about discovered devices.
     */
    List<DeviceInfo> getDeviceInfos();

    /**
     * Computes the list of Service Endpoints that were added between the two lists.
     *
     * @param oldSEs The list of Service Endpoints prior to the Service Endpoints passed in as curSEs.
     * @param curSEs The list of Service Endpoints after the Service Endpoints passed in as oldSEs.
     *
     * @return A List<ServiceEndpoint> containing Service Endpoints that are in the curSEs list but not the oldSEs list.
     */
    List<ServiceEndpoint> addedEndpoints(List<ServiceEndpoint> oldSEs,
                                         List<ServiceEndpoint> curSEs);


    /**
     * Computes the list of Service Endpoints that were removed between the two lists.
     *
     * @param oldSEs The list of Service Endpoints prior to the Service Endpoints passed in as curSEs.
     * @param curSEs The list of Service Endpoints after the Service Endpoints passed in as oldSEs.
     *
     * @return A List<ServiceEndpoint> containing Service Endpoints that are in the oldSEs list but not the curSEs list.
     */
    List<ServiceEndpoint> removedEndpoints(List<ServiceEndpoint> oldSEs,
                                           List<ServiceEndpoint> curSEs);

    /**
     * Computes a list of any Service Endpoints that were changed between the two lists, comparing the
     * given attributes.
     *
     * @param oldSEs The list of Service Endpoints prior to the Service Endpoints passed in as curSEs.
     * @param curSEs The list of Service Endpoints after the Service Endpoints passed in as oldSEs.
     * @param attributes An array of String corresponding to the names of the attributes to compare.
     *
     * @return A List<ServiceEndpoint> containing Service Endpoints that have been changed.
     */
    List<ServiceEndpoint> changedEndpoints(List<ServiceEndpoint> oldSEs,
                                           List<ServiceEndpoint> curSEs,
                                           String... attributes);

    /**
     * Receives discovery results for one addListener registration, and the end of a refresh cycle
     * started with that listener. servicesAvailable gets the latest endpoints that pass the
     * listener's filter, while addedEndpoints, removedEndpoints and changedEndpoints can compare
     * two such lists. The discovery state constants are bit flags that
     * DeviceInfo.getDiscoveryState adds together. For example, a device reachable over mDNS and
     * over the cloud through the internet reports 1 + 4 = 5, so test each route with a bitwise and
     * rather than an equality check.
     */
    public interface DiscoveryListener {

        /**
         * A callback method with the latest Service Endpoints passing the filter provided in the
         * {@link com.zalsalia.whisperplay.discovery.DiscoveryManager#addListener} for this listener.
         *
         * @param serviceEndpoints list of service endpoints.
         */
        public void servicesAvailable(List<ServiceEndpoint> serviceEndpoints);

        /**
         * A callback method to indicate that a refresh's discovery cycle has been completed.
         */
        public void refreshComplete();
    }
}
