package com.zalsalia.whisperplay.impl;

import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.transport.TExternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.TransportUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A helper class that parses service search filter that implements iteration two features. This class also
 * checks if a {@link Description} or {@link Device} is match a by filter's service identifier or
 * {@link ServiceFilter} with {@link ServiceFilter#setSameAccount} or {@link ServiceFilter#setSameHousehold}.
 *  properties.
 */
public class FilterMatcher {

    public static final String TAG = "FilterMatcher";

    /**
     * Filter key for requiring the same account.
     */
    public static final String SAME_ACCOUNT = "SameAccount";
    /**
     * Filter key for requiring the same household
     */
    public static final String SAME_HOUSEHOLD = "SameHousehold";
    /**
     * Filter key for looking for devices in the same proximity level.
     *
     * @deprecated Channels are used to filter by proximity.
     */
    @Deprecated
    public static final String PROXIMITY = "Proximity";
    /**
     * Matches LOCAL_NETWORK only as a whole comma-separated item, keeping the surrounding comma or
     * boundary in groups 1 and 2. For example, "ble,LOCAL_NETWORK" becomes "ble,inet".
     */
    public static final String CHANNEL_FIND_LOCAL_NETWORK = "(^|,)LOCAL_NETWORK(,|$)";
    public static final String CHANNEL_REPLACE_INET = "$1inet$2";

    /**
     * Filter key for transport channels.
     */
    public static final String CHANNELS = "Channels";
    public static final String SERVICE_ID = "ServiceIdentifier";
    public static final List<String> PASSIVE_TRANSPORTS = Arrays.asList("inet", "cloud");

    /**
     * Proximity filter value for searching in range of same building.
     */
    public static final String SAME_BUILDING = "SAME_BUILDING";

    /**
     * Filter value for searching for services anywhere.
     */
    public static final String ANYWHERE = "ANYWHERE";

    /**
     * the filter passed to the service finder
     */
    public final Map<String, String> originalFilter;
    public final Map<String, String> filter;
    public final Boolean requiresSameAccount;
    public final Boolean requiresSameHousehold;

    /**
     * Keeps the caller's filter untouched in originalFilter. The working copy gets legacy channel
     * names. A missing or non-"true" flag value yields false.
     */
    public FilterMatcher(@NotNull Map<String, String> filter) {
        this.originalFilter = new HashMap<String, String>(filter);
        this.filter = new HashMap<String, String>(filter);
        if (this.filter.containsKey(CHANNELS)) {
            this.filter.put(CHANNELS, convertToLegacyChannelNames(this.filter.get(CHANNELS)));
        }
        this.requiresSameAccount = Boolean.valueOf(filter.get(SAME_ACCOUNT));
        this.requiresSameHousehold = Boolean.valueOf(filter.get(SAME_HOUSEHOLD));
    }

    /**
     * Convert channel name used by explorer to legacy name used by Whisperlink Cloud Client.
     * Explorers are passing the LOCAL_NETWORK channel but
     * Whisperlink Cloud Client searches for the inet channel.
     *
     * @param channels search channels that may or may not contain LOCAL_NETWORK
     * @return search channels that have LOCAL_NETWORK replaced by inet if any.
     */
    public static String convertToLegacyChannelNames(String channels) {
        // Uses replaceFirst, so only the first LOCAL_NETWORK item is converted.
        return (channels != null) ? channels.replaceFirst(CHANNEL_FIND_LOCAL_NETWORK, CHANNEL_REPLACE_INET) : channels;
    }

    @NotNull
    private List<String> getActiveTransportsFromChannels()
    {
        List<String> channels = toList(filter.get(CHANNELS));

        Log.debug(TAG, String.format("getActiveTransportsFromChannels gets channels: %s", channels));
        if ((channels != null) && !channels.isEmpty())
        {
            // Removes passive transports so only active ones remain. An empty input returns the
            // immutable empty list, which is why the emptiness check comes before removeAll.
            channels.removeAll(PASSIVE_TRANSPORTS);
        }

        return channels;
    }

    /**
     * Returns a connectable transport for a Device or null if the Device
     * does not have common connectable channel with provided channels.
     *
     * @param device   {@link Device} to find a connectable channel.
     * @param channels List to compare with Device channels.
     * @return Connectable channel which device has.
     */
    public static String getConnectableTransport(Device device, List<String> channels)
    {
        if (device != null && (device.getRoutesSize() != 0))
        {
            for (String transport : device.getRoutes().keySet())
            {
                // Follows the device's route order, not the order of channels. A passive transport
                // counts only when its external channel is ready.
                if (channels.contains(transport) && isTransportReadyForConnection(transport))
                {
                    return transport;
                }
            }
        }

        return null;
    }

    /**
     * Get transports that have connections on a remote {@link Device}
     *
     * @param device remote device.
     * @return Set of existing connected transports. Empty set if no connections could be found.
     */
    public static Set<String> getDeviceConnectedTransports(Device device)
    {
        if (device != null && (device.getRoutesSize() != 0))
        {
            Log.debug(TAG, String.format("getDeviceConnectedTransports: Device:%s, Transports:%s",
                    WhisperLinkUtil.getFormattedDeviceUuidAndRoutes(device), device.getRoutes().keySet()));
            return device.getRoutes().keySet();
        }

        Log.debug(TAG, String.format("getDeviceConnectedTransports: returning empty transports for Device:%s",
                WhisperLinkUtil.getFormattedDeviceUuidAndRoutes(device)));

        return Collections.emptySet();
    }

    /**
     * Returns a result channel list(FilterResult#channelIds) for a static Device. List should have
     * given channel as head and remaining result Channels for Device.
     *
     * @param channelId                   Connectable channel.
     * @param deviceCompatibleTransports  Compatible channels of Device.
     * @return  List to be added in result. Null if channelId is empty.
     */
    private List<String> getFilterResultChannelList(String channelId, List<String> deviceCompatibleTransports)
    {
        if (StringUtil.isEmpty(channelId))
        {
            return null;
        }

        // Puts the connectable channel first and keeps the other compatible channels after it. For
        // example, "ble" with [inet, ble] gives [ble, inet].
        List<String> channelIds = new ArrayList<String>(deviceCompatibleTransports);
        channelIds.remove(channelId);
        channelIds.add(0, channelId);

        return channelIds;
    }

    /**
     * Returns a result channel list(FilterResult#channelIds) for a proximity search.
     *
     * @param channelIds                   Connectable channels.
     * @return  List to be added in result.
     */
    private List<String> getFilterResultChannelList(String... channelIds)
    {
        List<String> result = new ArrayList<String>();
        for (String channelId : channelIds) {
            result.add(channelId);
        }
        
        return result;
    }

    public static boolean isActiveTransport(String channel)
    {
        if (channel == null)
        {
            return false;
        }

        return !PASSIVE_TRANSPORTS.contains(channel);
    }

    public static boolean isTransportReadyForConnection(String transport)
    {
        PlatformManager platformManager = PlatformManager.getPlatformManager();
        if (platformManager == null)
        {
            Log.error(TAG, "isTransportReadyForConnection getting null platform manager");
            return false;
        }

        // Active transports are treated as ready without asking the platform. Only passive ones
        // need a ready external channel factory.
        if (isActiveTransport(transport))
        {
            return true;
        }

        TExternalCommunicationChannelFactory factory = platformManager.getExternalChannel(transport);

        return factory != null && factory.isChannelReady();
    }

    private List<String> toList(String chan)
    {
        if (StringUtil.isEmpty(chan))
        {
            return Collections.emptyList();
        }
        // Copies into a mutable ArrayList because callers call removeAll on the result. Items are
        // not trimmed, so "a, b" yields " b".
        return new ArrayList<String>(Arrays.asList(chan.split(",")));
    }

    private boolean useSameBuildingProximity(String proximity)
    {
        return (proximity != null) && !ANYWHERE.equals(proximity);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof FilterMatcher))
        {
            return false;
        }

        FilterMatcher filter2 = (FilterMatcher)obj;
        // Equality and hashCode use the converted filter. Filters that differ only by
        // LOCAL_NETWORK versus inet are therefore equal.
        return this.filter.equals(filter2.filter);
    }

    @NotNull
    public List<String> getActiveTransports()
    {
        return getActiveTransportsFromChannels();
    }

    public List<String> getChannelsAsList()
    {
        return toList(this.filter.get(CHANNELS));
    }

    /**
     * Returns a list of available transports which have the same proximity level of the provided remote
     * Device. It only supports {@link FilterMatcher#SAME_BUILDING} proximity so far.
     *
     * @param device     remote device.
     * @param explorerId id of {@link Explorer} which is also linked to remote device.
     * @return List of available transports which satisfy provided Device.
     */
    public List<String> getChannelsOfMatchingProximity(Device device, String explorerId)
    {
        // List has only local transport as it's on same building.
        if (WhisperLinkUtil.isLocalDevice(device))
        {
            // Empty means no channel restriction. Null, returned further down, means the device
            // fails the filter, so the two results must stay distinct.
            return Collections.emptyList();
        }

        String proximity = filter.get(PROXIMITY);

        Log.debug(TAG, String.format("passesFilter, found proximity: %s, pass in explorerId: %s", proximity, explorerId));

        if (proximity == null)
        {
            return Collections.emptyList();
        }

        if (useSameBuildingProximity(proximity))
        {
            // If explorerId was sent in discovery time, it has information about remote transports.
            if (explorerId != null)
            {
                String discoveryTransportId = TransportUtil.getTransportIdByExplorerId(explorerId);
                // Passes only when discovery happened over inet. Otherwise the method returns
                // null.
                return "inet".equals(discoveryTransportId) ? getFilterResultChannelList("inet") : null;
            }

            return getDeviceConnectedTransports(device).contains("inet")
                    ? getFilterResultChannelList("inet") : null;
        }

        if (ANYWHERE.equals(proximity))
        {
            return Collections.emptyList();
        }

        Log.warning(TAG, String.format("Proximity %s is not supported yet.", proximity));
        return null;
    }

    /**
     * Returns a list of channels that are compatible with the service filter
     *
     * @param device The device to compare
     * @return A new list in order of filter compatibility, from preferred to active with the best matched
     * channel first. An empty list is returned if there are no filters
     */
    public List<String> getChannelsOfMatchingTransport(Device device)
    {
        // List has only local transport as it's on same building.
        if (WhisperLinkUtil.isLocalDevice(device))
        {
            return Collections.emptyList();
        }

        List<String> channels = toList(filter.get(CHANNELS));

        // Returns the first filter channel, in filter order, that the device has a route for, and
        // null when none match. A filter with no channels gives an empty list, meaning no
        // restriction.
        if ((channels != null) && !channels.isEmpty())
        {
            for (String channel : channels)
            {
                if (device.getRoutes().containsKey(channel))
                {
                    return getFilterResultChannelList(channel, channels);
                }
            }

            return null;
        }
        else
        {
            return Collections.emptyList();
        }
    }

    public Map<String, String> getFilter()
    {
        return originalFilter;
    }

    public String getServiceId()
    {
        return filter.get(SERVICE_ID);
    }

    @Override
    public int hashCode()
    {
        return filter.hashCode();
    }

    /**
     * Return true if the search contains only active transport channels (i.e. BLE, MFI)
     *
     * @return true or false depending on whether the search uses only active transport channels
     */
    public boolean isActiveSearchOnly()
    {
        List<String> channels = toList(filter.get(CHANNELS));

        Log.debug(TAG, String.format("isActiveSearchOnly gets channels: %s", channels));
        if ((channels != null) && !channels.isEmpty())
        {
            // removeAll returns true if any passive channel was present. The negation is true only
            // when every listed channel is active.
            return !channels.removeAll(PASSIVE_TRANSPORTS);
        }

        return false;
    }

    /**
     * Check if this search has a time limit
     * @return true if there is a timeout on the search
     */
    public boolean isTimedSearch() {
        if (filter.containsKey(PROXIMITY)) {
            return true;
        }

        List<String> activeTransports = getActiveTransportsFromChannels();

        return (activeTransports != null) && !activeTransports.isEmpty();
    }

    public boolean passesDescription(Description description)
    {
        // Throws NullPointerException when the filter has no ServiceIdentifier.
        return getServiceId().equals(description.sid);
    }

    public boolean passesSameAccount(Device localDevice, Device remoteDevice)
    {
        return !requiresSameAccount() || 1337 == WhisperLinkUtil.getHintedAuthLevel(localDevice, remoteDevice);

    }

    public boolean passesSameHousehold(Device localDevice, Device remoteDevice)
    {
        // A local device with a cloud route passes the same-household check without any auth-level
        // comparison.
        return !requiresSameHousehold()
                || localDevice.getRoutes().containsKey("cloud")
                || 1337 == WhisperLinkUtil.getHintedAuthLevel(localDevice, remoteDevice);
    }

    public boolean requiresSameAccount()
    {
        return requiresSameAccount;
    }

    public boolean requiresSameHousehold()
    {
        return requiresSameHousehold;
    }

    @Override
    public String toString()
    {
        return new StringBuilder("Filter[sid=")
                .append(getServiceId())
                .append(" account=")
                .append(requiresSameAccount)
                .append(" household=")
                .append(requiresSameHousehold)
                .append(" channels=")
                .append(filter.get(CHANNELS))
                .append("]")
                .toString();
    }

    /**
     * A convenience structure to return filter and connectable channels
     */
    public static class FilterResult
    {
        public boolean passes = false;
        public List<String> channelIds = null;
    }
}
