/*
 * Filter key that demands at least one value of any type and renders the values as a
 * comma-separated string.
 */
package com.zalsalia.whisperlink.impl;

import com.zalsalia.whisperplay.discovery.FilterKey;

import app.text.TextHelper;

import java.util.Iterator;

public class OneOrMoreFilterKey<I> implements FilterKey<I> {
    public final String key;

    public OneOrMoreFilterKey(String key) {
        this.key = key;
    }

    /**
     * Joins values in iteration order with a bare comma and no spaces, using each element's string
     * form; for example values a, b, c give "a,b,c" and a single value gives just that value.
     */
    private String getIterableAsString(Iterable<I> values) {
        StringBuffer sb = new StringBuffer();
        for (I value : values) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(value);
        }
        return sb.toString();
    }

    @Override
    public String getName() {
        return key;
    }

    /**
     * Null and empty input both throw with the same message; there is no default, and a non-empty
     * iterable is returned as is.
     */
    @Override
    public Iterable<I> validateAndHandleDefaults(Iterable<I> values) throws IllegalArgumentException {
        if (values == null) {
            throw new IllegalArgumentException(TextHelper.appendTwo(new StringBuilder(), key, " must have at least one value"));
        }

        // valid: you need to have something. If you don't specify it, this is not a valid
        // descriptor
        Iterator<I> iter = values.iterator();
        if (!iter.hasNext()) {
            throw new IllegalArgumentException(TextHelper.appendTwo(new StringBuilder(), key, " must have at least one value"));
        }

        return values;
    }

    @Override
    public String valueToString(Iterable<I> values) {
        return getIterableAsString(values);
    }
}
