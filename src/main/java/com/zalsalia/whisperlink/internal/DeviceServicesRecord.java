package com.zalsalia.whisperlink.internal;

import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.WPDeviceUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Keeps a record of discovery information.
 * 
 * This class is thread safe.
 */
public class DeviceServicesRecord {
  /** A log tag to specify that the class belongs to the WhisperLink system. */
  public static final String TAG = "DeviceServicesRecord";
  /** A map of service ids to services. */
  public final Map<String, Description> servicesMap;
  /** A map of an explorer id to its enabled status. */
  public final Map<String, Boolean> enabledExplorers;
  /** The device information. */
  public Device device;
  /** A map of an explorer identifier and its device. */
  public Map<String, Device> inetExplorerDevices;
  /**
   * A priority list of explorers that discover inet routes. This priority list
   * is used to determine which inet explorer's route is used for the global
   * device record.
   */
  public LinkedList<String> inetExplorersPriority;

  /**
   * Creates a new record for the given device.
   * 
   * @param device
   *          - The device information.
   */
  public DeviceServicesRecord(final Device device) {
    this(device, null);
  }

  /**
   * Creates a new record for the given device and service.
   * 
   * @param device
   *          - The device information. The record keeps a copy of it that
   *          begins with a null routes field.
   * @param description
   *          - The services information.
   */
  public DeviceServicesRecord(final Device device, final Description description) {
    // A null device leaves this.device null. Methods that deep-copy it, such as getDevice, then
    // fail, so callers are expected to pass a device.
    if (device != null) {
      this.device = new Device(device);
      // Routes are gathered per explorer and merged on read, so the stored copy begins with no
      // routes. This keeps routes on the caller's device out of the record.
      this.device.setRoutes(null);
    }
    servicesMap = new HashMap<String, Description>();
    if (description != null) {
      servicesMap.put(description.getSid(), description);
    }
    this.enabledExplorers = new HashMap<String, Boolean>();
    this.inetExplorerDevices = new HashMap<String, Device>();
    this.inetExplorersPriority = new LinkedList<String>();
    initializeInetExplorersPriority();
  }

  /**
   * Helper to compare routes.
   * 
   * @param lastRoute
   *          - The current route of the device.
   * @param newRoute
   *          - The new route of the device.
   * @return True if the route was changed.
   */
  public static boolean areRoutesDifferent(final Route lastRoute,
      final Route newRoute) {
    if (lastRoute == null) {
      // With no last route, a null new route counts as different. A non-null new route counts as
      // different only if it changes an empty Route.
      return newRoute == null || WPDeviceUtil.updateRoute(new Route(), newRoute);
    }
    // The deep copy is what updateRoute mutates, so the caller's lastRoute keeps its value.
    return WPDeviceUtil.updateRoute(lastRoute.deepCopy(), newRoute);
  }

  /**
   * Moves the explorer to the head of the inet priority list. Explorers that
   * are not in the priority list are left out.
   */
  private void assignInetExplorerHighestPriority(final String explorerId) {
    synchronized (this) {
      // Move the priority up for an already existing explorer ids
      if (this.inetExplorersPriority.remove(explorerId)) {
        this.inetExplorersPriority.addFirst(explorerId);
      }
    }
  }

  /**
   * Gets a copy of the global device record with the inet route of the
   * highest priority enabled inet explorer. When no enabled explorer is in
   * the priority list, the highest priority known explorer is used.
   * 
   * @return a new device information with the chosen inet route.
   */
  private Device getConsolidatedRouteDevice() {
    synchronized (this) {
      Device globalDevice = device.deepCopy();

      // Enabled explorers are tried first. If none of them is in the priority list, explorers that
      // are known but disabled are tried next, so a device that has just been removed can still
      // show its last inet route.
      String explorerId = getHighestPriorityInetExplorerInSet(getEnabledExplorerIds());
      if (explorerId == null) {
        explorerId = getHighestPriorityInetExplorerInSet(enabledExplorers.keySet());
      }

      // Selects the inet route based on explorer priority and adds the route
      // to device.
      if (explorerId != null) {
        Device bestInetDevice = getInetExplorerDevice(explorerId);
        // An explorer with no recorded inet route puts a null value under "inet". This replaces
        // any inet route the deep copy held.
        globalDevice.putToRoutes("inet", getDeviceRoute(bestInetDevice, "inet"));
      }

      return globalDevice;
    }
  }

