/*
 * Filter key that accepts at most one Boolean value and fills in true when the caller gives none,
 * so valueToString has a single value to read once validation has run.
 */
package com.zalsalia.whisperlink.impl;

import com.zalsalia.whisperplay.discovery.FilterKey;

import app.text.TextHelper;

import java.util.HashSet;
import java.util.Iterator;

public class DefaultTrueSingleBooleanFilterKey implements FilterKey<Boolean> {
    public final String key;

    public DefaultTrueSingleBooleanFilterKey(String key) {
        this.key = key;
    }

    @Override
    public String getName() {
        return key;
    }

    /**
     * Null and empty input both become a new one-element set holding true; a single value is
     * passed back unchanged; a second element throws IllegalArgumentException, so for example
     * [true, false] is rejected.
     */
    @Override
    public Iterable<Boolean> validateAndHandleDefaults(Iterable<Boolean> values) throws IllegalArgumentException {
        if (values == null) {
            // If nothing is specified, default is true
            HashSet<Boolean> defaults = new HashSet<Boolean>();
            defaults.add(true);
            values = defaults;
        } else {
            // There can only be zero or one values
            Iterator<Boolean> iter = values.iterator();
            if (iter.hasNext()) {
                iter.next();
                if (iter.hasNext()) {
                    throw new IllegalArgumentException(TextHelper.appendTwo(new StringBuilder(), key, " requires a single boolean value"));
                }
            } else {
                // If nothing is specified, default is true
                HashSet<Boolean> defaults = new HashSet<Boolean>();
                defaults.add(true);
                values = defaults;
            }
        }

        return values;
    }

    /**
     * Reads only the first element, so it expects values already passed through
     * validateAndHandleDefaults; an empty iterable would make next() throw NoSuchElementException.
     */
    @Override
    public String valueToString(Iterable<Boolean> values) {
        // reminder, only one value is allowed
        return values.iterator().next().toString();
    }
}
