package com.zalsalia.whisperplay.discovery;

import com.zalsalia.whisperlink.impl.DefaultTrueSingleBooleanFilterKey;
import com.zalsalia.whisperlink.impl.OneOrMoreFilterKey;
import com.zalsalia.whisperlink.impl.SingleValueNoDefaultFilterKey;
import com.zalsalia.whisperlink.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A filter determining which Service Endpoints a client application wants to discover.
 * A service id criterion is required.
 */
public class Filter {

    /**
     * Accepted keys for a Filter.
     */
    public static class Key {
        /**
         * Required key: build() fails unless this key has a stored criterion. It takes a single
         * value with no default.
         */
        public static final FilterKey<String> SERVICE_ID = new SingleValueNoDefaultFilterKey<>("ServiceIdentifier");
        /**
         * Check if a service endpoint supports given communication channel.
         */
        public static final FilterKey<String> COMMUNICATION_CHANNELS = new OneOrMoreFilterKey<>("Channels");
        /**
         * These boolean keys default to true when the criterion's values do not say otherwise. The
         * default is applied by validateAndHandleDefaults.
         */
        public static final FilterKey<Boolean> SAME_ACCOUNT = new DefaultTrueSingleBooleanFilterKey("SameAccount");
        public static final FilterKey<Boolean> SAME_HOUSEHOLD = new DefaultTrueSingleBooleanFilterKey("SameHousehold");
    }



    /**
     * Builder class for Filter.
     */
    public static class Builder {
        /**
         * Maps each key to its values after validation. A key appears once, so adding the same key
         * again replaces the earlier criterion.
         */
        public Map<FilterKey, Iterable> criteriaMap;

        /**
         * Instantiates a new empty filter builder.
         */
        public Builder() {
            criteriaMap = new HashMap<>();
        }

        /**
         * Add one or more values of the same key to this filter. A filter key
         * should be one of FilterKey classes in {@link com.zalsalia.whisperplay.discovery.Filter.Key} class.
         * This method overrides previously added criteria for given key.
         *
         * @param key key used to identify corresponding key-value pair from service provider
         * @param values value paired with the key used to identify corresponding key-value pair from service provider
         * @param <V> the type parameter of the FilterKey
         * @return the builder with the added criterion
         * @throws IllegalArgumentException if the values are not valid or if key is null.
         */
        public <V> Builder addCriteria(FilterKey<V> key, V... values) throws IllegalArgumentException {
            // A null varargs array is passed on as null, leaving the key's validation to decide
            // whether it is accepted.
            return addCriteria(key, values != null ? Arrays.asList(values) : null);
        }

        /**
         * Add one or more values of the same key to this filter. A filter key
         * should be one of FilterKey classes in {@link com.zalsalia.whisperplay.discovery.Filter.Key} class.
         * This method overrides previously added criteria for given key.
         *
         * The values returned by {@link FilterKey#validateAndHandleDefaults(Iterable)} are the ones stored.
         *
         * @param key key used to identify corresponding key-value pair from service provider
         * @param values one or more value(s) paired with the key used to identify corresponding key-value pair from service provider
         * @param <V> the type parameter of the FilterKey
         * @return the builder with the added criterion
         * @throws IllegalArgumentException if the values are not valid or if key is null.
         */
        public <V> Builder addCriteria(FilterKey<V> key, Iterable<V> values) throws IllegalArgumentException {
            if (key == null)
                throw new IllegalArgumentException("key cannot be null.");
            // The stored values are whatever the key returns, possibly with defaults filled in,
            // not the caller's iterable. An invalid value throws here, before the map is changed.
            final Iterable<V> validatedValues = key.validateAndHandleDefaults(values);
            this.criteriaMap.put(key, validatedValues);
            return this;
        }

        /**
         * Creates an actual {@code Filter} from pre-added criteria.
         *
         * @return the actual {@code Filter} instance.
         */
        public Filter build() {
            // Checks for a stored entry, not for non-empty values. If validation returned null for
            // SERVICE_ID, building fails as well.
            if (criteriaMap.get(Key.SERVICE_ID) == null)
                throw new IllegalArgumentException("Service id is not provided.");

            return new Filter(this);
        }
    }


    /**
     * Create filter for the service with given id.
     *
     * @param sid Service identifier.
     * @return a new instance of {@link Filter}
     */
    public static Filter createFilter(String sid) {
        // Rejects both null and empty ids, even though the message names only null.
        if (StringUtil.isEmpty(sid))
            throw new IllegalArgumentException("sid cannot be null.");
        return new Builder().addCriteria(Key.SERVICE_ID, sid).build();
    }

    /**
     * Create a filter for the service with given id, with endpoint supporting one of the given
     * communication channels.
     *
     * @param sid Service identifier.
     * @param channels communication channels
     * @return a new instance of {@link Filter}
     */
    public static Filter createFilter(String sid, String... channels) {
        if (StringUtil.isEmpty(sid))
            throw new IllegalArgumentException("sid cannot be null.");
        // An empty channel list is rejected here, so every filter made by this method constrains
        // channels.
        if (channels == null || channels.length == 0)
            throw new IllegalArgumentException("channels cannot be null.");
        return new Builder().addCriteria(Key.SERVICE_ID, sid)
                .addCriteria(Key.COMMUNICATION_CHANNELS, channels).build();
    }

    public Map<FilterKey, Iterable> filterMap;

    private Filter(Builder builder) {
        // Copies the builder's map, so later addCriteria calls on the same builder do not change a
        // filter that was already built.
        filterMap = new HashMap<>(builder.criteriaMap);
    }

    public Map<FilterKey, Iterable> getFilterMap() {
        // Returns a copy of the map. Changing the returned map does not change this filter, but
        // the value iterables are shared with it.
        return new HashMap<>(filterMap); // defensive copying
    }

    @Override
    public String toString() {
        return filterMap.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash depend only on the criteria map. Two filters built from equal keys and
        // values are equal, which relies on the key and value types having matching equals.
        if (!(o instanceof Filter))
            return false;

        final Filter other = (Filter) o;
        return filterMap.equals(other.filterMap);
    }

    @Override
    public int hashCode() {
        return filterMap.hashCode();
    }
}