  /**
   * Gets the route for the given transport from device. Returns null if device
   * is null or has no routes.
   * 
   * @param device
   * @param transportId
   * 
   * @return the route.
   */
  private Route getDeviceRoute(final Device device, final String transportId) {
    if (device == null) {
      return null;
    }

    Map<String, Route> routes = device.getRoutes();
    // An empty map is treated like a missing one, so routes.get is only called on a map with
    // entries.
    if (routes == null || routes.size() == 0) {
      return null;
    }
    return routes.get(transportId);
  }

  /**
   * Returns a device information that does not contain routes for the
   * enabled transports for the enabled explorers. This is useful wherever we
   * need the device information limited to specific transports such as
   * removed devices.
   * <p>
   * Please note the input param is mutated.
   * 
   * @param device
   *          - The original device.
   * @return The new device with only disabled routes.
   */
  private Device getDeviceWithDisabledRoutes(Device device) {

    Set<String> enabledTransports = getEnabledTransports();

    // Filter out the enabled routes.
    for (String transportId : enabledTransports) {
      // This assumes the consolidated device has a non-null routes map. Transports with no route
      // are ignored by remove.
      device.getRoutes().remove(transportId);
    }

    return device;
  }

  /**
   * Returns a device information that contains only the enabled routes for the
   * enabled explorers. This is useful wherever we need the device information
   * limited to specific transports such as new services.
   * <p>
   * Please note the input param is mutated.
   * 
   * @param device
   *          - The original device.
   * @return The new device with only enabled routes.
   */
  private Device getDeviceWithEnabledRoutes(Device device) {
    // Zero routes returns the device unchanged and does not filter.
    if (device.getRoutesSize() == 0) {
      // An enabled device without routes is unexpected, so log it.
      Log.debug(TAG, WhisperLinkUtil.getFormattedDeviceUuid(this.device) + ""
          + " is enabled but it does not have any routes.");
      return device;
    }

    Map<String, Route> routesMap = device.getRoutes();
    Set<String> enabledTransports = getEnabledTransports();
    // There are some routes. We filter out the routes that are disabled.
    Iterator<Map.Entry<String, Route>> routeIterator = routesMap.entrySet()
        .iterator();
    // Removal goes through the iterator because removing from routesMap inside a for-each over its
    // entry set would throw ConcurrentModificationException.
    while (routeIterator.hasNext()) {
      Map.Entry<String, Route> next = routeIterator.next();
      if (!enabledTransports.contains(next.getKey())) {
        routeIterator.remove();
      }
    }
    return device;
  }

  /**
   * Gets a list of all the explorer ids that are enabled.
   * 
   * @return a set of explorer ids that are enabled.
   */
  private Set<String> getEnabledExplorerIds() {
    Set<String> explorerIds = new HashSet<String>(enabledExplorers.keySet()
        .size());
    for (String explorerId : enabledExplorers.keySet()) {
      // The map is only filled by put with Boolean.TRUE or Boolean.FALSE, so unboxing here does
      // not see null.
      if (enabledExplorers.get(explorerId)) {
        explorerIds.add(explorerId);
      }
    }
    return explorerIds;
  }

