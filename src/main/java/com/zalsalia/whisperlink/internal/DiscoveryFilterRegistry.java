package com.zalsalia.whisperlink.internal;

import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.ServiceEndpointData;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperplay.impl.FilterMatcher;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manages filter to callback mapping.
 * <p>
 * This class is thread-friendly.
 */
public class DiscoveryFilterRegistry {

  /** Log tag for the class */
  public static final String TAG = "DiscoveryFilterRegistry";
  /**
   * Map containing filter to callbacks mapping. For the same filter, if
   * N different callbacks have been added, the FilterMatcher will be mapped
   * to N callbacks.
   */
  public ConcurrentMap<FilterMatcher, List<DeviceCallback>> filterToCallbacksMap = new ConcurrentHashMap<FilterMatcher, List<DeviceCallback>>();

  /**
   * Keeps track of the snapshot (ServiceEndpointData list) for filter.
   */
  public ConcurrentMap<FilterMatcher, List<ServiceEndpointData>> filterToServiceEndpointSnapshot = new ConcurrentHashMap<FilterMatcher, List<ServiceEndpointData>>();

  /**
   * Remove the given callback from local fields
   * 
   * @return true if no callbacks are left for the filter.
   */
  private boolean removeCallback(@NotNull FilterMatcher filter,
      @NotNull DeviceCallback callback) {
    // This locks the same monitor as addFilter, so removing a callback and dropping the empty list
    // cannot interleave with adding to that list.
    synchronized (this.filterToCallbacksMap) {
      List<DeviceCallback> callbacks = this.filterToCallbacksMap.get(filter);
      if (callbacks != null) {
        callbacks.remove(callback);
        Log.debug(
            TAG,
            String.format(
                "removeCallback: %s, removing %s, has %d",
                filter,
                WhisperLinkUtil.getFormattedDeviceCallback(callback),
                callbacks.size()));
        // Clear all mapped callbacks for the registered filter
        if (callbacks.isEmpty()) {
          filterToCallbacksMap.remove(filter);

          Log.debug(TAG,
              String.format("removeCallback, removed entry: %s", filter));

          // True tells removeFilter there are no callbacks left, so the snapshot can be dropped.
          return true;
        }
      } else {
        // A filter with no entry counts as having no callbacks, so its snapshot is also cleared.
        return true;
      }
    }

    return false;
  }

  /**
   * Adds a filter mapping for a callback that was registered.
   */
  public void addFilter(@NotNull FilterMatcher filter,
      @NotNull DeviceCallback callback) {
    Log.debug(TAG,
        String.format("addFilter: %s, %s", filter,
            WhisperLinkUtil.getFormattedDeviceCallback(callback)));

    synchronized (this.filterToCallbacksMap) {
      List<DeviceCallback> callbacks = this.filterToCallbacksMap.get(filter);
      if (callbacks == null) {
        Log.debug(TAG, String.format("addFilter: creating new list for %s",
            filter));
        // A copy-on-write list lets getCallbacks hand out the live list for iteration while other
        // threads add or remove callbacks.
        callbacks = new CopyOnWriteArrayList<DeviceCallback>();
        this.filterToCallbacksMap.put(filter, callbacks);
      }
      // Ensures that the same callback will not be added twice.
      if (!callbacks.contains(callback)) {
        callbacks.add(callback);
      }
      Log.debug(
          TAG,
          String.format("addFilter: %s, adding %s, has %d", filter,
              WhisperLinkUtil.getFormattedDeviceCallback(callback),
              callbacks.size()));
    }
  }

  /**
   * Clears the snapshot list for the given filter.
   * 
   * @param filter
   *          The {@link FilterMatcher} to use to clear the snapshot.
   */
  public void clearSnapshot(@NotNull FilterMatcher filter) {
    this.filterToServiceEndpointSnapshot.remove(filter);
  }

  /**
   * Checks if the device callback is already added to the map.
   * 
   * @param callback
   *          The callback to search.
   * @return true if the {@code callback} already exists, false otherwise.
   */
  public boolean containsCallback(@NotNull DeviceCallback callback) {
    for (List<DeviceCallback> list : filterToCallbacksMap.values()) {
      if (list.contains(callback)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Gets all the callbacks for the given filter. The list of callbacks could
   * change while iterating over mutation threads.
   * 
   * @param filterMatcher
   *          The {@link FilterMatcher}
   * @return list of {@link DeviceCallback}s. Empty, when no callback is
   *         registered.
   */
  public List<DeviceCallback> getCallbacks(@NotNull FilterMatcher filterMatcher) {
    List<DeviceCallback> callbackList = filterToCallbacksMap
        .get(filterMatcher);
    // The returned list is the live list, not a copy. When the list is empty, the returned list is
    // immutable.
    return callbackList == null ? Collections.<DeviceCallback> emptyList()
        : callbackList;
  }

  /**
   * Retrieves all of the existing filters. Note that this is a key set, which
   * could change during iteration over mutation threads.
   */
  public Set<FilterMatcher> getFilters() {
    return this.filterToCallbacksMap.keySet();
  }

  /**
   * Gets previous snapshot for the given filter, if any.
   * 
   * @param filter
   *          The {@link FilterMatcher}
   * @return The list of {@link ServiceEndpointData}s stored for the filter, or
   *         null if none.
   */
  public List<ServiceEndpointData> getSnapshot(@NotNull FilterMatcher filter) {
    return this.filterToServiceEndpointSnapshot.get(filter);
  }

  /** @return true if any of the filters does not require the same account. */
  public boolean isSearchAllRequiredByAnyFilter() {
    // This locks the registry itself, not the map, so it does not exclude addFilter or
    // removeFilter. It relies on the concurrent key set for iteration.
    synchronized (this) {
      for (FilterMatcher filterMatcher : this.filterToCallbacksMap.keySet()) {
        if (!filterMatcher.requiresSameAccount()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Removes mapping of a filter to a callback.
   */
  public void removeFilter(@NotNull FilterMatcher filter,
      @NotNull DeviceCallback callback) {
    Log.debug(TAG,
        String.format("removeFilter: %s, %s", filter,
            WhisperLinkUtil.getFormattedDeviceCallback(callback)));
    // removeCallback takes the same lock again, which Java allows because monitors are reentrant.
    // Holding it here keeps the callback removal and the snapshot removal together.
    synchronized (this.filterToCallbacksMap) {
      // Drops the snapshot once no callbacks are left for the filter
      boolean removed = removeCallback(filter, callback);
      if (removed) {
        filterToServiceEndpointSnapshot.remove(filter);
      }
    }
  }

  /**
   * Updates internal snapshot for the filter with the given snapshot.
   * 
   * @param filter
   *          The {@link FilterMatcher}
   * @param list
   *          The list of {@link ServiceEndpointData}s in a snapshot.
   */
  public void updateSnapshot(@NotNull FilterMatcher filter,
      @NotNull List<ServiceEndpointData> list) {
    // The list is stored by reference. Later changes by the caller show up in getSnapshot.
    this.filterToServiceEndpointSnapshot.put(filter, list);
  }
}
