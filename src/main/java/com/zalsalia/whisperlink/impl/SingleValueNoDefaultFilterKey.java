/*
 * Filter key that requires exactly one value: validation rejects a null, empty or multi-value
 * iterable with IllegalArgumentException and adds no default, and valueToString then renders that
 * single value.
 */
package com.zalsalia.whisperlink.impl;

import com.zalsalia.whisperplay.discovery.FilterKey;

import java.util.Iterator;

public class SingleValueNoDefaultFilterKey<T> implements FilterKey<T> {

    public final String key;

    public SingleValueNoDefaultFilterKey (String keyName) {
        this.key = keyName;
    }

    @Override
    public String getName() {
        return key;
    }

    @Override
    public Iterable<T> validateAndHandleDefaults (Iterable<T> values) throws IllegalArgumentException {
        if (values == null) {
            throw new IllegalArgumentException( key + " can not be null");
        }
        Iterator<T> i = values.iterator();
        if (!i.hasNext()) {
            throw new IllegalArgumentException( key + " can not be empty");
        }
        i.next();
        if(i.hasNext()) {
            throw new IllegalArgumentException( key + " can only take a single value");
        }
        return values;
    }

    @Override
    public String valueToString (Iterable<T> values) {
        // Reads only the first element; an empty iterable throws NoSuchElementException, so values
        // should have passed validateAndHandleDefaults first.
        return values.iterator().next().toString();
    }
}