  /**
   * Gets the sorted set of enabled explorer IDs that can discover the routes of
   * the given transport. This implementation looks at the list of enabled
   * explorers and returns each explorer that discovers the transport ID.
   * 
   * @return A sorted set of strings. The order of the strings is in their
   *         lexicographically increasing order.
   */
  private SortedSet<String> getEnabledExplorersDiscoveringRoute(
      String transportId) {
    // Creates a new set of enabled explorer IDs
    Set<String> explorerIds = getEnabledExplorerIds();
    // Filters the explorer IDs based on the transport ID
    SortedSet<String> filteredList = new TreeSet<String>();
    for (String explorerId : explorerIds) {
      // Adds the explorer ID if it discovers the transport
      if (this.getSupportedTransports(explorerId).contains(transportId)) {
        filteredList.add(explorerId);
      }
    }
    return filteredList;
  }

  /**
   * @return The transports of the enabled explorers.
   */
  private Set<String> getEnabledTransports() {
    Set<String> result = new HashSet<String>();
    for (String explorerId : enabledExplorers.keySet()) {
      if (enabledExplorers.get(explorerId)) {
        result.addAll(getSupportedTransports(explorerId));
      }
    }
    return result;
  }

  /**
   * @return the explorerId in the given set that is closest to the head of
   *         inetExplorersPriority, or null if none is in the set.
   */
  private String getHighestPriorityInetExplorerInSet(Set<String> explorerIds) {
    String bestExplorerId = null;
    synchronized (this) {
      Iterator<String> explorerIterator = inetExplorersPriority.iterator();
      // The list is walked from the head, so the first match is the highest priority. The cost is
      // linear in the length of the priority list.
      while (explorerIterator.hasNext()) {
        String explorerId = explorerIterator.next();
        if (explorerIds.contains(explorerId)) {
          bestExplorerId = explorerId;
          break;
        }
      }
    }

    return bestExplorerId;
  }

  /**
   * Gets the device holding the inet route reported by the given explorer.
   * For each explorer, at most one device is created and stored. Each stored
   * device may or may not contain route information.
   * 
   * @return the device for the given explorer.
   */
  private Device getInetExplorerDevice(String explorerId) {
    synchronized (this) {
      Device inetDevice = inetExplorerDevices.get(explorerId);
      if (inetDevice == null) {
        // A device is created and stored on first lookup. Reading the route of an unknown explorer
        // therefore still adds an empty entry to inetExplorerDevices.
        inetDevice = new Device();
        inetExplorerDevices.put(explorerId, inetDevice);
      }
      return inetDevice;
    }
  }

  /**
   * Gets the transport that the explorer returns.
   */
  private List<String> getSupportedTransports(String explorerId) {
    Explorer explorer = getPlatformCoreManager().getExplorer(explorerId);
    if (explorer == null) {
      // An explorer the platform does not know supports no transports. It adds nothing to the
      // enabled transports or to the inet set.
      return Collections.emptyList();
    }
    ArrayList<String> result = new ArrayList<String>();
    result.add(explorer.getTransportIdentifier());
    return result;
  }

  /**
   * Gets a boolean indicating whether the device record has changed because of
   * the new device information.
   * 
   * @param explorer
   *          The explorer that discovered the device.
   * @param oldDevice
   *          The old device record.
   * @param newDevice
   *          The new device record.
   * @return True if the old device record was changed.
   */
  public static boolean hasDeviceChanged(Explorer explorer, Device oldDevice,
      Device newDevice) {
    return hasDeviceChangedInternal(explorer, oldDevice, newDevice, null).hasDeviceChanged;
  }

