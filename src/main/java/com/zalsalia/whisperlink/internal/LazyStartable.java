package com.zalsalia.whisperlink.internal;

/**
 * An object that can be started lazily and is identified by an id.
 */
public interface LazyStartable {
    /**
     * Starts the object.
     */
    void startService();

    /**
     * @return a unique identifier.
     */
    String getId();

    /**
     * @return the id of the Application that services are provided from.
     */
    String getApplicationId();
}
