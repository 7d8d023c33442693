/*
 * Keeps a list of maps from type to implementation object and answers lookups by type across all
 * of them. addFactories checks every entry first, so a map with any entry whose value is not
 * assignable to its key type is rejected whole and nothing is added.
 */
package com.zalsalia.whisperlink.platform;

import app.text.TextHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PlugInStore {
    public List<Map<Class<?>, Object>> mFactories = new LinkedList();

    public void addFactories(Map<Class<?>, Object> implementationsMap) {
        for (Map.Entry<Class<?>, Object> eachImplementation : implementationsMap.entrySet()) {
            if (!((Class) eachImplementation.getKey()).isAssignableFrom(eachImplementation.getValue().getClass())) {
                throw new IllegalArgumentException(TextHelper.buildString("Factory ").append(eachImplementation.getValue().toString()).append(" not of type ").append(((Class) eachImplementation.getKey()).toString()).toString());
            }
        }
        this.mFactories.add(implementationsMap);
    }

    public <T> List<T> getFactories(Class<T> type) {
        List<T> retVal = new LinkedList();
        for (Map<Class<?>, Object> diction : this.mFactories) {
            // The match is on the exact Class key, so a map keyed by a supertype is not returned
            // for a subtype query. Example: two added maps both keyed by X give a two-element
            // list, in insertion order.
            if (diction.containsKey(type)) {
                retVal.add((T) diction.get(type));
            }
        }
        return retVal;
    }
}