  /**
   * Updates the old device record with the new device information and
   * reports whether anything has changed.
   * 
   * @param explorer
   *          The explorer that tracks this device.
   * @param oldDevice
   *          the old device record to update.
   * @param newDevice
   *          the new device record, which is used to update the old record.
   * @param record
   *          An optional device services record. If provided, inet routes are
   *          recorded in the record's device for the explorer.
   * @return The result with true if any field of the device record is
   *         changed, and a boolean indicating if an inet route was recorded
   *         for the explorer.
   */
  public static DeviceChangedResult hasDeviceChangedInternal(Explorer explorer,
      Device oldDevice, Device newDevice, DeviceServicesRecord record) {
    // A missing old or new device means nothing is compared or merged, and neither flag is set.
    if (newDevice == null || oldDevice == null) {
      return new DeviceChangedResult(false, false);
    }

    boolean changed = false;

    // Updates device information
    changed |= WPDeviceUtil.updateDeviceInfo(oldDevice, newDevice);

    // Prepares new routes for consolidation.
    boolean inetRouteDiscovered = false;
    String transportId = explorer.getTransportIdentifier();

    // Inet routes from different explorers would overwrite each other on the shared device. Each
    // inet explorer therefore writes into its own device, and the route is chosen later by
    // priority.
    if ((record != null) && ("inet".equals(transportId))) {
      // Inet routes are kept per explorer.
      Device temp = record.getInetExplorerDevice(explorer.getExplorerIdentifier());
      changed |= WPDeviceUtil.updateDeviceRoutes(temp, newDevice, transportId, true);

      // This is set whenever an inet route goes to the per-explorer store, even if the route did
      // not change.
      inetRouteDiscovered = true;
    } else {
      changed |= WPDeviceUtil.updateDeviceRoutes(oldDevice, newDevice, transportId, true);
    }

    return new DeviceChangedResult(changed, inetRouteDiscovered);
  }

  /**
   * Initialize special inet explorers as the leaders of priority.
   */
  private void initializeInetExplorersPriority() {
    synchronized (this) {
      this.inetExplorersPriority.clear();
      // Makes sure the leaders of priority are special inet explorers.
      inetExplorersPriority.addFirst("tclocal");
      // addFirst runs in reverse order, so the list ends up as mdns, then tclocal. Only these two
      // ids are ever in it.
      inetExplorersPriority.addFirst("mdns");
    }
  }

  /**
   * @return true if the explorer is tclocal over inet.
   */
  public static boolean isCloudLocalDiscovery(Explorer explorer,
      String transportId) {
    return "tclocal".equals(explorer.getExplorerIdentifier())
        && "inet".equals(transportId);
  }

  /**
   * Sets the status for the explorer.
   * 
   * @param explorerId
   *          - The explorer identifier.
   * @param enabled
   *          - The new status of the explorer.
   * @return True if the new status is different from the current.
   */
  private boolean setEnabledExplorer(String explorerId, Boolean enabled) {
    synchronized (this) {
      // First, checks if the status has already been set
      if (isExplorerEnabled(explorerId) == enabled.booleanValue()) {
        return false;
      }

      // Second, sets the new status
      Set<String> oldExplorerSet = getEnabledExplorersDiscoveringRoute("inet");
      enabledExplorers.put(explorerId, enabled);

      // Third, creates a local metric for the new status
      try {
        // For enabled status, checks if it is a local discovery
        if (enabled && getSupportedTransports(explorerId).contains("inet")) {
          // Creates a metric for the local discovery
          this.writeLocalDiscoveryMetric(explorerId);
        }
        // Checks if the explorer set for discovering inet routes has also
        // changed
        SortedSet<String> newExplorerSet = getEnabledExplorersDiscoveringRoute("inet");
        // Only a change in size triggers the metric. Enabling or disabling one explorer changes
        // the size by at most one, so a swap of members with equal size is not reported.
        if (oldExplorerSet.size() != newExplorerSet.size()) {
          // Creates a metric for the local explorer set
          this.writeLocalExplorerSetMetric(newExplorerSet);
        }
      } catch (Exception e) {
        Log.debug(TAG, "Caught error when generating ", e);
      }
    }

    return true;
  }

  /**
   * Creates a local discovery metric for the given explorer.
   */
  private void writeLocalDiscoveryMetric(String explorerId) {
    Log.metric(null, this.getLocalDiscoveryMetricName(explorerId),
        Log.LogHandler.Metrics.COUNTER, 1.0);
  }

