package com.zalsalia.whisperlink.transport;

import java.util.HashMap;

/**
 * Keeps services that can be reached within the same process.
 */
public class TSameProcessChannelFactory {
    /**
     * The field is not set here, so addService and getService fail until it has been assigned.
     */
    public static HashMap<String, Object> serviceCache;

    /**
     * Adds a service for same process communication.
     * @param id id of the service
     * @param service the service object
     */
    public static void addService(String id, Object service){
        // A second service with the same id replaces the first.
        serviceCache.put(id, service);
    }

    /**
     * Returns the service object added for the given id.
     * @param id id of the service
     * @return the service object, or null
     */
    public static Object getService(String id){
        return serviceCache.get(id);
    }

}
