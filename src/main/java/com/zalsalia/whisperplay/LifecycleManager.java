package com.zalsalia.whisperplay;

import android.content.Context;

/**
 * LifecycleManager manages the lifecycle of WhisperPlay.
 */
public interface LifecycleManager {

    /**
     * Set the tear down delay (milliseconds) for the transport library. The library waits this
     * long after the last connection has been closed before tearing down.
     */
    void setTearDownDelay(long tearDownDelay);


    /**
     * Set whether usage of mobile network is allowed to pass information
     * over WhisperPlay
     */
    void setMobileConnectionAllowed(Context context, boolean mobileConnectionAllowed);


    /**
     * Notifies WhisperPlay that the application is no longer interested in receiving and
     * triggering discovery.
     *
     */
    void shutDown();

    /**
     * Adds the lifecycle listener to the WhisperPlay facing application. Any lifecycle
     * update will be sent to all the listeners.
     */
    void addListener(Context context, LifecycleListener listener);


    /**
     * Removes the lifecycle listener from the WhisperPlay facing application.
     */
    void removeListener(LifecycleListener listener);

}