  /**
   * Creates a local explorer set metric for the given explorer ID set.
   */
  private void writeLocalExplorerSetMetric(SortedSet<String> explorerSet) {
    Log.metric(null, this.getLocalExplorerSetMetricName(explorerSet),
        Log.LogHandler.Metrics.COUNTER, 1.0);
  }

  /**
   * Gets the device information for the current state, with the inet route
   * chosen by explorer priority.
   * 
   * @return The device data.
   */
  public Device getDevice() {
    synchronized (this) {
      return this.getConsolidatedRouteDevice();
    }
  }

  /**
   * Gets the device information for the current state. That is, it merges both
   * device information and route information in only one device object.
   * 
   * @param enabled
   *          - true if the set of enabled routes for the device are needed.
   *          False if the whole device information is requested.
   * @return The device data. Returns null if enabled routes are requested and
   *         the device is not enabled.
   */
  public Device getDevice(boolean enabled) {
    Device globalDevice;
    synchronized (this) {
      // Gets the device with route information
      globalDevice = getConsolidatedRouteDevice();

      // Checks if the device information is enabled
      if (!this.isEnabled()) {
        // A disabled device has no enabled routes, so it yields null when enabled routes are asked
        // for, and the full device otherwise.
        return enabled ? null : globalDevice;
      }

      if (enabled) {
        // Keeps only the routes of the enabled transports
        return getDeviceWithEnabledRoutes(globalDevice);
      }
    }

    return globalDevice;
  }

  /**
   * Gets the device information for the current state including the routes of
   * all inet explorers, keyed by explorer id.
   * 
   * @return The device data.
   */
  public synchronized Device getDeviceAndAllExplorerRoutes() {
    // Gets the device information of such a device of the current state.
    Device globalDevice = device.deepCopy();

    Map<String, Route> inetRoutes = new HashMap<String, Route>();

    // Per-explorer inet routes are stored under the explorer id, not the transport id, so routes
    // from several explorers can sit side by side.
    for (Map.Entry<String, Device> deviceEntry : inetExplorerDevices.entrySet()) {
      Map<String, Route> deviceRoutes = deviceEntry.getValue().getRoutes();
      if (deviceRoutes != null) {
        for (Map.Entry<String, Route> routeEntry : deviceRoutes.entrySet()) {
          inetRoutes.put(deviceEntry.getKey(), routeEntry.getValue());
        }
      }
    }

    // Global routes are put after the explorer routes. A global transport id equal to an explorer
    // id overwrites that explorer's entry.
    Map<String, Route> globalRoutes = device.getRoutes();
    if (globalRoutes != null) {
      for (Map.Entry<String, Route> routeEntry : globalRoutes.entrySet()) {
        inetRoutes.put(routeEntry.getKey(), routeEntry.getValue());
      }
    }

    globalDevice.setRoutes(inetRoutes);

    return globalDevice;
  }

  /**
   * Gets the device information for the current state. That is, it merges both
   * device information and route information in only one device object.
   * 
   * @return The device data without the routes of the enabled transports if
   *         the device is enabled, otherwise the whole device data.
   */
  public Device getDisabledDevice() {
    Device globalDevice;
    synchronized (this) {
      // Gets the device with route information
      globalDevice = getConsolidatedRouteDevice();

      // Checks if the device information is enabled
      if (this.isEnabled()) {
        return getDeviceWithDisabledRoutes(globalDevice);
      }
    }

    return globalDevice;
  }

  /**
   * Creates the name for a local discovery metric.
   */
  public String getLocalDiscoveryMetricName(String explorerId) {
    return String.format("%s%s", "INET_DISCOVERY_", explorerId);
  }

