package com.zalsalia.whisperplay.discovery;

/**
 * Filter Key as a part of the Filter Mechanism. A filter key
 * specifies a key on which discovered services can be filtered.
 *
 * All filter criteria are combined as if "and" operators.
 *
 *
 * @param <V> type of the key's values.
 */
public interface FilterKey<V> {
    /**
     * Returns the key's name.
     *
     * @return name of the key.
     */
    String getName();

    /**
     * Validate that the input values can be used by this key and also, if necessary, convert the input to one that will be used by later steps.
     *
     * @param values a filter criterion for this key.
     * @return the values that will be added to the criteria.
     * @throws java.lang.IllegalArgumentException if the values cannot be used with this key.
     */
    Iterable<V> validateAndHandleDefaults(Iterable<V> values) throws IllegalArgumentException;

    /**
     * String representation of values.
     *
     * @param values a valid filter criterion for this key.
     * @return the String representation of values.
     */
    String valueToString(Iterable<V> values);
}
