package com.zalsalia.whisperplay.hosting;

/**
 * Listener class for watching when a service is started or stopped
 */
public interface ServiceListener
{
    /**
     * A service has been started successfully
     */
    public void serviceStarted();

    /**
     * A service has been stopped
     */
    public void serviceStopped();

}