  /**
   * Creates the name for a local explorer set metric.
   */
  public String getLocalExplorerSetMetricName(SortedSet<String> explorerSet) {
    StringBuilder explorerIdBuilder = new StringBuilder();
    if (explorerSet.size() == 0) {
      explorerIdBuilder.append("NONE");
    } else {
      for (String explorerId : explorerSet) {
        explorerIdBuilder.append(explorerId);
        explorerIdBuilder.append("_");
      }
    }

    StringBuilder routeIndexBuilder = new StringBuilder();
    if (explorerSet.size() == 0) {
      routeIndexBuilder.append("NONE");
    } else {
      // Routes are collected in the sorted order of explorerSet, so each index matches the
      // position of that explorer in the name.
      Route[] inetRoutes = new Route[explorerSet.size()];
      Iterator<String> explorerSetIterator = explorerSet.iterator();
      int i = 0;
      while (explorerSetIterator.hasNext()) {
        String explorerId = explorerSetIterator.next();
        Device bestInetDevice = getInetExplorerDevice(explorerId);
        Route bestRoute = getDeviceRoute(bestInetDevice, "inet");
        inetRoutes[i] = bestRoute;
        i++;
      }
      int[] routeIndices = new int[explorerSet.size()];
      for (i = 0; i < routeIndices.length; i++) {
        // Each route gets the index of the first earlier route equal to it, or its own index. For
        // three explorers where the first and second share a route, the result is "0.0.2".
        routeIndices[i] = i; // defaults to uniqueness
        boolean wasFound = false;

        // Lookup to see if route compares with the routes it has seen
        for (int j = 0; j < i && !wasFound; j++) {
          // Two null routes compare as equal, so explorers with no recorded route share the first
          // such index.
          if (!areRoutesDifferent(inetRoutes[i], inetRoutes[j])) {
            wasFound = true;
            routeIndices[i] = j;
          }
        }
        // Each ID is separated by a '.'. i.e. 0.0.0, 0.0.2
        if (i != 0) {
          routeIndexBuilder.append(".");
        }
        routeIndexBuilder.append(routeIndices[i]);
      }
    }

    // Example: with explorers mdns and tclocal on different routes, the name is
    // "INET_EXPLORERS_mdns_tclocal_0.1". With no explorers it is "INET_EXPLORERS_NONENONE".
    return String.format("%s%s%s", "INET_EXPLORERS_",
        explorerIdBuilder, routeIndexBuilder);
  }

  /**
   * Gets the platform core manager for the current call.
   */
  public PlatformCoreManager getPlatformCoreManager() {
    return PlatformCoreManager.getPlatform();
  }

  /**
   * Gets list of Description for this device. An empty list is returned when
   * the enabled status of the device does not match the parameter.
   * 
   * @param enabled
   *          The enabled status the device must have.
   * @return list of public Description for the local device, or all
   *         Description for other devices. The list could be empty.
   */
  public List<Description> getPublicServices(boolean enabled) {
    synchronized (this) {
      List<Description> services = new ArrayList<Description>();

      if (isEnabled() != enabled) {
        return services;
      }

      // For the local device, only entries that are services with public access are listed. Remote
      // devices list every description.
      if (WhisperLinkUtil.isLocalDevice(this.device)) {
        Collection<Description> allDescription = servicesMap.values();
        for (Description description : allDescription) {
          if (WhisperLinkUtil.isService(description)
              && WhisperLinkUtil.isServicePublic(description.getAccessLevel())) {
            services.add(description);
          }
        }
      } else {
        services.addAll(servicesMap.values());
      }

      return services;
    }
  }

  /**
   * Gets a specific Description if it belongs to the DeviceServicesRecord.
   * 
   * @param sid
   *          for a Description.
   * @return a Description with the given sid or null if none exists.
   */
  public Description getService(String sid) {
    synchronized (this) {
      return servicesMap.get(sid);
    }
  }

  /**
   * Get a specific Description if it belongs to the DeviceServicesRecord and
   * has the same isEnabled() as the parameter.
   * 
   * @param enabled
   *          True if the service is enabled. False, otherwise.
   * @param sid
   *          The Description UUID.
   * @return the Description.
   */
  public Description getService(boolean enabled, String sid) {
    Description description = null;

    synchronized (this) {
      if (isEnabled() == enabled) {
        description = servicesMap.get(sid);
      }
    }

    return description;
  }

  /**
   * Gets list of Description for this device.
   * 
   * @return list of all Description.
   */
  public List<Description> getServices() {
    synchronized (this) {
      List<Description> services = new ArrayList<Description>();
      services.addAll(servicesMap.values());
      return services;
    }
  }

  /**
   * Checks if the specific service belongs to the device.
   * 
   * @param sid
   *          String ID of service
   * @return True if the service belongs to the device. False, otherwise.
   */
  public boolean hasService(String sid) {
    synchronized (this) {
      // A null or empty sid returns false without looking up the map.
      if (!StringUtil.isEmpty(sid)) {
        return servicesMap.containsKey(sid);
      }
    }

    return false;
  }

  /**
   * Check if the service has a Description with the same sid and has the same
   * isEnabled() status.
   * 
   * @param enabled
   *          True if the service is enabled. False, otherwise.
   * @param sid
   *          The Description UUID.
   * @return True if the service belongs to the device and has the same enabled
   *         status.
   */
  public boolean hasService(boolean enabled, String sid) {
    synchronized (this) {
      if (!StringUtil.isEmpty(sid)) {
        // A service that is present matches only if the device's enabled state equals the
        // argument.
        return servicesMap.containsKey(sid) ? isEnabled() == enabled : false;
      }
    }

    return false;
  }

  /**
   * Gets a boolean indicating the device is enabled now, which means it is the
   * local device or some explorer has reported it.
   * 
   * @return True if it is enabled. False, otherwise.
   */
  public boolean isEnabled() {
    synchronized (this) {

      boolean isEnabled = false;

      // The device is considered enabled if it is local
      isEnabled = WhisperLinkUtil.isLocalDevice(this.device);

      // Otherwise it is enabled if any explorer has it enabled.
      if (!isEnabled) {
        for (String explorerId : enabledExplorers.keySet()) {
          if (enabledExplorers.get(explorerId)) {
            isEnabled = true;
            break;
          }
        }
      }

      return isEnabled;
    }
  }

  /**
   * Indicates if the explorer has reported its view of the device is enabled.
   * 
   * @param explorerId
   *          The explorer identifier.
   * 
   * @return True if the explorer device is enabled. False, otherwise.
   */
  public boolean isExplorerEnabled(String explorerId) {
    synchronized (this) {

      Boolean enabledDevice = Boolean.FALSE;

      if (enabledExplorers.containsKey(explorerId)) {
        enabledDevice = enabledExplorers.get(explorerId);
      }

      return enabledDevice;
    }
  }

  /**
   * Disables the device for the given explorer. Inet explorers whose route
   * matches the route reported by this explorer are disabled too.
   * 
   * @param explorer
   *          - the discovery source that removed the device.
   * @return true if the explorer was enabled and is now disabled.
   */
  public boolean removeDevice(Explorer explorer) {
    synchronized (this) {
      boolean hasServicesChanged = false;

      String explorerId = explorer.getExplorerIdentifier();
      // Only an explorer that is currently enabled is disabled here. Repeat removals return false
      // and do not touch the inet entries again.
      if (enabledExplorers.containsKey(explorerId)
          && enabledExplorers.get(explorerId)) {
        // Disable explorer
        enabledExplorers.put(explorerId, Boolean.FALSE);

        // Disable also the entry for inet explorers with the same route if an
        // entry for the current inet explorer has been registered
        if (inetExplorerDevices.containsKey(explorerId)) {
          Device inetDevice = this.inetExplorerDevices.get(explorerId);
          // Every inet explorer whose stored route matches the removed one is disabled too,
          // including the removing explorer itself.
          this.removeInetExplorersWithMatchingRoute(inetDevice);
        }
        hasServicesChanged = true;
      }

      return hasServicesChanged;
    }
  }

  /**
   * Disables all Inet explorers which have inet devices with routes that
   * match the input device's route.
   * 
   * @param inetDevice
   *          The removed inet device.
   */
  public void removeInetExplorersWithMatchingRoute(Device inetDevice) {
    synchronized (this) {
      if (this.device != null) {
        Route route = this.getDeviceRoute(inetDevice, "inet");

        for (Map.Entry<String, Device> explorerDeviceEntry : this.inetExplorerDevices.entrySet()) {
          Device explorerDevice = explorerDeviceEntry.getValue();
          Route explorerRoute = this.getDeviceRoute(explorerDevice, "inet");
          // A null removed route matches only explorers whose inet route is also null.
          if (!DeviceServicesRecord.areRoutesDifferent(route, explorerRoute)) {
            // Both explorers have the matching route and need to be disabled.
            this.enabledExplorers.put(explorerDeviceEntry.getKey(),
                Boolean.FALSE);
          }
        }
      }
    }
  }

  /**
   * Removes a description from this device.
   * 
   * @param sid
   *          String ID of the service to remove.
   * @return True if the service was removed. False if it was not found.
   */
  public boolean removeService(String sid) {
    synchronized (this) {
      if (servicesMap.containsKey(sid)) {
        servicesMap.remove(sid);
        return true;
      }
    }

    return false;
  }

  /**
   * Sets the new device information.
   * 
   * @param newDevice
   *          - The new device information.
   */
  public void setDevice(Device newDevice) {
    synchronized (this) {
      // The new device is stored as given, with its routes kept. The constructor, by contrast,
      // keeps a copy with null routes.
      this.device = newDevice;
    }
  }

  /**
   * Enables the explorer for this device and merges the reported device
   * information.
   * 
   * @return True if the explorer became enabled or the device record changed.
   */
  public boolean updateDevice(Explorer explorer, Device device) {
    synchronized (this) {
      // Enabling happens before the merge. The returned flag is true only when the explorer was
      // not already enabled.
      boolean isEnabled = this.setEnabledExplorer(explorer.getExplorerIdentifier(),
          Boolean.TRUE);
      DeviceChangedResult changeResult = hasDeviceChangedInternal(explorer,
          this.device, device, this);
      // The priority is raised only when the explorer has just become enabled and reported an inet
      // route, and it is not tclocal. tclocal keeps its seeded place.
      if (isEnabled && changeResult.inetRouteDiscovered
          && !isCloudLocalDiscovery(explorer, "inet")) {
        // If an inet device was sent by inet explorer.. then update
        // priority.
        this.assignInetExplorerHighestPriority(explorer.getExplorerIdentifier());
      }

      return isEnabled || changeResult.hasDeviceChanged;
    }
  }

  /**
   * Updates the Description for the record.
   * 
   * @param description
   *          - The Description with the new information.
   * @return True if the Description is new or has changed. False, otherwise.
   */
  public boolean updateService(Description description) {
    synchronized (this) {
      String sid = description.getSid();
      boolean hasChanged = false;
      if (!servicesMap.containsKey(sid)) {
        servicesMap.put(sid, description);
        hasChanged = true;
      } else {
        Description oldService = servicesMap.get(sid);
        // This depends on Description.equals. An equal description leaves the stored instance in
        // place and reports no change.
        if (!oldService.equals(description)) {
          servicesMap.put(sid, description);
          hasChanged = true;
        }
      }

      return hasChanged;
    }
  }

  /**
   * This carries both outcomes of hasDeviceChangedInternal, so updateDevice can decide on priority
   * without a second pass.
   */
  public static class DeviceChangedResult {
    /** True if an inet route was recorded for the explorer. */
    public boolean inetRouteDiscovered;
    /** True if the device record has been changed */
    public boolean hasDeviceChanged;

    public DeviceChangedResult(boolean hasDeviceChanged,
        boolean inetRouteDiscovered) {
      this.hasDeviceChanged = hasDeviceChanged;
      this.inetRouteDiscovered = inetRouteDiscovered;
    }
  }
}
